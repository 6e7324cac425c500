package com.pelvitro.android.tuda.constants

import android.text.TextUtils
import com.pelvitro.android.common.utils.PropertyManager

/**
 * Device types: 1 treadmill, 2 elliptical machine, 3 power pump, 4 watch.
 */
object DeviceType {
    private const val TREADMILL = 1
    private const val ELLIPTICAL = 2
    private const val POWER = 3
    private const val WATCH = 4

    /**
     * Name the connected device advertised, as the BLE managers store it on connect; the type's
     * name when none is stored.
     */
    fun getBleDeviceName(type: Int): String {
        val key = when (type) {
            TREADMILL -> "treadmill_name"
            ELLIPTICAL -> "elliptical_name"
            POWER -> "power_name1"
            else -> "watch_name"
        }
        val name = PropertyManager.getString(key)
        return if (TextUtils.isEmpty(name)) getDeviceName(type) else name
    }

    /**
     * index picks the power pump slot (1 or 2); for other types it is ignored.
     */
    fun getBleDeviceName(type: Int, index: Int): String {
        if (type != POWER) {
            return getBleDeviceName(type)
        }
        val name = PropertyManager.getString("power_name$index")
        return if (TextUtils.isEmpty(name)) "${getDeviceName(type)} $index" else name
    }

    fun getDeviceName(type: Int): String {
        return when (type) {
            TREADMILL -> "Treadmill"
            ELLIPTICAL -> "Elliptical Machine"
            POWER -> "Power Pump"
            else -> "Smart Watch"
        }
    }

    fun getLowerDeviceName(type: Int): String {
        return getDeviceName(type).lowercase()
    }
}
