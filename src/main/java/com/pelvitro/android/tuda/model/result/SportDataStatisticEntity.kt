/*
 * Immutable value holder: its four counters are non-null Ints, while its date and time fields stay
 * unparsed Strings.
 */
package com.pelvitro.android.tuda.model.result

data class SportDataStatisticEntity(
    //累计消耗
    val consume: Int,
    //累计天数
    val days: Int,
    //累计时长
    val duration: Int,
    val endDate: String,
    val sportTime: String,
    val sportEndTime: String,
    val startDate: String,
    //累计次数
    val times: Int
)
