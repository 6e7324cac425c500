package com.pelvitro.android.tuda.model.result

/**
 * 周期和月度数据的实体类
 *
 * @property foodImageUrl 食物图片路径
 * @property foodCount 该食物摄入量
 * @property foodUnit 该食物摄入量单位
 * @property foodName 该食物名称
 * @property queryType 查询类型
 * @property sportDuration 运动时长
 * @property sportExpend 运动消耗
 */
data class WeekMonthSportDataEntity(
    val foodImageUrl: String,
    val foodCount: Float,
    val foodUnit: String,
    val foodName: String,
    val queryType: Int,
    val sportDuration: Int,
    val sportExpend: Int,
)
