/*
 * Holds one star record: a title, a time and a detail text.
 */
package com.pelvitro.android.tuda.model

/**
 * Only detail is non-null; title and time may be null.
 */
data class StarRecordEntity(var title: String?, var time: String?, var detail:String)
