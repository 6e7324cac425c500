/*
 * Event payload holding a numeric code and optional text, empty by default.
 */
package com.pelvitro.android.tuda.event

data class CommonEvent(
    var code: Int,
    var content: String = ""
)
