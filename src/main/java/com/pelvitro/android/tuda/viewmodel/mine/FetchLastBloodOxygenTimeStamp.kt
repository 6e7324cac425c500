/*
 * Calls the app API's last blood oxygen timestamp method with only ApiHelper's argument and no
 * request body, returning its BaseResult directly.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.LastTimestampEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal suspend fun fetchLastBloodOxygenTimeStamp(): BaseResult<LastTimestampEntity> {
    return ApiClient.getAppApi().getLastBloodOxygenTimeStamp(
        ApiHelper.getLastBloodOxygenTimeStamp()
    )
}
