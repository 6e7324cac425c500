/*
 * Bundles a state value with optional lists of watch step, sleep, heart-rate, blood-oxygen and
 * temperature records.
 */
package com.pelvitro.android.tuda.model

import com.pelvitro.android.tuda.model.request.WatchBloodOxygenModel
import com.pelvitro.android.tuda.model.request.WatchHeartRateModel
import com.pelvitro.android.tuda.model.request.WatchSleepModel
import com.pelvitro.android.tuda.model.request.WatchStepModel
import com.pelvitro.android.tuda.model.request.WatchTemperatureModel

/**
 * Each list defaults to null, so callers must tell a missing list from an empty one; copy() shares
 * these mutable lists with the original instead of duplicating them.
 */
data class WatchStatusData(
    var state: Int,
    var stepData: MutableList<WatchStepModel>? = null,
    var sleepData: MutableList<WatchSleepModel>? = null,
    var heartRateData: MutableList<WatchHeartRateModel>? = null,
    var bloodOxygenData: MutableList<WatchBloodOxygenModel>? = null,
    var temperatureData: MutableList<WatchTemperatureModel>? = null
)
