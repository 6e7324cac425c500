/*
 * Pairs average, maximum and minimum values with a list of timed readings.
 */
package com.pelvitro.android.tuda.model.result

data class BodyDataEntity(
        val avgData: Float,
        val id: String,
        val maxData: Float,
        val minData: Float,
        val reportDataList: List<BodyReportData>
)
