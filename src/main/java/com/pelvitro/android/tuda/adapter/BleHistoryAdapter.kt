/*
 * Lists saved MAC addresses of one device type in item_ble_device rows. Every row shows the same
 * stored name for that type, and setConnected marks one address so that its row redraws as
 * connected.
 */
package com.pelvitro.android.tuda.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.constants.DeviceType

/**
 * Saved device MAC addresses of one device type. The row of the connected device shows as
 * connected.
 */
class BleHistoryAdapter(private val deviceType: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ble_device, data) {

    private var connectedMac: String? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, DeviceType.getBleDeviceName(deviceType))
            .setText(R.id.tvMac, item)
        // Plain string equality: connectedMac starts null and never matches a MAC, so until
        // setConnected runs every row reads Not connected.
        if (item == connectedMac) {
            holder.setText(R.id.tvState, "Connected")
                .setTextColor(R.id.tvState, Color.parseColor("#FFCF2121"))
        } else {
            holder.setText(R.id.tvState, "Not connected")
                .setTextColor(R.id.tvState, Color.parseColor("#FFC7C7C9"))
        }
    }

    fun setConnected(mac: String) {
        connectedMac = mac
        // Redraws all rows, because both the previously connected row and the new one change.
        notifyDataSetChanged()
    }
}
