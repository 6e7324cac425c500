package com.pelvitro.android.tuda.model.request

/**
 * 忘记密码请求
 */
data class ForgetPswRequest(
    /** 账号 */
    var email: String,
    /** 邮箱验证码 */
    var verificationCode: String,
    /** 密码 */
    var password: String,
    /** 确认密码 */
    var confirmPassword: String,
    var raCode: String
)
