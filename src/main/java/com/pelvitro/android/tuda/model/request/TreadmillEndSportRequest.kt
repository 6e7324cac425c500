package com.pelvitro.android.tuda.model.request

//跑步机结束运动参数
data class TreadmillEndSportRequest(
    var calorie: Int? = null,
    var courseId: String? = null,
    var detectionTime: String? = null,
    var duration: Int? = null,
    var eccentricity: Float? = null,
    var equipmentCode: String? = null,
    var freeSportType: Int? = null,
    var heartBeatCount: Int? = null,
    var isAllCompleted: Int? = null,
    var playbackSpeed: Float? = null,
    var setDistance: Float? = null,
    var setTime: Int? = null,
    var isBritish: Int? = null,
    var speed: Float? = null,
    var sportDistance: Float? = null,
    var sportEndTime: String? = null,
    var sportStartTime: String? = null,
    var sportType: Int? = null,
)
