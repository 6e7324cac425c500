/*
 * Lists nearby Bluetooth LE devices in a bottom sheet and connects to the one the user taps,
 * through BleTreadmillManager. show() builds the sheet and adapter, initializes the treadmill
 * config and starts a scan. Named scan results are de-duplicated by address into the data and
 * address lists and the adapter. A tap stops the scan, disconnects any other treadmill first, then
 * connects. Connection events update the adapter rows, the header and the OnDeviceCallback. Before
 * show(), vb and bleDeviceAdapter are null, so the null-safe calls elsewhere do nothing.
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
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.databinding.DialogDeviceListBinding

class TreadmillDeviceScanDialog(
    val context: Context,
    val layoutInflater: LayoutInflater
) {

    private val TAG = "DeviceDialog"


    private var dialog: BottomSheetDialog? = null

    /**
     * data and address are filled together and cleared together. address is what addData checks to
     * reject repeated devices.
     */
    private val data = ArrayList<BleDevice>()
    private val address = ArrayList<String>()
    private var bleDeviceAdapter: BleDeviceAdapter? = null

    private var callback: OnDeviceCallback? = null

    private var vb: DialogDeviceListBinding? = null

    /**
     * Every call makes a new sheet, binding and adapter and replaces the callback, so it is meant
     * to be called once per display.
     */
    fun show(callback: OnDeviceCallback) {
        this.callback = callback
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        vb = DialogDeviceListBinding.inflate(layoutInflater)
        bleDeviceAdapter = BleDeviceAdapter(data)
        bleDeviceAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                if (adapter is BleDeviceAdapter) {
                    // Scanning is stopped before any connect attempt, whichever branch follows.
                    BleTreadmillManager.stopScan()
                    val item = adapter.getItem(position)
                    if (BleTreadmillManager.hasTreadmill()) {
                        val treadmillDevice = BleTreadmillManager.treadmillDevice!!
                        // Tapping the treadmill that is already connected is ignored.
                        if (treadmillDevice.device.address == item.device.address) {
                            return@setOnItemClickListener
                        } else {

                            // Switching devices: the current link is dropped first, then all rows
                            // and the header are reset to the disconnected look, and only then is
                            // the new device connected.
                            BleTreadmillManager.disconnect()

                            adapter.setConnectFail()

                            updateTitle(null)

                            connect(item)
                        }
                    } else {
                        connect(item)
                    }


                }
            }
        }

        vb?.run {
            ivClose.setOnClickListener {
                dialog?.dismiss()
            }

            btnSearchAgain.setOnClickListener {
                startScan()
            }

            rvList.run {
                layoutManager = LinearLayoutManager(context)
                adapter = bleDeviceAdapter
            }

        }

        // vb was assigned a few lines above, so the non-null assertion holds here.
        dialog?.setContentView(vb!!.root)
        dialog?.show()

        // The treadmill config is initialized before the first scan so the scan starts from it.
        BleTreadmillManager.initTreadmillConfig()

        startScan()
    }


    /**
     * A null device shows the disconnected text, icon and grey colour. A non-null device shows its
     * name, the connected icon and red "Connected".
     */
    private fun updateTitle(device: BleDevice?) {
        vb?.run {
            tvDeviceName.text = if (device != null) device.name else "No Device Connected"
            val drawable = ContextCompat.getDrawable(
                context,
                if (device != null) R.mipmap.ic_equipment_connected else R.mipmap.ic_equipment_disconnected
            )
            tvDeviceState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tvDeviceState.text = if (device != null) "Connected" else "Not connected"
            tvDeviceState.setTextColor(Color.parseColor(if (device != null) "#FFCF2121" else "#ffc7c7c9"))
        }
    }

    private fun connect(device: BleDevice) {
        BleTreadmillManager.connect(device, object : BleGattCallback() {
            override fun onStartConnect() {
                bleDeviceAdapter?.setConnecting(device.device.address)
            }

            // A failed attempt is reported to the caller as a disconnect, and the row's connecting
            // state is cleared.
            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                this@TreadmillDeviceScanDialog.callback?.onDisconnect()
                bleDeviceAdapter?.setConnectFail()
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                bleDeviceAdapter?.setConnected(device.device.address)
                updateTitle(bleDevice)
                this@TreadmillDeviceScanDialog.callback?.onConnected()
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                // Rows and the header are reset only for a non-active disconnect. For an active
                // disconnect, the click handler has already reset them. onDisconnect is sent in
                // both cases.
                if (!isActiveDisConnected) {
                    bleDeviceAdapter?.setConnectFail()
                    updateTitle(null)
                }
                this@TreadmillDeviceScanDialog.callback?.onDisconnect()
            }
        })
    }

    /**
     * Both branches do the same thing; the empty case just skips the lookup. A device whose
     * address is already listed is dropped, so repeated scan reports of one address give one row.
     */
    fun addData(device: BleDevice) {
        if (address.size == 0) {
            this.data.add(device)
            this.address.add(device.device.address)
            bleDeviceAdapter?.addData(device)
        } else {
            if (!address.contains(device.device.address)) {
                this.data.add(device)
                this.address.add(device.device.address)
                bleDeviceAdapter?.addData(device)
            }
        }
    }

    private fun startScan() {
        // Starts each scan from empty lists and an empty adapter, with the data view shown and the
        // empty view hidden.
        data.clear()
        address.clear()
        vb?.llData?.visibility = View.VISIBLE
        vb?.llEmpty?.visibility = View.GONE
        bleDeviceAdapter?.setNewInstance(null)
        BleTreadmillManager.startScan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                if (success) {
                    context.toast("Scanning...")
                } else {
                    // If the scan fails to start, stopScan(null) clears the lists and shows the
                    // empty view.
                    stopScan(null)
                    context.toast("Scan Error")
                }
            }

            override fun onScanning(result: BleDevice?) {
                // Devices without a name are never listed.
                if (result?.name == null) {
                    return
                }
                addData(result)
                Log.d(TAG, "onScanning: ${result.device}")
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                Log.d(TAG, "onScanFinished")
                // When the scan finishes, the lists are rebuilt from the library's final result
                // list instead of the incremental ones.
                stopScan(scanResultList)
            }

            override fun onLeScan(bleDevice: BleDevice?) {
            }
        })

    }

    /**
     * Rebuilds data and address from the final scan results and skips null and unnamed entries. An
     * empty result shows the empty view.
     */
    fun stopScan(scanResultList: List<BleDevice?>?) {
        data.clear()
        address.clear()

        scanResultList?.forEach {
            if (it?.name == null) {
                return@forEach
            }
            data.add(it)
            address.add(it.device.address)
        }

        // Only the visibility changes here, to show the empty view when nothing named was found.
        // The adapter rows are left as they are.
        if (data.isEmpty()) {
            vb?.llData?.visibility = View.GONE
            vb?.llEmpty?.visibility = View.VISIBLE
        }

    }

    /**
     * onConnected follows a successful connection. onDisconnect follows a failed attempt and every
     * disconnect, whether active or not.
     */
    interface OnDeviceCallback {
        fun onConnected()
        fun onDisconnect()
    }

}
