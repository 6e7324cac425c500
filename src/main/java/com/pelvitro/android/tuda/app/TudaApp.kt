package com.pelvitro.android.tuda.app

import android.text.TextUtils
import com.clj.fastble.BleManager
import com.google.gson.Gson
import com.pelvitro.android.common.utils.AppUtils
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.UserInfo
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yucheng.ycbtsdk.YCBTClient

/**
 * Holds the logged-in user; it is stored as JSON under "user_info" so the login survives a
 * restart. sid and signKey come from that user and are empty when logged out.
 */
class TudaApp : AppUtils() {

    override fun onCreate() {
        super.onCreate()
        baseUrl = getString(R.string.base_url)
        userInfo = Gson().fromJson(PropertyManager.getString(KEY_USER_INFO), UserInfo::class.java)
        BleManager.getInstance().init(this)
        YCBTClient.initClass(this, false)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    companion object {
        private const val KEY_USER_INFO = "user_info"

        lateinit var baseUrl: String
            private set

        @get:JvmName("userInfoProperty")
        var userInfo: UserInfo? = null
            private set

        val sid: String
            get() = userInfo?.sid ?: ""

        val signKey: String
            get() = userInfo?.signKey ?: ""

        fun getUserInfo(): UserInfo? = userInfo

        fun isLogin(): Boolean = !TextUtils.isEmpty(userInfo?.sid)

        /**
         * Stores info as the logged-in user; null logs out.
         */
        fun updateBasicInfo(info: UserInfo?) {
            userInfo = info
            if (info == null) {
                PropertyManager.removeKey(KEY_USER_INFO)
            } else {
                PropertyManager.set(KEY_USER_INFO, Gson().toJson(info))
            }
        }
    }
}
