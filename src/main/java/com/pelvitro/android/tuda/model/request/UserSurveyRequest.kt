/*
 * Holds survey answers as mutable nullable properties, so a caller can set any subset of them.
 */
package com.pelvitro.android.tuda.model.request

/**
 * Every property defaults to null, so the no-argument constructor yields an entirely unset survey.
 */
data class UserSurveyRequest(
    var birthday: Int? = null,
    var goalPosition: String? = null,
    var goalWeight: Float? = null,
    var mainGoal: String? = null,
    var pastSport: String? = null,
    var sportGrade: String? = null,
    var step: String? = null,
    var userHeight: Float? = null,
    var userWeight: Float? = null,
    var wantWhat: String? = null
)
