/*
 * Forwards each welfare list failure message unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class MineVMGetWelfareListFail(private val fail: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) {
        return fail(it)
    }
}
