/*
 * Forwards the received report list unchanged to the wrapped success callback, including an empty
 * list.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WeightBmiEntity

internal class MineVMGetWeightAndBmiReportSuccess(private val success: (List<WeightBmiEntity>) -> Unit) : (List<WeightBmiEntity>) -> Unit {
    override fun invoke(it: List<WeightBmiEntity>) {
        success(it)
    }
}
