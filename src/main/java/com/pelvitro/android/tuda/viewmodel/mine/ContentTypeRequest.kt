/*
 * Suspends on the app API's contentDetail call. The same JSON string builds both the
 * ApiHelper.getContentDetail argument and the request body, and the BaseResult is returned as is.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.ContentTypeResponse
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun contentTypeRequest(json: String): BaseResult<ContentTypeResponse?> {
    return ApiClient.getAppApi().contentDetail(ApiHelper.getContentDetail(json), ApiHelper.requestBody(json))
}
