/*
 * Base list for scanned BLE devices. Subclasses supply each item's name and MAC. The adapter keeps
 * one connecting MAC and one connected MAC, which the three setters switch between before
 * redrawing every row.
 */
package com.pelvitro.android.tuda.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R

/**
 * Scanned devices of one kind. Each row shows the device's name, MAC and its connection state.
 */
abstract class BleScanAdapter<T>(data: MutableList<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_ble_device, data) {

    private var connectingMac: String? = null
    private var connectedMac: String? = null

    abstract fun nameOf(item: T): String?

    abstract fun macOf(item: T): String?

    override fun convert(holder: BaseViewHolder, item: T) {
        holder.setText(R.id.tvName, nameOf(item))
            .setText(R.id.tvMac, macOf(item))
        // Each setter leaves at most one of the two fields set, so a row matches at most one
        // branch; a row whose MAC matches neither field shows Connect.
        when (macOf(item)) {
            connectedMac -> holder.setText(R.id.tvState, "Connected")
                .setTextColor(R.id.tvState, Color.parseColor("#FFCF2121"))

            connectingMac -> holder.setText(R.id.tvState, "Connecting...")
                .setTextColor(R.id.tvState, Color.parseColor("#FF999999"))

            else -> holder.setText(R.id.tvState, "Connect")
                .setTextColor(R.id.tvState, Color.parseColor("#FFC7C7C9"))
        }
    }

    /**
     * Clears connectedMac, so a row that was connected falls back to Connect while the new device
     * connects.
     */
    fun setConnecting(mac: String) {
        connectingMac = mac
        connectedMac = null
        notifyDataSetChanged()
    }

    /**
     * Connecting ends, so the row that was showing Connecting... now reads Connected.
     */
    fun setConnected(mac: String) {
        connectingMac = null
        connectedMac = mac
        notifyDataSetChanged()
    }

    /**
     * Clears both fields, so every row shows Connect again.
     */
    fun setConnectFail() {
        connectingMac = null
        connectedMac = null
        notifyDataSetChanged()
    }
}
