/*
 * Sends the weight and BMI report request. Both the ApiHelper argument and the request body come
 * from the single json string fixed at construction. Each invoke repeats the request.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WeightBmiEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal class MineVMGetWeightAndBmiReportCall(
    private val json: String
) {
    suspend operator fun invoke(): BaseResult<List<WeightBmiEntity>> {
        return ApiClient.getAppApi().getWeightAndBmiReport(ApiHelper.getWeightAndBmiReport(json), ApiHelper.requestBody(json))
    }
}
