/*
 * Holds one research item; only title is required, picId defaults to 0 and the rest to null.
 */
package com.pelvitro.android.tuda.model

data class ResearchItemEntity(
    var title: String,
    var picId: Int = 0,
    // 阵列号
    var number: String? = null,
    // 提示
    var hint: String? = null
)
