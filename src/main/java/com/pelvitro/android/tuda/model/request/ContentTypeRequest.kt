package com.pelvitro.android.tuda.model.request

/**
 * 分类数据列表请求
 */
data class ContentTypeRequest(
    /** 上传视频类型 */
    var contentType: Int
)
