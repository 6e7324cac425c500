/*
 * Holds no state; each invoke sends the user weight/BMI request with a value from ApiHelper. The
 * result's payload is typed nullable.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WeightBmiEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal class MineVMGetUserWeightBmiCall {
    suspend operator fun invoke(): BaseResult<WeightBmiEntity?> {
        return ApiClient.getAppApi().getUserWeightBmi(ApiHelper.getUserWeightBmi())
    }
}
