/*
 * Suspends on the app API's getBloodOxygenData call. The same JSON string builds both the
 * ApiHelper argument and the request body, and the BaseResult comes back untouched.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.BodyDataEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun bloodOxygenDataRequest(json: String): BaseResult<BodyDataEntity> {
    return ApiClient.getAppApi().getBloodOxygenData(ApiHelper.getBloodOxygenData(json), ApiHelper.requestBody(json))
}
