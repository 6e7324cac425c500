/*
 * Immutable record; every field is non-null and fixed at construction.
 */
package com.pelvitro.android.tuda.model.result

data class UserIntegralRecordEntity(
    val createTime: String,
    val id: String,
    val integralCount: Int,
    val integralType: Int,
    val itemName: String
)
