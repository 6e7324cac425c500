/*
 * Suspends on the app API's getDetailByCoverType call. The same JSON string builds both the
 * ApiHelper.getCoverUrl argument and the request body, and the BaseResult is returned untouched.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun coverUrlRequest(json: String): BaseResult<CoverUrlResponse?> {
    return ApiClient.getAppApi().getDetailByCoverType(ApiHelper.getCoverUrl(json), ApiHelper.requestBody(json))
}
