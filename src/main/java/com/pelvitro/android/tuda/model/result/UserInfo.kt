/*
 * Mutable data class holding one user's fields; only avatarUrl, loginAccount, timeZone and
 * countryEnName accept null.
 */
package com.pelvitro.android.tuda.model.result

data class UserInfo(
    var avatarUrl: String?,
    var id: String,
    var registerFinishState: Int,
    var sex: Int,
    var sid: String,
    var signKey: String,
    var loginAccount: String?,
    var timeZone: Int?,
    var surveyState: Int,
    var userName: String,
    var countryEnName: String?


)
