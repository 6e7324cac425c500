/*
 * Holds string keys for login state and user name, plus a Bmob application id.
 */
package com.pelvitro.android.common.utils

class Constants {

    companion object {
        val LOGIN_STATUS="login_status"
        val USERNAME="username"
        val BMOB_APPID="YOUR_BMOB_APP_ID"
    }
}
