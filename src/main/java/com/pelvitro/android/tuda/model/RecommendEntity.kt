/*
 * Holds a recommended item's image and title, either of which may be null.
 */
package com.pelvitro.android.tuda.model

data class RecommendEntity(
    var image: String?,
    var title: String?
)
