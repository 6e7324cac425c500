/*
 * Holds four non-null Int totals (consume, days, duration, times) with no date range attached.
 */
package com.pelvitro.android.tuda.model.result

data class TotalSportDataEntity(
    val consume: Int,
    val days: Int,
    val duration: Int,
    val times: Int
)
