package com.pelvitro.android.tuda.model

import com.pelvitro.android.tuda.model.request.WatchBloodOxygenModel
import com.pelvitro.android.tuda.model.request.WatchHeartRateModel
import com.pelvitro.android.tuda.model.request.WatchSleepModel
import com.pelvitro.android.tuda.model.request.WatchStepModel
import com.pelvitro.android.tuda.model.request.WatchTemperatureModel

/**
 * Only state is required; each list defaults to null rather than empty, so readers must handle
 * both null and empty.
 */
data class WatchStatusData(
    var state: Int,
    var stepData: List<WatchStepModel>? = null,
    var sleepData: List<WatchSleepModel>? = null,
    var heartRateData: List<WatchHeartRateModel>? = null,
    var bloodOxygenData: List<WatchBloodOxygenModel>? = null,
    var temperatureData: List<WatchTemperatureModel>? = null
)
