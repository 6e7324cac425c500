/*
 * Forwards a failure message string unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class MineVMGetUserIntegralRecordsFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        fail(it)
    }
}
