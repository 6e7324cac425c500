/*
 * Mutable data holder pairing a content string with an id string.
 */
package com.pelvitro.android.tuda.model.result

data class ContentTypeResponse(
    /*内容*/
    var content: String,
    /*什么类型 1为横版视频、2为竖版视频、3为图片、4为音乐*/
    var id: String
)
