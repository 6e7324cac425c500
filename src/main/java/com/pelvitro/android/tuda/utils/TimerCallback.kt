/*
 * Callback contract for receiving a time value in whole seconds.
 */
package com.pelvitro.android.tuda.utils

interface TimerCallback {
    fun onTimeChanged(seconds: Int)
}
