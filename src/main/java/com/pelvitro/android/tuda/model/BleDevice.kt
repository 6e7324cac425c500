/*
 * Holds one scanned Bluetooth device with its signal strength and name, compared on all three
 * fields.
 */
package com.pelvitro.android.tuda.model

import android.bluetooth.BluetoothDevice

data class BleDevice (
    var device: BluetoothDevice,
    var rssi: Int,
    var name: String?
){
    override fun equals(other: Any?): Boolean {
        if (other == null){
            return false
        }
        if (this === other) {
            return true
        }
        // The same device seen again with a different rssi is not equal to the earlier entry.
        return (other is BleDevice) && other.device == this.device && other.rssi == this.rssi && other.name == this.name
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + rssi
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns Any's default class-name-and-hash text, not the field values.
     */
    override fun toString(): String {
        return super.toString()
    }

}
