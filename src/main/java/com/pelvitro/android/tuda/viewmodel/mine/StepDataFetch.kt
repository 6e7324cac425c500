package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.StepDataEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

/** internal：StepData Fetch。 */
internal suspend fun fetchStepData(json: String): BaseResult<StepDataEntity> =
    ApiClient.getAppApi().getStepData(ApiHelper.getStepData(json), ApiHelper.requestBody(json))
