package com.pelvitro.android.tuda.model.request

/**
 * 睡眠
 */
data class WatchSleepModel(
    var deepSleepCount: Int,
    var deepSleepDuration: Int,
    var duration: Int,
    var lightSleepCount: Int,
    var lightSleepDuration: Int,
    var remSleepCount: Int,
    var remSleepDuration: Int,
    var sleepDetailList: MutableList<WatchSleepDetailModel>?,
    var sleepEndTime: String,
    var sleepStartTime: String
)
