package com.pelvitro.android.tuda.model.request

/**
 * 获取封面地址接口
 */
data class CoverUrlRequest(
    /** 封面类型 */
    var coverType: Int
)
