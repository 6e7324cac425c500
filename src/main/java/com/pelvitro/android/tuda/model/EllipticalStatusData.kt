/*
 * Holds one elliptical status reading; only state must be given, the other fields take defaults,
 * with torque starting at 1.
 */
package com.pelvitro.android.tuda.model

data class EllipticalStatusData (
    // 状态
    var state: Int,
    var reverse: Int = 0,
    var mode: Int = 0,
    var torque: Int = 1,
    // 档位
    var gear: Int = 0,
    // 距离
    var distance: Float = 0F,
    // 卡路里
    var calorie: Int = 0,
    // 速度
    var speed: Int = 0,
    // 时间
    var time: Int = 0
)
