package com.pelvitro.android.tuda.model.request

/**
 * 课程列表请求
 */
data class CourseListRequest(
    /** 课程分类id */
    var courseCategoryId: String? = null,
    /** 课程难度 */
    var difficulty: Int? = null,
    /** 课程所属设备类型 */
    var equipmentType: Int? = null,
    /** 运动类型 */
    var sportType: Int? = null
)
