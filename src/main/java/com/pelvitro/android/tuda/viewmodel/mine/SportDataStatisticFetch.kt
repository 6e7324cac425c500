package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.SportDataStatisticEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

/** internal：SportDataStatistic Fetch。 */
internal suspend fun fetchSportDataStatistic(json: String): BaseResult<List<SportDataStatisticEntity>> =
    ApiClient.getAppApi().getSportDataStatistic(ApiHelper.getSportDataStatistic(json), ApiHelper.requestBody(json))
