package com.pelvitro.android.tuda.model.request

/**
 * 捐赠福利Request
 */
data class DonateWelfareRequest(
    val activityId: String,
    val donateQuantity: Int
)
