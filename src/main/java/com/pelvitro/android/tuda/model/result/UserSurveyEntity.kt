/*
 * Mutable data class whose fields are all nullable and default to null.
 */
package com.pelvitro.android.tuda.model.result

/**
 * All defaults let UserSurveyEntity() build an empty instance to fill field by field.
 */
data class UserSurveyEntity(
    var age: String? = null,
    var birthday: Int? = null,
    var goalPosition: String? = null,
    var goalWeight: Float? = null,
    var id: String? = null,
    var mainGoal: String? = null,
    var pastSport: String? = null,
    var sportGrade: String? = null,
    var step: String? = null,
    var userHeight: Float? = null,
    var userWeight: Float? = null,
    var wantWhat: String? = null
)
