/*
 * Wraps a failure callback so goal-update error messages are forwarded unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

fun updateUserGoalFail(fail: (String) -> Unit): (String) -> Unit {
    return { fail(it) }
}
