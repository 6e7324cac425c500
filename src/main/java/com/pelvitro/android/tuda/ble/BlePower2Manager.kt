/*
 * Keeps one connection to a second power device through FastBle and relays its state and parsed
 * readings to the app through EventBus. connect stores the caller's callback and routes the
 * connection through the shared bleGattCallback. That callback records the device in powerDevice,
 * saves its address and name, posts state events and then requests an MTU. Once connected,
 * requestPowerData sends two reset commands and a target weight, then subscribes to notifications,
 * which are parsed and posted; stopPowerData and disconnect undo this. Every command and query
 * does nothing while powerDevice is null, so a connection must succeed first.
 */
package com.pelvitro.android.tuda.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.text.TextUtils
import android.util.Log
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.model.PowerStatusData
import com.pelvitro.android.tuda.utils.DataParseHelper
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * 动力设备2 蓝牙管理类
 */
object BlePower2Manager {

    private const val TAG = "BlePower2Manager"

    /**
     * Set only in onConnectSuccess and cleared on disconnect; every command method checks it
     * first, so it gates all writes and notifications.
     */
    private var powerDevice: BleDevice? = null
    /**
     * Listener from the latest connect call; each later call replaces it, and bleGattCallback
     * forwards every event to it alongside its own handling.
     */
    private var connectCallback: BleGattCallback? = null

    /**
     * Holds the most recent parsed notification whose state is 1; readings in any other state are
     * posted but not stored here.
     */
    internal var lastPowerStatusData: PowerStatusData? = null

    /**
     * Returns true only when a device was recorded and FastBle still reports it as connected; a
     * null device short-circuits to false.
     */
    fun hasPower(): Boolean {
        if (powerDevice == null) {
            return false
        }
        return BleManager.getInstance().isConnected(powerDevice)
    }

    fun getLastData(): PowerStatusData? {
        return lastPowerStatusData
    }

    fun getPowerDevice(): BleDevice? {
        return powerDevice
    }

    /**
     * Must run before startScan so the library scans only for devices matching the name filter
     * (fuzzy match, first argument true), stops after 5000 ms and does not connect automatically.
     */
    fun initPowerConfig() {
        val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
            .setDeviceName(true, "Realtek")
            .setAutoConnect(false)
            .setScanTimeOut(5000) // 扫描超时时间
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    fun startScan(callback: BleScanCallback) {
        BleManager.getInstance().scan(callback)
    }

    fun stopScan() {
        // Cancels only while a scan is running, so calling this when idle does nothing.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
    }

    /**
     * Both overloads give the library the shared bleGattCallback rather than the caller's
     * callback, so local state and events are handled around the caller's notification.
     */
    fun connect(macAddress: String, callback: BleGattCallback?) {
        this.connectCallback = callback
        BleManager.getInstance().connect(macAddress, bleGattCallback)
    }

    fun connect(bleDevice: BleDevice, callback: BleGattCallback) {
        this.connectCallback = callback
        BleManager.getInstance().connect(bleDevice, bleGattCallback)
    }


    /**
     * Each event posts a PowerStatusData with a fixed state code and forwards the event to
     * connectCallback: 100 on start, 101 on failure, 200 on success and -1 on disconnect.
     */
    private val bleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {
            Log.d(TAG, "onStartConnect: ")
            EventBus.getDefault().post(PowerStatusData(state = 100))
            connectCallback?.onStartConnect()
        }

        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            Log.e(TAG, "onConnectFail: $exception")
            EventBus.getDefault().post(PowerStatusData(state = 101))
            connectCallback?.onConnectFail(bleDevice, exception)
        }

        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
            Log.d(TAG, "onConnectSuccess: ")
            powerDevice = bleDevice
            powerDevice?.let {
                // Saves this device as the second slot; if the first slot's saved address is the
                // same device, that slot's address and name are removed. For example, connecting a
                // device already stored under power_address1 leaves it only under power_address2.
                PropertyManager.set("power_address2", it.device.address)
                val address = PropertyManager.getString("power_address1")
                if (!TextUtils.isEmpty(address) && address == it.device.address) {
                    PropertyManager.removeKey("power_address1")
                    PropertyManager.removeKey("power_name1")
                }
                Log.d(TAG, "onConnectSuccess name: ${it.name}")
                // An empty name leaves any previously saved power_name2 in place.
                if (!TextUtils.isEmpty(it.name)) {
                    PropertyManager.set("power_name2", it.name)
                }
            }

            connectCallback?.onConnectSuccess(bleDevice, gatt, status)
            EventBus.getDefault().post(PowerStatusData(state = 200))
            // Pauses 100 ms on the callback's thread between the success events and the MTU
            // request.
            Thread.sleep(100)
            setMtu()
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean, device: BleDevice,
            gatt: BluetoothGatt, status: Int
        ) {
            Log.d(TAG, "onDisConnected: ")
            powerDevice = null
            initParams()
            connectCallback?.onDisConnected(isActiveDisConnected, device, gatt, status)
            EventBus.getDefault().post(PowerStatusData(state = -1))
        }

    }

    private fun setMtu() {
        powerDevice?.let {
            // Requests an MTU of 42; success and failure are only logged, so nothing waits on the
            // result.
            BleManager.getInstance().setMtu(it, 42, object : BleMtuChangedCallback() {
                override fun onSetMTUFailure(exception: BleException?) {
                    Log.e(TAG, "onSetMTUFailure: $exception")
                }

                override fun onMtuChanged(mtu: Int) {
                    Log.d(TAG, "onMtuChanged: $mtu")
                }
            })
        }
    }

    /**
     * Order matters: two reset commands, then a target weight of 5, then the notification
     * subscription, each separated by 150 ms on the calling thread, so this blocks for at least
     * 450 ms. The writes pass no callback, so their results are not awaited.
     */
    fun requestPowerData() {
        powerDevice?.let {
            resetData()
            Thread.sleep(150)
            setTargetWeight(5, null)
            Thread.sleep(150)
            BleManager.getInstance().notify(
                it,
                "54430001-0354-432d-4a53-2d5031fbffff",
                "0000ffe2-0000-1000-8000-00805f9b34fb",
                false,
                object : BleNotifyCallback() {

                    override fun onNotifySuccess() {
                        Log.d(TAG, "requestPowerData onNotifySuccess")
                    }

                    override fun onNotifyFailure(exception: BleException) {
                        Log.e(TAG, "requestPowerData onNotifyFailure: $exception")
                    }

                    override fun onCharacteristicChanged(data: ByteArray) {
                        Log.d(TAG, "power2 data Changed: ${HexUtil.formatHexString(data, true)}")
                        // Parses with device index 2; a null result posts nothing.
                        val data = DataParseHelper.parsePowerData(2, data)
                        data?.let { item ->
                            if (item.state == 1) {
                                lastPowerStatusData = item
                            }
                            Log.d(TAG, "verifyData: $item")
                            EventBus.getDefault().post(item)
                        }

                    }

                })
        }

    }

    private fun resetData() {
        // Sends two fixed command frames built by getCRC16Bytes, 150 ms apart; with no callback
        // passed, their results are ignored.
        sendData(DataParseHelper.getCRC16Bytes("5A21161000"), null)
        Thread.sleep(150)
        sendData(DataParseHelper.getCRC16Bytes("5A21171000"), null)

    }

    /**
     * The characteristic lookup only checks that the connected GATT exposes the write service and
     * characteristic. If the device, GATT, service or characteristic is missing, the data is
     * dropped and powerCallback is never called. The write itself goes through FastBle by UUID
     * string.
     */
    private fun sendData(data: ByteArray, powerCallback: OnPowerCallback?) {
        powerDevice?.let { device ->
            val mBluetoothGatt = BleManager.getInstance().getBluetoothGatt(device)
            var characteristic: BluetoothGattCharacteristic? = null
            mBluetoothGatt?.let { gatt ->
                val mService =
                    gatt.getService(UUID.fromString("54430001-0354-432d-4a53-2d5031fbffff"))
                mService?.let { service ->
                    characteristic =
                        service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                }
            }
            characteristic?.let {
                BleManager.getInstance().write(
                    device,
                    "54430001-0354-432d-4a53-2d5031fbffff",
                    "0000ffe1-0000-1000-8000-00805f9b34fb",
                    data,
                    object : BleWriteCallback() {
                        override fun onWriteSuccess(
                            current: Int,
                            total: Int,
                            justWrite: ByteArray
                        ) {
                            // 发送数据到设备成功（分包发送的情况下，可以通过方法中返回的参数可以查看发送进度）
                            powerCallback?.onSuccess()
                        }

                        override fun onWriteFailure(exception: BleException) {
                            // 发送数据到设备失败
                            powerCallback?.onFail(exception)
                        }
                    }
                )
            }
        }
    }

    /**
     * Unsubscribes from the same service and characteristic that requestPowerData subscribed to,
     * with the same false flag.
     */
    fun stopPowerData() {
        powerDevice?.let {
            BleManager.getInstance().stopNotify(
                it,
                "54430001-0354-432d-4a53-2d5031fbffff",
                "0000ffe2-0000-1000-8000-00805f9b34fb",
                false
            )
        }
    }

    /**
     * Clears powerDevice at once rather than waiting for onDisConnected, so command methods stop
     * immediately; onDisConnected clears it again if it fires.
     */
    fun disconnect() {
        powerDevice?.let {
            BleManager.getInstance().disconnect(it)
            powerDevice = null
            initParams()
        }
    }

    /**
     * The callback runs only if the write is issued; with no device or characteristic nothing is
     * sent and no callback runs.
     */
    fun requestStartOrResume(onPowerCallback: OnPowerCallback?) {
        powerDevice?.let {
            sendData(DataParseHelper.getCRC16Bytes("5A21201000"), onPowerCallback)
        }
    }

    fun requestPauseOrStop(onPowerCallback: OnPowerCallback?) {
        powerDevice?.let {
            sendData(DataParseHelper.getCRC16Bytes("5A21191000"), onPowerCallback)
        }
    }

    /**
     * Frame built by getWeightCmd; requestPowerData calls this with 5 and no callback.
     */
    fun setTargetWeight(weight: Int, onPowerCallback: OnPowerCallback?) {
        powerDevice?.let {
            val cmd = DataParseHelper.getWeightCmd(weight)
            Log.d(TAG, "setTargetWeight: " + HexUtil.formatHexString(cmd))
            sendData(cmd, onPowerCallback)
        }
    }

    private fun initParams() {

    }

    /**
     * Result of a single command write, invoked from FastBle's write callback inside sendData.
     */
    interface OnPowerCallback {
        fun onSuccess()
        fun onFail(exception: BleException)
    }

}
