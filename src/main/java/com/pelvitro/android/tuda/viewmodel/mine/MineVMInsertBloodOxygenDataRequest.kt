/*
 * Uploads blood oxygen readings by suspending on the API call; the same JSON string feeds both the
 * helper-built first argument and the request body.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal suspend fun mineVMInsertBloodOxygenDataRequest(json: String): BaseResult<Any?> {
    return ApiClient.getAppApi().insertBloodOxygenData(
        ApiHelper.insertBloodOxygenData(json),
        ApiHelper.requestBody(json)
    )
}
