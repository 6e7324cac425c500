/*
 * Forwards each welfare detail failure message unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class MineVMGetWelfareDetailFail(private val fail: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) {
        return fail(it)
    }
}
