package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.SleepDataEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

/** internal：SleepWeekMonthData Fetch。 */
internal suspend fun fetchSleepWeekMonthData(json: String): BaseResult<SleepDataEntity> =
    ApiClient.getAppApi().getSleepWeekMonthData(ApiHelper.getSleepWeekMonthData(json), ApiHelper.requestBody(json))
