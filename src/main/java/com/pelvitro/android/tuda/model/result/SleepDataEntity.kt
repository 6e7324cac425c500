/*
 * Holds sleep durations by stage plus a total, start and end times as Strings, and two report
 * lists that may be null.
 */
package com.pelvitro.android.tuda.model.result

data class SleepDataEntity(
    val daySleepReportVoList: List<SleepReportEntity>?,
    val sleepWeekAndMonthReportVoList: List<SleepWeekMonthReportEntity>?,
    val deepSleepDuration: Int,
    val duration: Int,
    val endTime: String,
    val lightSleepDuration: Int,
    val remSleepDuration: Int,
    val startTime: String,
    val wakeDuration: Int
)
