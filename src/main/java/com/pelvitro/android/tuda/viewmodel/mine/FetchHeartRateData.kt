/*
 * Requests heart rate data through the app API, sending one json string both through ApiHelper and
 * as the request body.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.BodyDataEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal suspend fun fetchHeartRateData(json: String): BaseResult<BodyDataEntity> {
    return ApiClient.getAppApi().getHeartRateData(
        ApiHelper.getHeartRateData(json),
        ApiHelper.requestBody(json)
    )
}
