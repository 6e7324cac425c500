/*
 * Holds one point-mall item: image, title, point count and description, with the text fields
 * nullable.
 */
package com.pelvitro.android.tuda.model

data class PointMallEntity(
    var image: String?,
    var title: String?,
    // 点数
    var progress: Int,
    // 描述
    var desription: String?
)
