/*
 * One sleep span: its duration, start and end times as Strings, and an Int sleepType.
 */
package com.pelvitro.android.tuda.model.result

data class SleepReportEntity(
    val duration: Int,
    val sleepEndTime: String,
    val sleepStartTime: String,
    val sleepType: Int
)
