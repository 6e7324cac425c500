/*
 * Base application class that stores itself as the global context on startup, sets the log level
 * and AutoSize options, and then initializes MMKV.
 */
package com.pelvitro.android.common.utils

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV
import me.jessyan.autosize.AutoSizeConfig

abstract class AppUtils : Application() {


    override fun onCreate() {
        super.onCreate()
        application = this
        initConfig()
        MMKV.initialize(this)
    }

    private fun initConfig() {
        LogUtils.setLevel(isDebug)
        AutoSizeConfig.getInstance().isCustomFragment = true
    }


    companion object {
        private var application: Application? = null
        /**
         * Throws a null-pointer exception if read before onCreate has run.
         */
        val context: Context
            get() = application!!
        const val isDebug = false
    }
}
