package com.pelvitro.android.tuda.model.request

/**
 * 手表体温上传
 */
data class WatchTemperatureModel(
    var detectionTime: String,
    var temperature: Float
)
