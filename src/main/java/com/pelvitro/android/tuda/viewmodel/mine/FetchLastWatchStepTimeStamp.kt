package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.LastTimestampEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

/**
 * Suspends, so call it from a coroutine; takes its request argument from
 * ApiHelper.getLastWatchStepTimeStamp().
 */
suspend fun fetchLastWatchStepTimeStamp(): BaseResult<LastTimestampEntity> =
    ApiClient.appApi.getLastWatchStepTimeStamp(ApiHelper.getLastWatchStepTimeStamp())
