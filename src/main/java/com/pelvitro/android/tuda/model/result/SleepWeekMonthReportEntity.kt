/*
 * Per-stage sleep durations for one statistics date, which is carried in two String fields.
 */
package com.pelvitro.android.tuda.model.result

data class SleepWeekMonthReportEntity(
    val deepSleepDuration: Int,
    val lightSleepDuration: Int,
    val remSleepDuration: Int,
    val statisticsDate: String,
    val statisticsDateStr: String,
    val wakeDuration: Int
)
