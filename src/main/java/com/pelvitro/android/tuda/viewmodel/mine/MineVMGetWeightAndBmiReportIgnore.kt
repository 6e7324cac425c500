package com.pelvitro.android.tuda.viewmodel.mine

/**
 * Stateless singleton whose empty body discards any failure message.
 */
private object MineVMGetWeightAndBmiReportIgnore : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
