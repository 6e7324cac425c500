/*
 * Suspending call that sends ApiHelper.getUserInfoSign() to getUserInfo on ApiClient.getAppApi()
 * and returns the BaseResult as is, so run it in a coroutine.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun mineVMGetUserInfoRequest(): BaseResult<UserInfo> =
    ApiClient.getAppApi().getUserInfo(ApiHelper.getUserInfoSign())
