/*
 * Suspends on the app API's getBodyDataDetail call. It takes no input, so
 * ApiHelper.getBodyDataDetail supplies the only argument, and the BaseResult, whose data may be
 * null, comes back as is.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.BodyDataDetailEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun bodyDataDetailRequest(): BaseResult<BodyDataDetailEntity?> {
    return ApiClient.getAppApi().getBodyDataDetail(ApiHelper.getBodyDataDetail())
}
