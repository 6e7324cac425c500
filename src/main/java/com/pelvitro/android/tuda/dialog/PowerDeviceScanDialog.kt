/*
 * Shows a bottom sheet that the user cannot dismiss by back press or outside touch, scans for BLE
 * devices, lists the named ones and connects to the one tapped. `number` picks the manager: 1 uses
 * BlePower1Manager, and any other value uses BlePower2Manager, with every scan, connect and stop
 * step branching the same way. show must run first, because it creates the dialog, binding and
 * adapter, configures the manager and starts the first scan; before that, vb and bleDeviceAdapter
 * are null and the `?.` calls skip their UI work. While scanning, onScanning feeds addData, and
 * when the scan ends stopScan rebuilds the lists from the final result. BleGattCallback results
 * update row state and the title, then go to the OnDeviceCallback given to show.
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
import com.pelvitro.android.tuda.ble.BlePower1Manager
import com.pelvitro.android.tuda.ble.BlePower2Manager
import com.pelvitro.android.tuda.databinding.DialogDeviceListBinding

/**
 * <pre>
 *     description : 蓝牙设备扫描
 * </pre>
 */
class PowerDeviceScanDialog(
    val context: Context,
    val number: Int,
    val layoutInflater: LayoutInflater
) {
    /**
     * Created fresh on each show call and dismissed only by the close icon.
     */
    private var dialog: BottomSheetDialog? = null

    private var vb: DialogDeviceListBinding? = null

    private val TAG: String = "DeviceDialog"

    /**
     * data and address grow together, so address[i] is the MAC of data[i]; address exists only for
     * the duplicate check in addData.
     */
    private val data: MutableList<BleDevice> = ArrayList()
    private val address: MutableList<String> = ArrayList()

    private var bleDeviceAdapter: BleDeviceAdapter? = null

    /**
     * Receives connection results; it stays null until show runs, so earlier results are dropped.
     */
    private var callback: OnDeviceCallback? = null

    fun show(callback: OnDeviceCallback) {
        this.callback = callback
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        // Together with setCancelable(false), this leaves ivClose as the only way to close the
        // sheet.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        vb = DialogDeviceListBinding.inflate(layoutInflater)
        bleDeviceAdapter = BleDeviceAdapter(data)
        // Tapping stops the scan first. If the tapped device is already the connected one, nothing
        // else happens. For example, if the device with MAC A is connected, tapping A does
        // nothing, while tapping B disconnects A, resets the rows and title, and connects B.
        bleDeviceAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (adapter is BleDeviceAdapter) {
                if (number == 1) {
                    BlePower1Manager.stopScan()
                    val bleDevice = adapter.getItem(position)
                    if (BlePower1Manager.hasPower()) {
                        // The `!!` relies on hasPower() being true only while getPowerDevice()
                        // returns a device.
                        val bleDeviceTmp = BlePower1Manager.getPowerDevice()!!
                        if (bleDeviceTmp.device.address != bleDevice.device.address) {
                            BlePower1Manager.disconnect()
                            adapter.setConnectFail()
                            updateTitle(null)
                            connect(bleDevice)
                        }
                    } else {
                        connect(bleDevice)
                    }
                } else {
                    BlePower2Manager.stopScan()
                    val bleDevice = adapter.getItem(position)
                    if (BlePower2Manager.hasPower()) {
                        val bleDeviceTmp = BlePower2Manager.getPowerDevice()!!
                        if (bleDeviceTmp.device.address != bleDevice.device.address) {
                            BlePower2Manager.disconnect()
                            adapter.setConnectFail()
                            updateTitle(null)
                            connect(bleDevice)
                        }
                    } else {
                        connect(bleDevice)
                    }
                }
            }
        }

        vb!!.ivClose.setOnClickListener {
            dialog!!.dismiss()
        }
        // startScan wipes the current list, so any rows from the previous scan disappear before
        // new results come in.
        vb!!.btnSearchAgain.setOnClickListener {
            startScan()
        }

        vb!!.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bleDeviceAdapter
        }
        dialog!!.setContentView(vb!!.root)
        dialog!!.show()

        // The manager is configured once per show, after the sheet is visible and before the first
        // startScan.
        if (number == 1) {
            BlePower1Manager.initPowerConfig()
        } else {
            BlePower2Manager.initPowerConfig()
        }

        startScan()
    }

    /**
     * A null device means disconnected: it sets the placeholder name, the disconnected icon, the
     * "Not connected" text and the second ARGB colour.
     */
    private fun updateTitle(device: BleDevice?) {
        vb?.apply {
            tvDeviceName.text = if (device != null) device.name else "No Device Connected"
            val drawable = ContextCompat.getDrawable(
                context,
                if (device != null) R.mipmap.ic_equipment_connected else R.mipmap.ic_equipment_disconnected
            )
            tvDeviceState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tvDeviceState.text = if (device != null) "Connected" else "Not connected"
            tvDeviceState.setTextColor(
                Color.parseColor(
                    if (device != null) {
                        "#FFCF2121"
                    } else {
                        "#ffc7c7c9"
                    }
                )
            )
        }
    }

    /**
     * Both branches install identical callbacks. The only difference is which manager performs the
     * connection.
     */
    private fun connect(device: BleDevice) {
        if (number == 1) {
            BlePower1Manager.connect(device, object : BleGattCallback() {
                override fun onStartConnect() {
                    bleDeviceAdapter?.setConnecting(device.device.address)
                }

                // A failed attempt is reported to the caller as onDisconnect, so the caller cannot
                // tell a failed connect from a dropped link.
                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                    callback?.onDisconnect()
                    bleDeviceAdapter?.setConnectFail()
                }

                override fun onConnectSuccess(
                    bleDevice: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    // The row is marked using the address of the device that was tapped, while the
                    // title uses the BleDevice the library returns.
                    bleDeviceAdapter?.setConnected(device.device.address)
                    updateTitle(bleDevice)
                    callback?.onConnected()
                }

                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    device: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    // Per FastBle, isActiveDisConnected is true when the app called disconnect
                    // itself. The click path has already reset the rows and title in that case, so
                    // only an unexpected drop resets them here. The caller is notified either way.
                    if (!isActiveDisConnected) {
                        bleDeviceAdapter?.setConnectFail()
                        updateTitle(null)
                    }
                    callback?.onDisconnect()
                }
            })
        } else {
            BlePower2Manager.connect(device, object : BleGattCallback() {
                override fun onStartConnect() {
                    bleDeviceAdapter?.setConnecting(device.device.address)
                }

                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                    callback?.onDisconnect()
                    bleDeviceAdapter?.setConnectFail()
                }

                override fun onConnectSuccess(
                    bleDevice: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    bleDeviceAdapter?.setConnected(device.device.address)
                    updateTitle(bleDevice)
                    callback?.onConnected()
                }

                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    device: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    if (!isActiveDisConnected) {
                        bleDeviceAdapter?.setConnectFail()
                        updateTitle(null)
                    }
                    callback?.onDisconnect()
                }
            })
        }
    }

    /**
     * Adds only devices whose MAC is not yet listed, so repeated advertisements from one device
     * produce one row. For example, results A, B, A give two rows.
     */
    fun addData(device: BleDevice) {
        if (address.size == 0) {
            data.add(device)
            address.add(device.device.address)
            bleDeviceAdapter?.addData(device)
        } else if (!address.contains(device.device.address)) {
            data.add(device)
            address.add(device.device.address)
            bleDeviceAdapter?.addData(device)
        }
    }

    /**
     * Clears both lists and the adapter, and switches back to the data panel, so an earlier empty
     * state does not stay visible during a new scan.
     */
    private fun startScan() {
        data.clear()
        address.clear()
        vb?.apply {
            llData.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE
        }
        bleDeviceAdapter?.setNewInstance(null)
        if (number == 1) {
            BlePower1Manager.startScan(object : BleScanCallback() {
                override fun onLeScan(bleDevice: BleDevice?) {
                }

                // If the scan fails to start, stopScan(null) empties the lists and shows the empty
                // panel before the error toast.
                override fun onScanStarted(success: Boolean) {
                    if (success) {
                        context.toast("Scanning...")
                    } else {
                        stopScan(null)
                        context.toast("Scan Error")
                    }
                }


                override fun onScanning(bleDevice: BleDevice?) {
                    // Results that are null or have no advertised name are ignored, which matches
                    // the filter stopScan applies to the final list.
                    if (bleDevice == null) return
                    if (bleDevice.name == null) return
                    addData(bleDevice)
                    Log.d(TAG, "onScanning: ${bleDevice.device}")
                }

                // The library's final list replaces the data built up through addData.
                override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                    Log.d(TAG, "onScanFinished")
                    stopScan(scanResultList)
                }
            })
        } else {
            BlePower2Manager.startScan(object : BleScanCallback() {
                override fun onLeScan(bleDevice: BleDevice?) {
                }

                override fun onScanStarted(success: Boolean) {
                    if (success) {
                        context.toast("Scanning...")
                    } else {
                        stopScan(null)
                        context.toast("Scan Error")
                    }
                }


                override fun onScanning(bleDevice: BleDevice?) {
                    if (bleDevice == null) return
                    if (bleDevice.name == null) return
                    addData(bleDevice)
                    Log.d(TAG, "onScanning: ${bleDevice.device}")
                }

                override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                    Log.d(TAG, "onScanFinished")
                    stopScan(scanResultList)
                }
            })
        }
    }


    /**
     * Rebuilds data and address from the final scan result and skips null and unnamed entries.
     * Unlike onScanning, it does not filter by duplicate address and does not update the adapter.
     * Null or empty input shows the empty panel.
     */
    fun stopScan(scanResultList: List<BleDevice?>?) {
        data.clear()
        address.clear()
        if (scanResultList != null) {
            for (e in scanResultList) {
                if (e == null || e.name == null) continue
                data.add(e)
                address.add(e.device.address)
            }
        }
        // A non-empty result leaves the data panel as startScan set it.
        if (data.isEmpty()) {
            vb?.apply {
                llData.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            }
        }
    }


    /**
     * onDisconnect fires both when a connection attempt fails and when an established link ends.
     */
    interface OnDeviceCallback {
        fun onConnected()
        fun onDisconnect()
    }
}
