package com.pelvitro.android.common.utils

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.os.Build

object BluetoothUtil {

    /**
     * Android 12 (API 31) and up use BLUETOOTH_SCAN/BLUETOOTH_CONNECT instead of location.
     */
    fun isAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * False also when the device has no Bluetooth adapter.
     */
    fun isOpenBluetooth(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter?.isEnabled == true
    }

    /**
     * True when location is on, by GPS or by network.
     */
    fun isGPSOpen(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
