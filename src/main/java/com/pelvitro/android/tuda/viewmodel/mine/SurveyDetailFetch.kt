package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserSurveyEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

/** internal：SurveyDetail Fetch。 */
internal suspend fun fetchSurveyDetail(): BaseResult<UserSurveyEntity> =
    ApiClient.getAppApi().getSurveyDetail(ApiHelper.getSurveyDetail())
