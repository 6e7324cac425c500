/*
 * Sends temperature JSON to the app API as a suspend call and returns its BaseResult without
 * inspecting it.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun insertTemperatureDataRequest(json: String): BaseResult<Any?> {
    // The first argument is computed by ApiHelper.insertTemperatureData from the same json string
    // that becomes the request body.
    return ApiClient.appApi.insertTemperatureData(
        ApiHelper.insertTemperatureData(json), ApiHelper.requestBody(json)
    )
}
