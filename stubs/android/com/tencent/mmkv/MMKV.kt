// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV). The served artifact's native library is built for Android
// ABIs only and cannot load under Robolectric on the JVM, so this keeps the members the app calls and stores the
// values in the platform's SharedPreferences of the context given to initialize (written with commit, so they
// survive an app restart).
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val id: String) {

    private val prefs: SharedPreferences
        get() = appContext!!.getSharedPreferences(id, Context.MODE_PRIVATE)

    fun encode(key: String?, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String?, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String?, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String?, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun encode(key: String?, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    /** Kept as the double's bits in a long. */
    fun encode(key: String?, value: Double): Boolean =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).commit()

    /** Kept as Base64 text. */
    fun encode(key: String?, value: ByteArray?): Boolean =
        prefs.edit().putString(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }).commit()

    fun encode(key: String?, value: Set<String>?): Boolean = prefs.edit().putStringSet(key, value).commit()

    /** Kept as the parcelled bytes, Base64 text. */
    fun encode(key: String?, value: Parcelable?): Boolean {
        if (value == null) {
            return prefs.edit().remove(key).commit()
        }
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return encode(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    fun decodeString(key: String?, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun decodeInt(key: String?, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeBool(key: String?, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeFloat(key: String?, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    fun decodeLong(key: String?, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun decodeDouble(key: String?, defaultValue: Double): Double {
        if (!prefs.contains(key)) {
            return defaultValue
        }
        return java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L))
    }

    fun decodeBytes(key: String?): ByteArray? = prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    fun decodeStringSet(key: String?, defaultValue: Set<String>?): Set<String>? = prefs.getStringSet(key, defaultValue)

    /** Rebuilds the value with the class's CREATOR; null when the key is absent. */
    fun <T : Parcelable> decodeParcelable(key: String?, tClass: Class<T>?): T? {
        val bytes = decodeBytes(key) ?: return null
        if (tClass == null) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun removeValueForKey(key: String?) {
        prefs.edit().remove(key).commit()
    }

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    companion object {
        private const val DEFAULT_ID = "mmkv.default"
        private var appContext: Context? = null

        /** Must run (in Application.onCreate) before defaultMMKV(); returns the store's name. */
        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext ?: context
            return DEFAULT_ID
        }

        /** The default store, or null before initialize. */
        @JvmStatic
        fun defaultMMKV(): MMKV? {
            appContext ?: return null
            return MMKV(DEFAULT_ID)
        }
    }
}
