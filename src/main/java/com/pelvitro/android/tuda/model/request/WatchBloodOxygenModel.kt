/*
 * Pairs one blood-oxygen float with its detection time, which is kept as a plain string.
 */
package com.pelvitro.android.tuda.model.request

data class WatchBloodOxygenModel(
    var detectionTime: String,
    var bloodOxygen: Float
)
