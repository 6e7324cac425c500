/*
 * Groups lists of step, sleep, heart-rate, blood-oxygen and temperature records under one required
 * equipment code.
 */
package com.pelvitro.android.tuda.model.request

/**
 * Each list defaults to null, so a caller passes only the record types it has.
 */
data class WatchDataRequest(
    var equipmentCode: String,
    var stepDetailDTOList: List<WatchStepModel>? = null,
    var sleepDataDTOList: List<WatchSleepModel>? = null,
    var heartRateSaveDTOList: List<WatchHeartRateModel>? = null,
    var bloodOxygenSaveDTOList: List<WatchBloodOxygenModel>? = null,
    var temperatureSaveDTOList: List<WatchTemperatureModel>? = null
)
