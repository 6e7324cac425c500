package com.pelvitro.android.tuda.net.model

/**
 * wrap data like { data: {...} }
 */
data class DataRequest(
        var data: String = ""
)
