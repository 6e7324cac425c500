/*
 * Lists watches found by a BLE scan through BleWatchManager in a bottom sheet and connects to the
 * one the user taps. show() builds the sheet and adapter, then starts a scan. Each scan result
 * passes through addData, which drops repeated addresses. A non-zero scan code ends in stopScan,
 * which swaps to the empty view if nothing was found. A tap stops the scan and first disconnects
 * any other connected watch; connect() then reports the result on the main thread to the adapter,
 * the title and the caller's OnDeviceCallback.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.adapter.BleWatchAdapter
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.databinding.DialogDeviceListBinding
import com.yucheng.ycbtsdk.bean.ScanDeviceBean
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Scan / connect a **watch**. All BLE operations go through [BleWatchManager].
 */
class WatchDeviceScanDialog(
    val context: Context,
    val layoutInflater: LayoutInflater
) {

    private lateinit var vb: DialogDeviceListBinding
    private val TAG = "WatchDeviceScanDialog"
    private lateinit var dialog: BottomSheetDialog
    private lateinit var bleDeviceAdapter: BleWatchAdapter
    /**
     * data and address are kept in step: each accepted device adds one entry to both, and
     * startScan clears both.
     */
    private val data = mutableListOf<ScanDeviceBean>()
    private val address = mutableListOf<String>()
    private var callback: OnDeviceCallback? = null

    fun show(callback: OnDeviceCallback?) {
        this.callback = callback
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        // The sheet cannot be closed by tapping outside or pressing back, only by the close icon.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        vb = DialogDeviceListBinding.inflate(layoutInflater)

        bleDeviceAdapter = BleWatchAdapter(data)
        bleDeviceAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter is BleWatchAdapter) {
                BleWatchManager.stopScan()
                val item = adapter.getItem(position)
                if (BleWatchManager.hasWatch()) {
                    // Tapping the watch that is already connected does nothing beyond stopping the
                    // scan.
                    if (BleWatchManager.getWatchDeviceMac() == item.deviceMac) return@setOnItemClickListener
                    // Disconnect the current watch, then connect the new one
                    BleWatchManager.disconnect()
                    adapter.setConnectFail()
                    updateTitle()
                    connect(item.deviceMac)
                } else {
                    connect(item.deviceMac)
                }
            }
        }

        vb.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        vb.btnSearchAgain.setOnClickListener {
            startScan()
        }

        with(vb.rvList) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = bleDeviceAdapter
        }
        dialog.setContentView(vb.root)
        dialog.show()
        startScan()
    }

    private fun updateTitle() {
        // Guards against calls that arrive before show() has inflated the binding.
        if (!::vb.isInitialized) return
        vb.tvDeviceName.text = if (BleWatchManager.hasWatch())
            BleWatchManager.getWatchDeviceName()
        else
            "No Device Connected"
        vb.tvDeviceState.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context,
                if (BleWatchManager.hasWatch()) R.mipmap.ic_equipment_connected else R.mipmap.ic_equipment_disconnected
            ),
            null, null, null
        )
        // Red text means connected; light grey means not connected.
        val strColor = if (BleWatchManager.hasWatch()) "#FFCF2121" else "#ffc7c7c9"
        vb.tvDeviceState.text = if (BleWatchManager.hasWatch()) "Connected" else "Not connected"
        vb.tvDeviceState.setTextColor(Color.parseColor(strColor))
    }

    private fun connect(mac: String) {
        if (::bleDeviceAdapter.isInitialized) {
            bleDeviceAdapter.setConnecting(mac)
        }
        // The status callback is posted to the main thread before any view work. Status 0 marks
        // the row connected and calls onConnected; status 1 or 2 resets the rows and calls
        // onDisconnect; any other status is ignored.
        BleWatchManager.connect(mac) { status ->
            AndroidSchedulers.mainThread().scheduleDirect {
                when (status) {
                    0 -> {
                        if (::bleDeviceAdapter.isInitialized) {
                            bleDeviceAdapter.setConnected(mac)
                        }
                        updateTitle()
                        callback?.onConnected()
                    }
                    1, 2 -> {
                        if (::bleDeviceAdapter.isInitialized) bleDeviceAdapter.setConnectFail()
                        callback?.onDisconnect()
                    }
                }
            }
        }
    }

    fun addData(device: ScanDeviceBean) {
        // Both branches add a device only when its address is new; the empty case just skips the
        // lookup. For example, a second result for an address already in address is dropped.
        if (address.size == 0) {
            data.add(device)
            address.add(device.device.address)
            // If show() has not yet created the adapter, the device is only stored in data and
            // address.
            if (::bleDeviceAdapter.isInitialized) {
                bleDeviceAdapter.addData(device)
            }
        } else {
            if (!address.contains(device.device.address)) {
                data.add(device)
                address.add(device.device.address)
                if (::bleDeviceAdapter.isInitialized) {
                    bleDeviceAdapter.addData(device)
                }
            }
        }
    }

    private fun startScan() {
        // A new scan starts from an empty list and shows the list view again, undoing the empty
        // state set by stopScan.
        data.clear()
        address.clear()
        if (::vb.isInitialized) {
            vb.llData.visibility = View.VISIBLE
            vb.llEmpty.visibility = View.GONE
        }
        if (::bleDeviceAdapter.isInitialized) {
            bleDeviceAdapter.setNewInstance(null)
        }
        BleWatchManager.startScan { code, device ->
            Log.d(TAG, "onScanResponse: $code , device-> ${device?.deviceName}")
            // Code 0 carries a device; any other code is treated as the end of the scan.
            if (code == 0) {
                addData(device)
            } else {
                stopScan()
            }
        }
    }

    fun stopScan() {
        // Only the views change here, and only when no device was found; this method does not call
        // BleWatchManager to stop scanning.
        if (data.isEmpty() && ::vb.isInitialized) {
            vb.llData.visibility = View.GONE
            vb.llEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Supplied to show(); its methods are called on the main thread after a connect attempt.
     */
    interface OnDeviceCallback {
        fun onConnected()
        fun onDisconnect()
    }
}
