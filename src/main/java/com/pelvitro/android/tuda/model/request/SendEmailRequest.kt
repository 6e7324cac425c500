package com.pelvitro.android.tuda.model.request

/**
 * 发送邮箱验证码请求
 */
data class SendEmailRequest(
    var email: String
)
