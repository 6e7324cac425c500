/*
 * Immutable data for one activity: image, name, state, id, points to be donated, progress
 * percentage and target integral.
 */
package com.pelvitro.android.tuda.model.result

data class WelfareEntity(
    val activityImageUrl: String,
    val activityName: String,
    val activityState: Int,
    val id: String,
    val pointsToBeDonated: Int,
    val progressPercentage: Float,
    val targetIntegral: Int
)
