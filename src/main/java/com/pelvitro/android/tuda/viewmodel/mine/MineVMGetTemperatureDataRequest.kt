package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.BodyDataEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

/**
* 获取体温数据
*/
suspend fun mineVMGetTemperatureDataRequest(json: String): BaseResult<BodyDataEntity> =
    ApiClient.getAppApi()
        .getTemperatureData(
            ApiHelper.getTemperatureData(json),
            ApiHelper.requestBody(json)
        )
