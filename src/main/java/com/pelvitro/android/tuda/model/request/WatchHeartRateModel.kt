/*
 * Pairs a detection-time string with a heart-rate integer that defaults to zero when not given.
 */
package com.pelvitro.android.tuda.model.request

data class WatchHeartRateModel(
    var detectionTime: String,
    var heartRate: Int = 0
)
