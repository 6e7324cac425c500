/*
 * Suspending call to appApi.getSleepDayData; the same JSON string supplies both arguments, through
 * ApiHelper.getSleepDayData and ApiHelper.requestBody respectively.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.SleepDataEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun fetchSleepDayData(json: String): BaseResult<SleepDataEntity> =
    ApiClient.appApi.getSleepDayData(ApiHelper.getSleepDayData(json), ApiHelper.requestBody(json))
