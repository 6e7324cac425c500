package com.pelvitro.android.tuda.model.result

/**
 * 课程
 * @property calorie Int 热量
 * @property courseName String 课程标题
 * @property coverUrl String 封面
 * @property difficulty Int 难度
 * @property equipmentType Int 所需器械
 * @property id String
 * @constructor
 */
data class CourseEntity(
    val calorie: Int,
    val courseName: String,
    val coverUrl: String,
    val difficulty: Int,
    val equipmentType: Int,
    val id: String
)
