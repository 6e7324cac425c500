/*
 * Carries sport duration and expenditure as Ints, each paired with a Float completion rate, under
 * one id.
 */
package com.pelvitro.android.tuda.model.result

data class TodaySportDataEntity(
    val durationCompletionRate: Float,
    val expendCompletionRate: Float,
    val id: String,
    val sportDuration: Int,
    val sportExpend: Int
)
