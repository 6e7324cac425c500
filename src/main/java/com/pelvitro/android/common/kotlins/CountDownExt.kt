package com.pelvitro.android.common.kotlins

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down time seconds on the main thread: startAction at once, then tickAction with the
 * seconds left (time - 1 down to 1) once a second, and endAction when time seconds have passed.
 * Stops without endAction when the owner is destroyed.
 */
fun LifecycleOwner.countDown(
    time: Int,
    startAction: () -> Unit,
    tickAction: (String) -> Unit,
    endAction: () -> Unit
) {
    lifecycleScope.launch {
        startAction()
        for (left in time - 1 downTo 1) {
            delay(1000)
            tickAction(left.toString())
        }
        delay(1000)
        endAction()
    }
}
