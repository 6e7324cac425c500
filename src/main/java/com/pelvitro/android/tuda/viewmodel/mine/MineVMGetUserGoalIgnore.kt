/*
 * Returns a String handler that ignores its argument and does nothing.
 */
package com.pelvitro.android.tuda.viewmodel.mine

fun mineVMGetUserGoalIgnore(): ((String) -> Unit) = {
}
