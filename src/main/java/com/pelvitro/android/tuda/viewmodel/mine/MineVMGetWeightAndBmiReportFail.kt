/*
 * Forwards a report failure message unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class MineVMGetWeightAndBmiReportFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        fail(it)
    }
}
