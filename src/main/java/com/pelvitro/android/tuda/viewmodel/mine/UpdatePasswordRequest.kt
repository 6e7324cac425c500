/*
 * Sends password-update JSON to the app API as a suspend call and returns its BaseResult without
 * inspecting it.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun updatePasswordRequest(json: String): BaseResult<Any?> {
    // The first argument comes from ApiHelper.getUpdatePasswordSign on the same json used for the
    // body.
    return ApiClient.appApi.updatePassword(
        ApiHelper.getUpdatePasswordSign(json), ApiHelper.requestBody(json)
    )
}
