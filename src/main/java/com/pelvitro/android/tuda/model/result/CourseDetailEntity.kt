package com.pelvitro.android.tuda.model.result

/**
 * 课程详情实体
 */
data class CourseDetailEntity(
    val courseControlsTreadMillVOList: List<CourseControlsTreadMillEntity>,
    /*课程描述*/
    val courseDescription: String,
    /*课程名字*/
    val courseName: String,
    /*封面*/
    val coverUrl: String,
    /*指定器械类型 0.不关联跑步机 1.椭圆仪 2.脚踏车 3.跑步机 4.划船机*/
    val equipmentType: Int,
    /*课程id*/
    val id: String,
    /*是否关联跑步机*/
    val isCorrelationEquipment: Int,
    /*媒体文件资源名称*/
    val mediumName: String,
    /*媒体文件类型*/
    val mediumType: Int,
    /*媒体文件资源地址*/
    val mediumUrl: String,
    /*运动类型*/
    val sportType: Int
)
