/*
 * Wraps fail in a lambda that passes each error message straight on.
 */
package com.pelvitro.android.tuda.viewmodel.mine

fun mineVMGetUserGoalFail(fail: ((eMsg: String) -> Unit)): ((eMsg: String) -> Unit) = {
    fail.invoke(it)
}
