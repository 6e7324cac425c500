/*
 * Pairs a step count with a calorie value, both non-null Ints, as one immutable value.
 */
package com.pelvitro.android.tuda.model.result

data class StepDataEntity(
    val calorie: Int,
    val steps: Int
)
