package com.pelvitro.android.tuda.model.request

/**
 * 消息列表请求
 */
data class ConsultListRequest(
    /** 用户名 */
    var consultName: String
)
