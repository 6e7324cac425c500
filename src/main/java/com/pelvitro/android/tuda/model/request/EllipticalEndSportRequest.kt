package com.pelvitro.android.tuda.model.request

/**
 * 结束椭圆机单项运动请求
 */
data class EllipticalEndSportRequest(
    /** 消耗卡路里 */
    var calorie: Int? = null,
    /** 运动时长 */
    var duration: Int? = null,
    /** 椭圆机设备编码 */
    var equipmentCode: String? = null,
    /** 椭圆机运动模式 */
    var pattern: Int? = null,
    /** 椭圆机设置阻力 */
    var setResistance: Int? = null,
    /** 椭圆机设置速度 */
    var setSpeed: Float? = null,
    /** 椭圆机设置扭矩 */
    var setTorque: Int? = null,
    /** 速度 */
    var speed: Float? = null,
    /** 运动距离 */
    var sportDistance: Float? = null,
)
