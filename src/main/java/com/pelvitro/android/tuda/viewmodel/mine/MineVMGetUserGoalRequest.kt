/*
 * Suspending call that passes ApiHelper.getUserGoal() to getUserGoal on ApiClient.getAppApi() and
 * returns its BaseResult, whose data type allows null.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserGoalEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun mineVMGetUserGoalRequest(): BaseResult<UserGoalEntity?> =
        ApiClient.getAppApi().getUserGoal(ApiHelper.getUserGoal())
