/*
 * Stateless singleton failure handler that discards the message; its body is empty.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal object MineVMGetWeightAndBmiReportIgnore : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
