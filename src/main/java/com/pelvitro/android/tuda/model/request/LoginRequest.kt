package com.pelvitro.android.tuda.model.request

/**
 * 登录请求
 */
data class LoginRequest(
    /** 账号 */
    var loginAccount: String,
    /** 密码 */
    var password: String
)
