/*
 * Holds optional avatar, sex and name values for updating a user profile.
 */
package com.pelvitro.android.tuda.model.request

/**
 * Every field defaults to null, so callers may set any subset.
 */
data class UserInfoUpdateRequest(
    var avatarUrl: String? = null,
    var sex: Int? = null,
    var userName: String? = null
)
