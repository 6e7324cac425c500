package com.pelvitro.android.tuda.adapter

import com.clj.fastble.data.BleDevice

/**
 * Scanned BLE devices (treadmill, power pump, elliptical machine).
 */
class BleDeviceAdapter(data: MutableList<BleDevice>) : BleScanAdapter<BleDevice>(data) {

    override fun nameOf(item: BleDevice): String? = item.name

    override fun macOf(item: BleDevice): String? = item.mac
}
