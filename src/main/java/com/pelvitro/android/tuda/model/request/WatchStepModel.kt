/*
 * Holds step totals for one interval, with calorie and distance values and its start and end
 * times.
 */
package com.pelvitro.android.tuda.model.request

data class WatchStepModel(
    var calorie: Int,
    var distance: Int,
    var stepEndTime: String,
    var stepStartTime: String,
    var steps: Int
)
