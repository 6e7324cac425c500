package com.pelvitro.android.common.utils

import android.util.Log

/**
 * Writes to logcat under one tag. setLevel(false) silences d; e always logs.
 */
object LogUtils {
    private const val TAG = "LogUtils"
    private var isDebug = false

    fun setLevel(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    fun d(msg: String) {
        if (isDebug) {
            Log.d(TAG, msg)
        }
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
