/*
 * Issues the goal-update call on appApi and returns its BaseResult without inspecting it.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.FlagResponse
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateUserGoalRequest(json: String): BaseResult<FlagResponse> {
    // The same JSON string feeds both the helper argument and the request body.
    return ApiClient.appApi.updateUserGoal(ApiHelper.updateUserGoal(json), ApiHelper.requestBody(json))
}
