/*
 * Groups a list of SportCourseEntity courses under one id, an imageUrl and an integer sport type.
 */
package com.pelvitro.android.tuda.model.result

data class SportListEntity(
    val id: String,
    val imageUrl: String,
    val sportCourseListVOList: List<SportCourseEntity>,
    val sportType: Int
)
