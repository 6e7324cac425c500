package com.pelvitro.android.tuda.model.result

/**
 * 看体重bmi的实体
 */
data class WeightBmiEntity(
    val bodyMassIndex: Float,
    val id: String,
    val userWeight: Float,
    val detectionTime: String
)
