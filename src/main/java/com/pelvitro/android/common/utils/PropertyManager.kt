/*
 * Wraps the default MMKV store in typed setters and getters. When a key is missing, each getter
 * falls back to zero, false, an empty array or an empty string.
 */
package com.pelvitro.android.common.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object PropertyManager {
    /**
     * Runs when the object is first touched, so MMKV.initialize, which AppUtils.onCreate performs,
     * must already have run.
     */
    private var mv: MMKV? = MMKV.defaultMMKV()

    fun set(key: String?, obj: Any) {
        // Values of any type not listed are stored as their toString text and can only be read
        // back with getString.
        when (obj) {
            is String -> mv?.encode(key, obj)

            is Int -> mv?.encode(key, obj)

            is Boolean -> mv?.encode(key, obj)

            is Float -> mv?.encode(key, obj)

            is Long -> mv?.encode(key, obj)

            is Double -> mv?.encode(key, obj)

            is ByteArray -> mv?.encode(key, obj)

            else -> mv?.encode(key, obj.toString())

        }
    }

    fun setSet(key: String?, sets: Set<String>? ) {
        mv?.encode(key, sets)
    }

    fun setParcelable(key: String?, obj: Parcelable? ) {
        mv?.encode(key, obj)
    }

    /**
     * Unlike the other numeric getters, this returns a nullable Int, which is null only when the
     * store is null.
     */
    fun getInt(key: String?): Int? {
        return mv?.decodeInt(key, 0)
    }

    fun getDouble(key: String?): Double {
        return mv?.decodeDouble(key, 0.0)!!
    }

    fun getLong(key: String?): Long {
        return mv?.decodeLong(key, 0L)!!
    }

    fun getBoolean(key: String?): Boolean {
        return mv?.decodeBool(key, false) == true
    }

    /**
     * Reads a Boolean with a default the caller supplies, for example true for a flag that should
     * start enabled.
     */
    fun getBooleanTure(key: String?, defaultValue:Boolean): Boolean {
        return mv?.decodeBool(key, defaultValue) == true
    }

    fun getFloat(key: String?): Float {
        return mv?.decodeFloat(key, 0f)!!
    }

    fun getBytes(key: String?): ByteArray {
        return mv?.decodeBytes(key) ?: ByteArray(0)
    }

    fun getString(key: String?): String {
        return mv?.decodeString(key, "").toString()
    }

    fun getStringDef(key: String?, defaultValue:String): String {
        return mv?.decodeString(key, defaultValue).toString()
    }

    fun getStringSet(key: String?): Set<String> {
        return mv?.decodeStringSet(key, emptySet()) as Set<String>
    }

    fun <T : Parcelable> getParcelable(key: String?, tClass: Class<T>?): T? {
        return mv?.decodeParcelable(key, tClass)
    }

    fun removeKey(key: String?) {
        mv?.removeValueForKey(key)
    }

    fun clearAll() {
        mv?.clearAll()
    }
}
