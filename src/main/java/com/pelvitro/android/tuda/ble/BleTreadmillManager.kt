/*
 * Manages one Bluetooth LE treadmill through the FastBle library: it sets the scan rule, connects,
 * subscribes to the status and treadmill data characteristics, reads the supported speed and
 * incline ranges, and writes control-point commands. A successful connection starts a fixed chain.
 * The connect callback stores the device and enables status notifications. Only when that succeeds
 * does it read the speed range, and that read then reads the incline range. The singleton holds
 * the shared state: the connected device, the single forwarded connect listener, the parsed
 * ranges, the unit flag and the last kept data sample. Results leave through caller callbacks and
 * EventBus posts.
 */
package com.pelvitro.android.tuda.ble

import android.bluetooth.BluetoothGatt
import android.text.TextUtils
import android.util.Log

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.model.TreadmillStatusData
import com.pelvitro.android.tuda.utils.DataParseHelper
import com.pelvitro.android.tuda.utils.FloatUtils

import java.util.UUID

import org.greenrobot.eventbus.EventBus

object BleTreadmillManager {
    private const val TAG = "BleTreadmillManager"


    /**
     * Every read, notify and write here names this service together with one of the characteristic
     * UUIDs below.
     */
    private const val requestStatusUuidService = "00001826-0000-1000-8000-00805f9b34fb" // Fitness Machine Service
    private const val requestStatusUuid = "00002ada-0000-1000-8000-00805f9b34fb" // Fitness Machine Status

    private const val speedRangeUuid = "00002ad4-0000-1000-8000-00805f9b34fb" // Supported Speed Range

    private const val inclineRangeUuid = "00002ad5-0000-1000-8000-00805f9b34fb" // Supported Incline Range

    private const val treadmillDataUuid = "00002acd-0000-1000-8000-00805f9b34fb" // 跑步机运行时数据

    private const val fitnessMachineControlPointUuid = "00002ad9-0000-1000-8000-00805f9b34fb" // 跑步机控制


    /**
     * Set only in onConnectSuccess. It is cleared by onDisConnected and by disconnect(), so a
     * non-null value means a connection was made and not yet torn down. Every request method does
     * nothing while it is null.
     */
    var treadmillDevice: BleDevice? = null
        private set

    /**
     * Only one outside listener is kept, so each connect() call replaces the previous one. It
     * receives every event after this object has updated its own state.
     */
    private var connectCallback: BleGattCallback? = null
    /**
     * This callback is the one actually registered with BleManager. It keeps the singleton's state
     * in step with the link and then forwards each event to connectCallback.
     */
    private val bleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {
            Log.d(TAG, "onStartConnect: ")
            // Each lifecycle step posts a TreadmillStatusData built from a fixed code: 100 on
            // start, 101 on failure, 200 on success and -1 on disconnect. Subscribers tell the
            // steps apart by that code.
            EventBus.getDefault().post(TreadmillStatusData(100))
            connectCallback?.onStartConnect()
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            Log.e(TAG, "onConnectFail: $exception")
            EventBus.getDefault().post(TreadmillStatusData(101))
            connectCallback?.onConnectFail(bleDevice, exception)
        }

        override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            Log.d(TAG, "onConnectSuccess: ")
            // The device is stored before anything else, because requestStatusNotify() and the
            // range reads below all read treadmillDevice.
            treadmillDevice = bleDevice
            treadmillDevice?.let {
                // The MAC address is persisted on each successful connection.
                PropertyManager.set("treadmill_address", it.device.address)
                Log.d(TAG, "onConnectSuccess name: ${it.name}")
                // The unit flag comes from the advertised name. If the name is empty, it falls
                // back to the name saved from an earlier connection. If both are empty, isBritish
                // keeps the false value set by initParams.
                if (!TextUtils.isEmpty(it.name)) {
                    PropertyManager.set("treadmill_name", it.name)
                    isBritish = it.name.contains("FS-") || it.name.contains("treadmillX")
                } else {
                    val name = PropertyManager.getString("treadmill_name")
                    if (!TextUtils.isEmpty(name)) {
                        isBritish = name.contains("FS-") || name.contains("treadmillX")
                    }
                }
            }
            // The outside listener hears about success before the event is posted and before
            // notifications are requested.
            connectCallback?.onConnectSuccess(bleDevice, gatt, status)
            EventBus.getDefault().post(TreadmillStatusData(200))
            // This starts the chain status notify → speed range → incline range, which fills the
            // range fields.
            requestStatusNotify()
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            Log.d(TAG, "onDisConnected: ")
            // The device and the ranges are cleared before the listener is called, so a listener
            // that checks hasTreadmill() or reads the ranges sees the disconnected state.
            treadmillDevice = null
            initParams()
            connectCallback?.onDisConnected(isActiveDisConnected, device, gatt, status)
            EventBus.getDefault().post(TreadmillStatusData(-1))
        }

    }

    /**
     * Speed limits in the packet's units divided by 100. They stay 0 until readSpeedRange succeeds
     * with at least 6 bytes.
     */
    var minSpeed = 0f
    var maxSpeed = 0f
    /**
     * The default step is 0.5 before any read and again after initParams.
     */
    var minSpeedInc = 0.5f
    /**
     * Incline limits and step in tenths, filled by readInclineRange.
     */
    var minIncline = 0f
    var maxIncline = 0f
    var minInclineInc = 0f
    /**
     * When true, getBritishData divides by 1.609344, the kilometre-to-mile factor. readSpeedRange
     * also uses it to decide whether to double the speed step.
     */
    var isBritish = false
    /**
     * Retry counters for the three chained requests. Each one allows up to 3 retries after a
     * failure and is reset to 0 only when its request succeeds.
     */
    private var requestStatusCount = 0
    private var readSpeedCount = 0
    private var readInclineCount = 0
    /**
     * Holds only the latest parsed treadmill data whose state equals 2. Other states are posted
     * but not stored.
     */
    private var lastTreadmillStatusData: TreadmillStatusData? = null
    val lastData: TreadmillStatusData?
        get() = lastTreadmillStatusData

    /**
     * Restores the range and unit fields to their defaults. It does not touch the retry counters
     * or lastTreadmillStatusData.
     */
    private fun initParams() {
        minSpeed = 0f
        maxSpeed = 0f
        minSpeedInc = 0.5f
        minIncline = 0f
        maxIncline = 0f
        minInclineInc = 0f
        isBritish = false
    }

    /**
     * A device counts as present only if one is stored and BleManager also reports it as
     * connected.
     */
    fun hasTreadmill(): Boolean {
        if (treadmillDevice == null) {
            return false
        }
        return BleManager.getInstance().isConnected(treadmillDevice)
    }

    /**
     * Converts for display when isBritish is set, then passes the result through
     * FloatUtils.formatFloat with the given scale. For example, 10 with isBritish gives 10 /
     * 1.609344 ≈ 6.2137 before formatting.
     */
    fun getBritishData(value: Float, scale: Int): Float {
        return FloatUtils.formatFloat(if (isBritish) value / 1.609344f else value, scale)
    }

    /**
     * Must run before startScan so that the scan uses this rule. The first setDeviceName argument
     * turns on fuzzy name matching against the listed fragments, and the scan stops after 5000 ms.
     */
    fun initTreadmillConfig() {
        val rule = BleScanRuleConfig.Builder()
            .setDeviceName(true, "FS-", "Esang", "treadmill")
            .setAutoConnect(false)
            .setScanTimeOut(5000)
            .build()
        BleManager.getInstance().initScanRule(rule)
    }

    fun startScan(callback: BleScanCallback) {
        BleManager.getInstance().scan(callback)
    }

    /**
     * Cancels only while a scan is running.
     */
    fun stopScan() {
        if (BleManager.getInstance().getScanSate() === BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
    }

    /**
     * Accepts only a non-empty name containing "FS-" or "Esang".
     */
    fun isTreadmillDevice(bleDevice: BleDevice?): Boolean {
        if (bleDevice == null) {
            return false
        }
        if (TextUtils.isEmpty(bleDevice.name)) {
            return false
        }
        return bleDevice.name.contains("FS-") || bleDevice.name.contains("Esang")
    }

    /**
     * Both overloads register the internal bleGattCallback rather than the caller's callback,
     * which is kept for forwarding.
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
     * Subscribes to Fitness Machine Status on the stored device. Parsed status packets go to
     * EventBus. Packets that DataParseHelper rejects with null are dropped.
     */
    private fun requestStatusNotify() {

        treadmillDevice?.let {
            BleManager.getInstance().notify(
                it, requestStatusUuidService, requestStatusUuid,
                false, object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        Log.d(TAG, "status onNotifySuccess: ")
                        requestStatusCount = 0

                        // The range reads start only after the status subscription succeeds, so
                        // they never overlap it.
                        readSpeedRange(null)
                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        Log.e(TAG, "status onNotifyFailure: $exception")
                        // Failures retry after a 100 ms sleep until requestStatusCount reaches 3.
                        // After that the chain stops here, and no range read runs.
                        if (requestStatusCount < 3) {
                            requestStatusCount++
                            Thread.sleep(100)
                            requestStatusNotify()
                        }
                    }

                    override fun onCharacteristicChanged(data: ByteArray?) {
                        Log.d(TAG, "Treadmill status Changed: ${HexUtil.formatHexString(data, true)}")
                        val statusData = DataParseHelper.parseTreadmillStatusData(data)
                        if (statusData != null) {
                            Log.d(TAG, "statusData: $statusData")
                            EventBus.getDefault().post(statusData)
                        }
                    }
                }
            )
        }
    }

    /**
     * Reads Supported Speed Range. Each field is two little-endian bytes: the pair is swapped into
     * a big-endian hex string and parsed as base 16. For example, bytes 0xB0,0x04 give "04B0" =
     * 1200, which is 12.00. Packets shorter than 6 bytes leave the fields unchanged.
     */
    fun readSpeedRange(callback: OnTreadmillReadCallback?) {
        treadmillDevice?.let {
            BleManager.getInstance().read(it,
                requestStatusUuidService, speedRangeUuid, object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray?) {
                        readSpeedCount = 0
                        Log.d(TAG, "readSpeedRange onReadSuccess: " + HexUtil.formatHexString(data, true))

                        if (data != null) {
                            if (data.size >= 6) {
                                minSpeed = Integer.parseInt(HexUtil.formatHexString(byteArrayOf(data[1], data[0])), 16) / 100f
                                maxSpeed = Integer.parseInt(HexUtil.formatHexString(byteArrayOf(data[3], data[2])), 16) / 100f
                                minSpeedInc = Integer.parseInt(HexUtil.formatHexString(byteArrayOf(data[5], data[4])), 16) / 100f
                                // The increment passed on comes from bytes 4–5 of the packet. For
                                // example, 0.5 / 1.609344 ≈ 0.31 is not below 0.1, so no doubling
                                // happens. Each successful read sets it again from the packet.
                                if (isBritish && minSpeedInc / 1.609344f < 0.1) {
                                    minSpeedInc *= 2
                                }
                                Log.d(TAG, "speed range: ($minSpeed, $maxSpeed, $minSpeedInc)")
                                callback?.onSuccess(minSpeed, maxSpeed, minSpeedInc)
                            }
                        }

                        // The incline read follows every successful speed read, even when the data
                        // was null or too short to parse.
                        readInclineRange(null)
                    }

                    override fun onReadFailure(exception: BleException?) {
                        Log.e(TAG, "readSpeedRange onReadFailure: $exception")

                        // Retries use the same callback, so a caller's listener also receives the
                        // retried read's result.
                        if (readSpeedCount < 3) {
                            readSpeedCount++
                            Thread.sleep(100)
                            readSpeedRange(callback)
                        }

                        callback?.onFail(exception)
                    }

                })
        }
    }

    /**
     * Reads Supported Incline Range in the same way as the speed range. Unlike the speed read, it
     * starts no further request.
     */
    fun readInclineRange(callback: OnTreadmillReadCallback?) {
        treadmillDevice?.let {
            BleManager.getInstance().read(it,
                requestStatusUuidService, inclineRangeUuid, object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray?) {
                        readInclineCount = 0
                        Log.d(TAG, "readInclineRange onReadSuccess: " + HexUtil.formatHexString(data, true))

                        if (data != null) {
                            if (data.size >= 6) {
                                // Incline uses the same swapped-byte hex parse but divides by 10.
                                // For example, bytes 0x64,0x00 give "0064" = 100, which is 10.0.
                                // The minimum is read as signed, so it may be negative. The other
                                // values are read as unsigned, mapping into 0..6553.5.
                                minIncline = Integer.parseInt(HexUtil.formatHexString(byteArrayOf(data[1], data[0])), 16).toShort() / 10f
                                maxIncline = Integer.parseInt(HexUtil.formatHexString(byteArrayOf(data[3], data[2])), 16) / 10f
                                minInclineInc = Integer.parseInt(HexUtil.formatHexString(byteArrayOf(data[5], data[4])), 16) / 10f

                                Log.d(TAG, "Incline range: ($minIncline, $maxIncline, $minInclineInc)")
                                callback?.onSuccess(minIncline, maxIncline, minInclineInc)
                            }
                        }
                    }

                    override fun onReadFailure(exception: BleException?) {
                        Log.e(TAG, "readInclineRange onReadFailure: $exception")

                        // Retries work as in readSpeedRange, with their own counter.
                        if (readInclineCount < 3) {
                            readInclineCount++
                            Thread.sleep(100)
                            readInclineRange(callback)
                        }

                        callback?.onFail(exception)
                    }
                })
        }
    }

    /**
     * Subscribes to the treadmill data characteristic. Nothing in the connect chain calls it, so
     * callers must start it once connected and end it with stopTreadmillData.
     */
    fun requestTreadmillData() {
        treadmillDevice?.let {
            BleManager.getInstance().notify(
                it, requestStatusUuidService, treadmillDataUuid,
                false, object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        Log.d(TAG, "requestTreadmillData onNotifySuccess")

                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        Log.e(TAG, "requestTreadmillData onNotifyFailure: $exception")

                    }

                    override fun onCharacteristicChanged(data: ByteArray?) {
                        Log.d(TAG, "treadmill data Changed: ${HexUtil.formatHexString(data, true)}")

                        val verifyData = DataParseHelper.parseTreadmillData(data)
                        if (verifyData != null) {
                            // Every parsed sample is posted, but only one with state 2 replaces
                            // lastData.
                            if (verifyData.state == 2) {
                                lastTreadmillStatusData = verifyData
                            }
                            Log.d(TAG, "verifyData: $verifyData")
                            EventBus.getDefault().post(verifyData)
                        }
                    }
                }
            )
        }
    }

    /**
     * Stops only the treadmill data notification. The status subscription stays active.
     */
    fun stopTreadmillData() {
        treadmillDevice?.let {
            BleManager.getInstance().stopNotify(
                it, requestStatusUuidService, treadmillDataUuid,
                false
            )
        }
    }

    /**
     * Does nothing without a stored device. Otherwise it clears the device and the ranges right
     * away, without waiting for the library's disconnect event.
     */
    fun disconnect() {
        treadmillDevice?.let {
            BleManager.getInstance().disconnect(it)
            treadmillDevice = null

            initParams()
        }
    }

    /**
     * Writes opcode 0x00 to the Fitness Machine Control Point, the request-control command of the
     * Fitness Machine Service. The command methods below send their opcodes after this one.
     */
    fun requestControl(onTreadmillCallback: OnTreadmillCallback) {
        treadmillDevice?.let {
            val characteristic = BleManager.getInstance().getBluetoothGatt(
                it
            )?.getService(UUID.fromString(requestStatusUuidService))?.getCharacteristic(
                UUID.fromString(fitnessMachineControlPointUuid)
            )
            // Each command method first looks up the control-point characteristic in the current
            // GATT. If the GATT, the service or the characteristic is missing, it returns without
            // writing and without calling the callback.
            if (characteristic != null) {
                val data: ByteArray = byteArrayOf(0)
                BleManager.getInstance().write(it,
                    requestStatusUuidService, fitnessMachineControlPointUuid, data,
                    object : BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                            onTreadmillCallback.onSuccess()
                        }

                        override fun onWriteFailure(exception: BleException) {
                            Log.e(TAG, "onWriteFailure: $exception")
                            onTreadmillCallback.onFail(exception)
                        }
                    }
                )
            }
        }
    }

    fun requestStartOrResume(onTreadmillCallback: OnTreadmillCallback) {
        treadmillDevice?.let {
            val characteristic = BleManager.getInstance().getBluetoothGatt(
                it
            )?.getService(UUID.fromString(requestStatusUuidService))?.getCharacteristic(
                UUID.fromString(fitnessMachineControlPointUuid)
            )
            if (characteristic != null) {
                // Opcode 0x07 is the Fitness Machine start-or-resume command, with no parameter.
                val data: ByteArray = byteArrayOf(0x07)
                BleManager.getInstance().write(it,
                    requestStatusUuidService, fitnessMachineControlPointUuid, data,
                    object : BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                            Log.d(TAG, "requestStartOrResume onWriteSuccess: ")
                            onTreadmillCallback.onSuccess()
                        }

                        override fun onWriteFailure(exception: BleException) {
                            Log.e(TAG, "requestStartOrResume onWriteFailure: $exception")
                            onTreadmillCallback.onFail(exception)
                        }
                    }
                )
            }
        }
    }

    fun requestPauseOrStop(stop: Boolean, onTreadmillCallback: OnTreadmillCallback) {
        treadmillDevice?.let {
            val characteristic = BleManager.getInstance().getBluetoothGatt(
                it
            )?.getService(UUID.fromString(requestStatusUuidService))?.getCharacteristic(
                UUID.fromString(fitnessMachineControlPointUuid)
            )
            if (characteristic != null) {
                // Opcode 0x08 takes one parameter byte: 0x01 stops and 0x02 pauses.
                val data: ByteArray = if (stop) byteArrayOf(0x08, 0x01) else byteArrayOf(0x08, 0x02)
                BleManager.getInstance().write(it,
                    requestStatusUuidService, fitnessMachineControlPointUuid, data,
                    object : BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                            onTreadmillCallback.onSuccess()
                        }

                        override fun onWriteFailure(exception: BleException) {
                            Log.e(TAG, "onWriteFailure: $exception")
                            onTreadmillCallback.onFail(exception)
                        }
                    }
                )
            }
        }
    }

    fun setTargetSpeed(speed: Float, onTreadmillCallback: OnTreadmillCallback) {
        treadmillDevice?.let {
            val characteristic = BleManager.getInstance().getBluetoothGatt(
                it
            )?.getService(UUID.fromString(requestStatusUuidService))?.getCharacteristic(
                UUID.fromString(fitnessMachineControlPointUuid)
            )
            if (characteristic != null) {
                // The command bytes come entirely from DataParseHelper.getSpeedCmd. The speed
                // value goes in unchanged, with no check against minSpeed or maxSpeed.
                val data: ByteArray = DataParseHelper.getSpeedCmd(speed)
                Log.d(TAG, "setTargetSpeed: ${HexUtil.formatHexString(data)}")
                BleManager.getInstance().write(it,
                    requestStatusUuidService, fitnessMachineControlPointUuid, data,
                    object : BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                            Log.d(TAG, "setTargetSpeed onWriteSuccess: ${HexUtil.formatHexString(justWrite)}")
                            onTreadmillCallback.onSuccess()
                        }

                        override fun onWriteFailure(exception: BleException) {
                            Log.e(TAG, "setTargetSpeed onWriteFailure: $exception")
                            onTreadmillCallback.onFail(exception)
                        }
                    }
                )
            }

        }
    }

    /**
     * Result listener for the range reads, used by both readSpeedRange and readInclineRange. The
     * values arrive already scaled: divided by 100 for speed and by 10 for incline.
     */
    interface OnTreadmillReadCallback {
        fun onSuccess(minValue: Float, maxValue: Float, minIncrement: Float)
        fun onFail(exception: BleException?)
    }

    /**
     * Listener for control-point writes. The write's success or failure is reported exactly as
     * BleManager delivers it.
     */
    interface OnTreadmillCallback {
        fun onSuccess()
        fun onFail(exception: BleException)
    }

}
