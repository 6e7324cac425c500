/*
 * Keeps one shared connection to a Bluetooth LE elliptical machine through the FastBle BleManager
 * and rebroadcasts its state on the default EventBus. A connect call stores the caller's callback
 * and routes connection events through one internal GATT callback. On success that callback
 * records the device, then chains a status subscription, an MTU request and a first data read,
 * with a 100 ms sleep before each step. Status frames are parsed by DataParseHelper and posted as
 * EllipticalStatusData, and frames with state 1 are also kept as lastData. The command, notify and
 * stop methods act only while ellipticalDevice is set; the connect-success handler sets it, and
 * disconnect or a disconnect event clears it.
 */
package com.pelvitro.android.tuda.ble

import android.bluetooth.BluetoothGatt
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
import com.pelvitro.android.tuda.model.EllipticalStatusData
import com.pelvitro.android.tuda.utils.DataParseHelper
import org.greenrobot.eventbus.EventBus

object BleEllipticalManager {

    private const val TAG = "BleEllipticalManager"
    /**
     * Outside callers can read this but not assign it; only the GATT callback and disconnect
     * change it.
     */
    var ellipticalDevice: BleDevice? = null
        private set
    /**
     * Holds the callback from the latest connect call, so a later connect replaces it and only the
     * most recent caller hears events.
     */
    private var connectCallback: BleGattCallback? = null
    /**
     * Retry counter for the status subscription, reset to 0 on success, so each run of failures
     * gets at most three retries.
     */
    private var requestStatusCount = 0
    /**
     * Backing value for lastData, replaced only by parsed frames whose state is 1.
     */
    private var lastEllipticalStatusData: EllipticalStatusData? = null

    /**
     * Returns true only when a device was stored and BleManager still reports it connected, so a
     * stale reference after a silent drop yields false.
     */
    fun hasElliptical(): Boolean {
        return if (ellipticalDevice == null) {
            false
        } else {
            BleManager.getInstance().isConnected(ellipticalDevice)
        }
    }

    val lastData: EllipticalStatusData?
        get() {
            return lastEllipticalStatusData
        }

    /**
     * Must run before startScan so scans use this name rule; scans end after 5000 ms and found
     * devices are not auto-connected.
     */
    fun initEllipticalConfig() {
        // 扫描指定名称的设备
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setDeviceName(true, "", "Udesk", "uDesk") // 设备名称
            .setAutoConnect(false)
            .setScanTimeOut(5000) // 设置搜索超时时间
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /**
     * A null device or an empty name gives false; otherwise the result is a substring test on the
     * name.
     */
    fun isEllipticalDevice(bleDevice: BleDevice?): Boolean {
        return if (bleDevice == null || TextUtils.isEmpty(bleDevice.name)) {
            false
        } else {
            bleDevice.name.contains("") || bleDevice.name.contains("Udesk")
        }
    }


    /**
     * Results arrive on the given callback, filtered by whatever rule initEllipticalConfig
     * installed.
     */
    fun startScan(callback: BleScanCallback){
        BleManager.getInstance().scan(callback)
    }

    /**
     * Cancels only while the library reports an active scan, so calling it when idle does nothing.
     */
    fun stopScan(){
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
    }

    /**
     * The caller's callback is not passed to BleManager; bleGattCallback forwards to it after this
     * object updates its own state.
     */
    fun connect(macAddress: String, callback: BleGattCallback?) {
        connectCallback = callback
        BleManager.getInstance().connect(macAddress, bleGattCallback)
    }

    fun connect(bleDevice: BleDevice, callback: BleGattCallback?) {
        connectCallback = callback
        BleManager.getInstance().connect(bleDevice, bleGattCallback)
    }

    /**
     * Each handler posts a status code on EventBus, with 100 on start, 101 on failure, 200 on
     * success and -1 on disconnect, and also calls the caller's callback.
     */
    private val bleGattCallback: BleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {
            Log.d(TAG, "onStartConnect: ")
            connectCallback?.onStartConnect()
            EventBus.getDefault().post(EllipticalStatusData(100))
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            Log.e(TAG, "onConnectFail: $exception")
            connectCallback?.onConnectFail(bleDevice, exception)
            EventBus.getDefault().post(EllipticalStatusData(101))
        }

        override fun onConnectSuccess(
            bleDevice: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            Log.d(TAG, "onConnectSuccess: ")
            // Stored first so that requestStatusNotify and the command methods find a device.
            ellipticalDevice = bleDevice
            ellipticalDevice?.let {
                // The address is always persisted, and the name only when it is non-empty, under
                // fixed PropertyManager keys.
                PropertyManager.set("elliptical_address", it.device.address)
                Log.d(TAG, "onConnectSuccess name: ${it.name}")
                if (!TextUtils.isEmpty(it.name)) {
                    PropertyManager.set("elliptical_name", it.name)
                }
            }
            EventBus.getDefault().post(EllipticalStatusData(200))
            connectCallback?.onConnectSuccess(bleDevice, gatt, status)
            // Blocks the callback thread for 100 ms before subscribing; the later steps of the
            // notify, MTU and read chain pause the same way.
            Thread.sleep(100)
            requestStatusNotify()
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean, device: BleDevice?,
            gatt: BluetoothGatt?, status: Int
        ) {
            Log.d(TAG, "onDisConnected: ")
            // Cleared before listeners are notified, so hasElliptical returns false and command
            // methods do nothing from here on.
            ellipticalDevice = null
            initParams()
            EventBus.getDefault().post(EllipticalStatusData(-1))
            connectCallback?.onDisConnected(isActiveDisConnected, device, gatt, status)
        }
    }

    private fun requestStatusNotify() {
        ellipticalDevice?.let {
            BleManager.getInstance().notify(
                it,
                "",
                "",
                false,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        Log.d(TAG, "status onNotifySuccess: ")
                        requestStatusCount = 0
                        Thread.sleep(100)
                        setMtu()
                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        Log.e(TAG, "status onNotifyFailure: $exception")
                        // Example: failures at counts 0, 1 and 2 each retry and raise the count to
                        // 3; the next failure stops with no further attempt.
                        if (requestStatusCount < 3) {
                            requestStatusCount++
                            Thread.sleep(100)
                            requestStatusNotify()
                        }
                    }

                    // Every successfully parsed frame is posted, but only state 1 frames replace
                    // lastData; frames that parse to null are dropped.
                    override fun onCharacteristicChanged(data: ByteArray?) {
                        Log.d(TAG, "Elliptical status Changed: ${HexUtil.formatHexString(data, true)}")
                        val statusData = DataParseHelper.parseEllipticalData(data)
                        if (statusData != null) {
                            if (statusData.state == 1) {
                                lastEllipticalStatusData = statusData
                            }
                            Log.d(TAG, "statusData: $statusData")
                            EventBus.getDefault().post(statusData)
                        }
                    }
                }
            )
        }
    }

    private fun setMtu() {
        ellipticalDevice?.let {
            BleManager.getInstance().setMtu(
                it, 520 / 17, object : BleMtuChangedCallback() {
                    override fun onSetMTUFailure(exception: BleException) {
                        Log.e(TAG, "onSetMTUFailure: $exception")
                    }

                    // The first data read happens only after the MTU change succeeds; on failure
                    // the chain ends at the log line.
                    override fun onMtuChanged(mtu: Int) {
                        Log.d(TAG, "$mtu")
                        Thread.sleep(100)
                        readEllipticalData()
                    }
                })
        }
    }

    /**
     * Sends its payload through write, and does nothing when no device is stored.
     */
    fun readEllipticalData() {
        if (ellipticalDevice != null) {
            val sendData = byteArrayOf()
            write(sendData)
        }
    }

    /**
     * Like the other command methods, sends its payload only while a device is stored.
     */
    fun startElliptical(mode: Int, speed: Int?) {
        if (ellipticalDevice != null) {
            val sendData = byteArrayOf()
            write(sendData)
        }
    }

    fun setEllipticalSpeed(
        mode: Int,
        speed: Int,
        lastData: EllipticalStatusData
    ) {
        if (ellipticalDevice != null) {
            val sendData = byteArrayOf()
            write(sendData)
        }
    }

    fun setEllipticalTorque(
        mode: Int,
        torque: Int,
        lastData: EllipticalStatusData
    ) {
        if (ellipticalDevice != null) {
            val sendData = byteArrayOf()
            write(sendData)
        }
    }

    fun setEllipticalReverse(
        mode: Int,
        lastData: EllipticalStatusData
    ) {
        if (ellipticalDevice != null) {
            val sendData = byteArrayOf()
            write(sendData)
        }
    }

    fun stopElliptical() {
        if (ellipticalDevice != null) {
            val sendData = byteArrayOf()
            write(sendData)
        }
    }

    /**
     * Writes to the device held at call time. Success is ignored and failures are only logged, so
     * callers get no result back.
     */
    private fun write(command: ByteArray) {
        ellipticalDevice?.let {
            BleManager.getInstance().write(
                it,
                "",
                "",
                command,
                false,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray?
                    ) {

                    }

                    override fun onWriteFailure(exception: BleException?) {
                        Log.e(TAG, "readEllipticalData onWriteFailure: $exception")
                    }
                }
            )
        }
    }

    /**
     * Unsubscribes from status notifications while keeping the connection, so lastData and the
     * EventBus posts stop updating.
     */
    fun stopEllipticalData() {
        ellipticalDevice?.let {
            BleManager.getInstance().stopNotify(
                it,
                "",
                "",
                false
            )
        }
    }

    /**
     * Clears the device right after asking BleManager to disconnect, so command methods stop
     * before the disconnect event arrives; that event clears it again.
     */
    fun disconnect() {
        ellipticalDevice?.let {
            BleManager.getInstance().disconnect(it)
            ellipticalDevice = null
            initParams()
        }
    }


    private fun initParams() {

    }

    /**
     * Result callback with a success hook and a failure hook that carries the BleException.
     */
    interface OnEllipticalCallback {
        fun onSuccess()
        fun onFail(exception: BleException?)
    }
}
