/*
 * Carries one mutable snapshot of treadmill readings, unit flag and codes.
 */
package com.pelvitro.android.tuda.model

/**
 * Only state must be given; timer defaults to -1 and every other field starts at zero.
 */
data class TreadmillStatusData(
    var state: Int,
    var timer: Int = -1,
    var currentSpeed: Float = 0.0F,
    var currentRamp: Float = 0.0F,
    var currentTime: Int = 0,
    var currentDistance: Float = 0.0F,
    var currentCalorie: Int = 0,
    var currentSteps: Int = 0,
    var currentHearRate: Int = 0,
    var isBritish: Int = 0,
    var errorCode: Int = 0,
    var invalidCode: Int = 0
)
