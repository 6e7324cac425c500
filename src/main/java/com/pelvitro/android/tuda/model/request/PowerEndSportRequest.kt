package com.pelvitro.android.tuda.model.request

/**
 * Nullable fields default to null; pattern is 1 and sportType 4 unless set.
 */
data class PowerEndSportRequest(
        var calorie: Int? = null, //消耗卡路里
        var courseId: String? = null, //课程id
        var duration: Int? = null, //时长
        var eccentricity: Int? = null, //离心转速
        var pattern: Int = 1, //模式
        var resistance: Int = 0, //训练阻力
        var sportType: Int = 4,//类型
        var times: Int = 0//训练次数

)
