package com.pelvitro.android.tuda.model

/**
 * Only state is required; distance and calorie are Float, other values Int.
 */
data class PowerStatusData (
    // 状态
    var state: Int,
    // 档数
    var number: Int = 0,
    // 模式
    var mode: Int = 0,
    // 负重
    var weight: Int = 0,
    // 次数
    var times: Int = 0,
    // 离心率
    var eccentricity: Int = 0,
    // 距离
    var distance: Float = 0F,
    // 卡路里
    var calorie: Float = 0F,
    // 训练时长
    var duration: Int = 0
)
