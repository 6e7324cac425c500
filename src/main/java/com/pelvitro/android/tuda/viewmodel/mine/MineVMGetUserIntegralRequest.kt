/*
 * Suspending call that hands ApiHelper.getUserIntegral() to getUserIntegral on
 * ApiClient.getAppApi() and returns the BaseResult directly, without unwrapping it.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun mineVMGetUserIntegralRequest(): BaseResult<UserIntegralEntity> =
        ApiClient.getAppApi().getUserIntegral(ApiHelper.getUserIntegral())
