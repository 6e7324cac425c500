/*
 * Pairs a goal type with a goal value; id defaults to null, so an instance can be built without
 * one.
 */
package com.pelvitro.android.tuda.model.result

data class UserGoalEntity(
    val goalType: Int,
    val goalValue: Int,
    val id: String? = null
)
