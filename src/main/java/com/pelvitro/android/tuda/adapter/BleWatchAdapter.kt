/*
 * Feeds each scanned watch's advertised name and MAC into the shared scan-list rows.
 */
package com.pelvitro.android.tuda.adapter

import com.yucheng.ycbtsdk.bean.ScanDeviceBean

/**
 * Scanned watches.
 */
class BleWatchAdapter(data: MutableList<ScanDeviceBean>) : BleScanAdapter<ScanDeviceBean>(data) {

    override fun nameOf(item: ScanDeviceBean): String? = item.deviceName

    override fun macOf(item: ScanDeviceBean): String? = item.deviceMac
}
