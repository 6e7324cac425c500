/*
 * Receives a heart rate value as an Int.
 */
package com.pelvitro.android.tuda.callback

interface OnRealHeartCallback {
    fun onResult(heart: Int)
}
