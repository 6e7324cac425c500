/*
 * Forwards the weight/BMI value unchanged, including null, so the wrapped success callback must
 * accept null.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WeightBmiEntity

internal class MineVMGetUserWeightBmiSuccess(private val success: (WeightBmiEntity?) -> Unit) : (WeightBmiEntity?) -> Unit {
    override fun invoke(it: WeightBmiEntity?) {
        success(it)
    }
}
