/*
 * Holds one changeable reading value and its detection time as text.
 */
package com.pelvitro.android.tuda.model.result

data class BodyReportData(
        var detectionData: Float,
        var detectionTime: String
)
