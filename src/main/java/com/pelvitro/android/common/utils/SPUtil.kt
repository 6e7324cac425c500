/*
 * Gives the app one SharedPreferences file, named by mTAG, through a lazily created singleton.
 * Strings and Booleans are written here, and each change is committed synchronously.
 */
package com.pelvitro.android.common.utils

import android.content.Context
import android.content.SharedPreferences

class SPUtil private constructor(context: Context) {
    fun putStringData(key: String, value: String) {
        mEditor.putString(key, value)
        mEditor.commit()
    }

    fun getStringData(key: String): String? {
        return mPreferences.getString(key, "")
    }

    fun putBoolData(key: String, value: Boolean) {
        mEditor.putBoolean(key, value)
        mEditor.commit()
    }



    fun getBoolData(key: String): Boolean {
        return mPreferences.getBoolean(key, false)
    }

    fun removeData(key: String) {
        mEditor.remove(key)
        mEditor.commit()
    }

    companion object {
        /**
         * Both are set once in init, when the singleton is first built, and are shared by every
         * method.
         */
        private lateinit var mEditor: SharedPreferences.Editor
        private lateinit var mPreferences: SharedPreferences
        val mTAG = "test"
        private var mSharedPreferencesUtil: SPUtil? = null
        /**
         * Only the first call's context is used; later calls return the same instance and ignore
         * their argument.
         */
        fun getSPInstance(context: Context): SPUtil {
            if (mSharedPreferencesUtil == null) {
                mSharedPreferencesUtil = SPUtil(context)
            }
            return mSharedPreferencesUtil!!
        }
    }

    init {
        mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE)
        mEditor = mPreferences.edit()
    }
}
