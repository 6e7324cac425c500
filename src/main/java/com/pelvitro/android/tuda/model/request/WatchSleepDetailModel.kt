/*
 * Holds one sleep segment: its type, duration, and start and end time strings.
 */
package com.pelvitro.android.tuda.model.request

data class WatchSleepDetailModel(
    var duration: Int,
    var sleepEndTime: String,
    var sleepStartTime: String,
    var sleepType: Int
)
