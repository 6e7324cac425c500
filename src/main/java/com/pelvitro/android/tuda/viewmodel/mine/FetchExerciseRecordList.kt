/*
 * Sends one exercise record list request through the app API from a single json string, used both
 * for ApiHelper's argument and the request body.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.ExerciseRecordEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal suspend fun fetchExerciseRecordList(json: String): BaseResult<List<ExerciseRecordEntity>> {
    return ApiClient.getAppApi().getExerciseRecordList(
        ApiHelper.getExerciseRecordList(json),
        ApiHelper.requestBody(json)
    )
}
