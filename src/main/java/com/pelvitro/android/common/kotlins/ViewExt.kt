package com.pelvitro.android.common.kotlins

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.pelvitro.android.common.utils.AppUtils

/**
 * Runs block on click, ignoring clicks that come within time milliseconds of the last one that ran.
 */
fun <T : View> T.setClickWithTrigger(time: Long = 500, block: (T) -> Unit) {
    var lastClickTime = -1L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime < 0 || now - lastClickTime >= time) {
            lastClickTime = now
            block(this)
        }
    }
}

/**
 * dp to whole pixels, rounded, by the app's display density.
 */
fun Float.dpToPx(): Int {
    return (this * AppUtils.context.resources.displayMetrics.density + 0.5f).toInt()
}

fun Context.dpToPx(dp: Float): Int {
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

fun View.dpToPx(dp: Float): Int {
    return context.dpToPx(dp)
}
