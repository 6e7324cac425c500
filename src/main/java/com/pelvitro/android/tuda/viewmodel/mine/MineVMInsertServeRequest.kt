/*
 * Submits a serve record by suspending on the API call, using the same JSON string for both the
 * helper-built first argument and the request body, and returns a result carrying an IdResult.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.IdResult
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal suspend fun mineVMInsertServeRequest(json: String): BaseResult<IdResult> {
    return ApiClient.getAppApi().insertServe(
        ApiHelper.insertServe(json),
        ApiHelper.requestBody(json)
    )
}
