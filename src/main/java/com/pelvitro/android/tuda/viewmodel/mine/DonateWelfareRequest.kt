/*
 * Suspends on the app API's donateWelfare call. The same JSON string builds both the
 * ApiHelper.donateWelfare argument and the request body, and the BaseResult is returned as is.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WelfareEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun donateWelfareRequest(json: String): BaseResult<WelfareEntity?> {
    return ApiClient.getAppApi().donateWelfare(ApiHelper.donateWelfare(json), ApiHelper.requestBody(json))
}
