/*
 * Receives the time entered, as a string.
 */
package com.pelvitro.android.tuda.callback

interface TimeEditCallback {
    fun onResult(time: String)
}
