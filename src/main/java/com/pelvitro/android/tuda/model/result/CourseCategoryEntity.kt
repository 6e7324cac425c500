/*
 * Immutable pairing of a category name with its id string.
 */
package com.pelvitro.android.tuda.model.result

data class CourseCategoryEntity(
    val courseCategoryName: String,
    val id: String
)
