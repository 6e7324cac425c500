/*
 * Holds a date split into year, month, day and week text fields.
 */
package com.pelvitro.android.tuda.model

data class CustomDateModel(
    var year: String,
    var month: String,
    var day: String,
    var week: String
)
