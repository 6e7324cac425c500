/*
 * Suspending call to appApi.getPublicPage; the one JSON string feeds both ApiHelper.getPublicPage
 * and ApiHelper.requestBody, and the result may hold null.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun fetchPublicPage(json: String): BaseResult<PublicPageResponse?> =
    ApiClient.appApi.getPublicPage(ApiHelper.getPublicPage(json), ApiHelper.requestBody(json))
