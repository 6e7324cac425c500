/*
 * Bottom sheet that scans for BLE devices through BleEllipticalManager, lists them, and connects
 * to the one the user taps. show builds the sheet and adapter, then starts a scan. Results flow
 * through onScanning into addData, while a finished or failed scan goes to stopScan. Connection
 * events from connect update the adapter's rows and the header, and are forwarded to the caller's
 * OnDeviceCallback.
 */
package com.pelvitro.android.tuda.dialog

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.adapter.BleDeviceAdapter
import com.pelvitro.android.tuda.ble.BleEllipticalManager
import com.pelvitro.android.tuda.databinding.DialogDeviceListBinding

/**
 * 扫描蓝牙设备-椭圆机
 */
class EllipticalDeviceScanDialog(val context: Context, val layoutInflater: LayoutInflater) {

    private val TAG = "EllipticalDeviceScanDialog"

    private var dialog: BottomSheetDialog? = null
    private var vb: DialogDeviceListBinding? = null

    /**
     * Found devices in discovery order. address holds each device's address at the same index and
     * is used to skip duplicates; both lists are cleared at each scan start.
     */
    private val data = mutableListOf<BleDevice>()
    private val address = mutableListOf<String>()
    private var bleDeviceAdapter: BleDeviceAdapter? = null

    private var callback: OnDeviceCallback? = null

    /**
     * vb, dialog and the adapter stay null until this runs, so the ?. calls in the other methods
     * do nothing before it.
     */
    fun show(callback: OnDeviceCallback) {
        this.callback = callback
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        vb = DialogDeviceListBinding.inflate(layoutInflater)
        bleDeviceAdapter = BleDeviceAdapter(data)
        // A tap stops scanning first. If a device is already connected and has the same address,
        // the tap is ignored. Otherwise the old link is dropped and the rows and title are reset
        // before connecting to the new device.
        bleDeviceAdapter?.setOnItemClickListener { adapter, _, position ->
            if (adapter is BleDeviceAdapter) {
                //停止扫描
                BleEllipticalManager.stopScan()
                val item = adapter.getItem(position)
                if (BleEllipticalManager.hasElliptical()) {
                    val currentElliptical = BleEllipticalManager.ellipticalDevice!!
                    if (currentElliptical.getDevice().address == item.getDevice().address) {
                        //已连接状态下选择的还是原来设备
                        return@setOnItemClickListener
                    }
                    // onDisConnected resets the rows and title only for non-active disconnects, so
                    // the reset is done here directly.
                    BleEllipticalManager.disconnect()
                    adapter.setConnectFail()
                    updateTitle(null)
                    connect(item)
                } else {
                    connect(item)
                }
            }
        }
        vb?.let {
            //关闭
            it.ivClose.setOnClickListener {
                dialog!!.dismiss()
            }
            it.btnSearchAgain.setOnClickListener {
                startScan()
            }
            //list
            val rvList = it.rvList
            rvList.layoutManager = LinearLayoutManager(
                rvList.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            rvList.adapter = bleDeviceAdapter
        }
        dialog?.setContentView(vb!!.root)
        dialog?.show()
        //蓝牙连接的配置
        BleEllipticalManager.initEllipticalConfig()
        //开始扫描
        startScan()

    }


    /**
     * null means no connection: it shows the placeholder name, the disconnected icon, "Not
     * connected" and the grey colour. A device shows its name, the connected icon and "Connected"
     * in the other colour.
     */
    private fun updateTitle(ellipticalDevice: BleDevice?) {
        vb?.let {
            it.tvDeviceName.text = if (ellipticalDevice != null) ellipticalDevice.getName() else "No Device Connected"
            val drawable = ContextCompat.getDrawable(
                context,
                if (ellipticalDevice != null) R.mipmap.ic_equipment_connected else R.mipmap.ic_equipment_disconnected
            )
            it.tvDeviceState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            it.tvDeviceState.text = if (ellipticalDevice != null) "Connected" else "Not connected"
            it.tvDeviceState.setTextColor(
                Color.parseColor(
                    if (ellipticalDevice != null) "#FFCF2121" else "#ffc7c7c9"
                )
            )
        }
    }

    /**
     * A failed connect is reported to the caller as onDisconnect, the same as a dropped link.
     */
    private fun connect(device: BleDevice) {
        BleEllipticalManager.connect(device, object : BleGattCallback() {
            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                callback?.onDisconnect()
                bleDeviceAdapter?.setConnectFail()
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                // The row is marked using the address of the device passed to connect, while the
                // title uses the device object the library returns.
                bleDeviceAdapter?.setConnected(device.getDevice().address)
                updateTitle(bleDevice)
                callback?.onConnected()
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                // Only disconnects the code did not ask for reset the row and title here.
                // onDisconnect is forwarded either way.
                if (!isActiveDisConnected) {
                    bleDeviceAdapter?.setConnectFail()
                    updateTitle(null)
                }
                callback?.onDisconnect()
            }

            override fun onStartConnect() {
                bleDeviceAdapter?.setConnecting(device.getDevice().address)
            }
        })
    }

    /**
     * A device is added only if its address is not yet in address, so repeated results from one
     * device give a single row. The empty-list branch is the same add without the lookup.
     */
    fun addData(device: BleDevice) {
        if (address.size == 0) {
            data.add(device)
            address.add(device.getDevice().address)
            bleDeviceAdapter?.addData(device)
        } else {
            if (!address.contains(device.getDevice().address)) {
                data.add(device)
                address.add(device.getDevice().address)
                bleDeviceAdapter?.addData(device)
            }
        }

    }

    private fun startScan() {
        data.clear()
        address.clear()
        vb?.let {
            it.llData.visibility = View.VISIBLE
            it.llEmpty.visibility = View.GONE
        }
        // Resets the shown rows to match the just-cleared lists. The list view is made visible
        // again in case the last scan ended empty.
        bleDeviceAdapter?.setNewInstance(null)
        BleEllipticalManager.startScan(object : BleScanCallback() {
            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                Log.d(TAG, "onScanFinished")
                stopScan(scanResultList)
            }

            override fun onScanStarted(success: Boolean) {
                if (success) {
                    context.toast("Scanning...")
                } else {
                    // A scan that fails to start is handled as a scan with no results, which
                    // switches to the empty view.
                    stopScan(null)
                    context.toast("Scan Error")
                }
            }

            override fun onScanning(bleDevice: BleDevice?) {
                // Unnamed devices are skipped here and again in stopScan, so they never enter
                // either list.
                if (bleDevice == null || bleDevice.getName() == null) {
                    return
                }
                addData(bleDevice)
                Log.d(TAG, "onScanning: ${bleDevice.getDevice()}")
            }

            override fun onLeScan(bleDevice: BleDevice?) {
            }

        })
    }

    /**
     * Rebuilds data and address from the final results without touching the adapter, skipping null
     * and unnamed entries. The empty view appears only when no results remain.
     */
    fun stopScan(scanResultList: List<BleDevice>?) {
        data.clear()
        address.clear()
        scanResultList?.let {
            for (device in it) {
                device ?: continue
                if (device.getName() == null) continue
                data.add(device)
                address.add(device.getDevice().address)
            }
        }
        // A non-empty result leaves visibility unchanged, because startScan already made the list
        // visible.
        if (data.isEmpty()) {
            //显示data empty
            vb?.let {
                it.llData.visibility = View.GONE
                it.llEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * onDisconnect also stands for a failed connect attempt.
     */
    interface OnDeviceCallback {
        fun onConnected()
        fun onDisconnect()
    }
}
