/*
 * Callback run on the UI thread when BaseFragment's timeout timer elapses.
 */
package com.pelvitro.android.common.callback

interface OnTimerCallback {
    fun onTimeout()
}
