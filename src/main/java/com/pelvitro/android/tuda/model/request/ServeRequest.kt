package com.pelvitro.android.tuda.model.request

/**
 *
 *主題：反馈建议
 *
 */
data class ServeRequest(
    val emailAddress: String,
    val feedbackType: Int,
    val feedbackProductType: Int,
    val problemDescription: String,
    val purchaseMethod: Int
)
