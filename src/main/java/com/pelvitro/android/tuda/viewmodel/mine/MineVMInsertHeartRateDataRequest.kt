/*
 * Uploads heart rate readings by suspending on the API call; the same JSON string feeds both the
 * helper-built first argument and the request body.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal suspend fun mineVMInsertHeartRateDataRequest(json: String): BaseResult<Any?> {
    return ApiClient.getAppApi().insertHeartRateData(
        ApiHelper.insertHeartRateData(json),
        ApiHelper.requestBody(json)
    )
}
