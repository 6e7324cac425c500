package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.TotalSportDataEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

/**
* 获取运动总数据
*/
suspend fun mineVMGetTotalSportDataRequest(json: String): BaseResult<TotalSportDataEntity> =
        ApiClient.getAppApi().getTotalSportData(ApiHelper.getTotalSportData(json),ApiHelper.requestBody(json))
