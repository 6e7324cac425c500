/*
 * Holds a consultation's detail: name, content, creation time as text, id and image URL.
 */
package com.pelvitro.android.tuda.model.result

data class ConsultDetailEntity(
    //  咨询人
    var consultName:String,
    //  咨询内容
    var content:String,
    // 咨询时间
    var createTime:String,
    var id:String,
    //图片
    var imageUrl:String
)
