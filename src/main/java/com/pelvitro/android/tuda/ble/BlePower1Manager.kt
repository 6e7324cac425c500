/*
 * Drives a single BLE power device through the FastBle BleManager singleton: it scans with a name
 * filter, connects, records the connected device's address and name, sends CRC16-framed commands
 * and subscribes to notifications. Every connection event goes through one shared internal GATT
 * callback. It updates powerDevice, posts PowerStatusData status events on EventBus, then forwards
 * the event to whichever caller callback was set last. Command methods do nothing while
 * powerDevice is null, so a connection must succeed first. requestPowerData sends setup writes
 * before enabling notifications. Each parsed frame is posted on EventBus, and frames with state 1
 * are kept as the latest data.
 */
package com.pelvitro.android.tuda.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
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
import java.util.UUID
import org.greenrobot.eventbus.EventBus

object BlePower1Manager {
    private const val TAG = "BlePower1Manager"

    /**
     * Set only in onConnectSuccess and cleared by onDisConnected or disconnect; every command
     * method checks it before acting.
     */
    private var powerDevice: BleDevice? = null
    /**
     * Replaced only by notification frames whose state is 1, and not cleared on disconnect, so it
     * can hold data from an earlier session.
     */
    private var lastPowerStatusData:PowerStatusData?=null


    private fun initParams(){

    }


    fun getLastData():PowerStatusData?{
        return lastPowerStatusData
    }

    fun hasPower():Boolean{
        // Without a stored device this returns false without asking BleManager.
        powerDevice?:return false

        return BleManager.getInstance().isConnected(powerDevice)
    }

    fun getPowerDevice():BleDevice?{
        return powerDevice
    }

    /**
     * 初始化蓝牙参数
     */
    fun initPowerConfig() {
        // The true flag turns on FastBle's fuzzy name matching. Scans stop after 5000 ms, and the
        // rule only applies to scans started after this call.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setDeviceName(true, "Realtek")
            .setAutoConnect(false)
            .setScanTimeOut(5000)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /**
     * 开始扫描
     * @param callback BleScanCallback
     */
    fun startScan(callback: BleScanCallback){
        BleManager.getInstance().scan(callback)
    }

    /**
     * 停止scan
     */
    fun stopScan(){
        // Cancelling only while scanning makes stopScan a no-op when idle.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
    }

    /**
     * Only one caller callback is kept, so a second connect call replaces it and the first caller
     * gets no further events.
     */
    private var connectCallback: BleGattCallback?=null

    fun connect(macAddress:String,callback:BleGattCallback?){
        connectCallback = callback
        // The internal callback is registered rather than the caller's, so the bookkeeping below
        // runs before the event is forwarded.
        BleManager.getInstance().connect(macAddress,bleGattCallback)
    }
    fun connect(bleDevice: BleDevice,callback: BleGattCallback?){
        connectCallback = callback
        BleManager.getInstance().connect(bleDevice,bleGattCallback)
    }

    private val bleGattCallback = object :BleGattCallback(){
        override fun onStartConnect() {
            Log.d(TAG,"onStartConnect: ")
            // The status codes are posted in a fixed pattern: 100 on start, 101 on failure, 200
            // after success and -1 on disconnect.
            EventBus.getDefault().post(PowerStatusData(100))
            connectCallback?.onStartConnect()
        }
        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            Log.e(TAG,"onConnectFail: $exception")
            EventBus.getDefault().post(PowerStatusData(101))

            connectCallback?.onConnectFail(bleDevice, exception)
        }
        override fun onConnectSuccess(
            bleDevice: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            Log.d(TAG,"onConnectSuccess: ")
            // The device is stored before forwarding, so the caller's onConnectSuccess can already
            // issue commands.
            powerDevice = bleDevice

            powerDevice?.let {
                // Stores the device as slot 1. If the same address is saved as slot 2, that slot's
                // address and name are removed so one device is never recorded in both slots.
                PropertyManager.set("power_address1", it.device.address)
                // 双踏的设备，删除另一个设备中相同的地址

                val address2 = PropertyManager.getString("power_address2")
                if (!TextUtils.isEmpty(address2) && address2 == it.device.address){
                    PropertyManager.removeKey("power_address2")
                    PropertyManager.removeKey("power_name2")
                }

                Log.d(TAG,"onConnectSuccess name: ${it.name}")
                // The name is saved only when it is non-empty, so a device without a name keeps
                // the previously stored one.
                if (!TextUtils.isEmpty(it.name)){
                    PropertyManager.set("power_name1", it.name)
                }
            }


            connectCallback?.onConnectSuccess(bleDevice, gatt, status)


            EventBus.getDefault().post(PowerStatusData(200))

            Thread.sleep(100)

            // Runs after a 100 ms pause on the callback thread.
            setMtu()
        }
        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            Log.d(TAG,"onDisConnected: ")
            // Cleared before forwarding, so hasPower already returns false inside the caller's
            // onDisConnected.
            powerDevice = null

            initParams()


            connectCallback?.onDisConnected(isActiveDisConnected, device, gatt, status)

            EventBus.getDefault().post(PowerStatusData(-1))
        }
    }

    private fun setMtu() {
        powerDevice?.let {
            // Requests an MTU of 42; the result is only logged, and nothing waits for it.
            BleManager.getInstance().setMtu(it, 42, object :BleMtuChangedCallback(){
                override fun onSetMTUFailure(exception: BleException?) {
                    Log.e(TAG,"onSetMTUFailure: $exception")
                }
                override fun onMtuChanged(mtu: Int) {
                    Log.d(TAG,"onMtuChanged: ${mtu}")
                }
            })
        }
    }

    /**
     * 请求数据
     */
    fun requestPowerData() {
        // Writes the two reset frames, then the target-weight frame, with 150 ms gaps between
        // writes. Only then does it subscribe to the ffe2 characteristic of the same service whose
        // ffe1 characteristic receives the writes.
        powerDevice?.let {
            resetData()
            Thread.sleep(150)

            setTargetWeight(5,null)
            Thread.sleep(150)

            BleManager.getInstance().notify(it, "54430001-0354-432d-4a53-2d5031fbffff", "0000ffe2-0000-1000-8000-00805f9b34fb", false,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        // 打开通知操作成功
                        Log.d(TAG,"requestPowerData onNotifySuccess")

                    }
                    override fun onNotifyFailure(exception: BleException?) {
                        // 打开通知操作失败
                        Log.e(TAG,"requestPowerData onNotifyFailure: $exception")

                    }
                    override fun onCharacteristicChanged(data: ByteArray) {
                        // 打开通知后，设备发过来的数据将在这里出现
                        Log.d(TAG,"power1 data Changed: "+ HexUtil.formatHexString(data,true))

                        // Parsed with index 1. Null results are dropped, every non-null frame is
                        // posted, and only frames with state 1 update lastPowerStatusData.
                        val powerData = DataParseHelper.parsePowerData(1,data)
                        if (powerData != null){
                            if (powerData.state == 1){
                                lastPowerStatusData = powerData
                            }
                            Log.d(TAG,"verifyData: ${powerData}")
                            EventBus.getDefault().post(powerData)
                        }
                    }
                })
        }

    }
    private fun resetData(){
        // Two fixed frames are sent 150 ms apart with no callback, so their write results are
        // never reported.
        sendData(DataParseHelper.getCRC16Bytes("5A21161000"),null)
        Thread.sleep(150)
        sendData(DataParseHelper.getCRC16Bytes("5A21171000"),null)
    }

    private fun sendData(sendBytes:ByteArray,powerCallback: OnPowerCallback?){
        Log.d(TAG,"sendData: ${HexUtil.formatHexString(sendBytes)}")
        // The write characteristic is looked up in the cached GATT. If the service or
        // characteristic is missing, nothing is written and powerCallback is never called.
        powerDevice?.let { device ->
            val bluetoothGatt = BleManager.getInstance().getBluetoothGatt(device)
            var bluetoothWriteGattCharacteristic:BluetoothGattCharacteristic?=null
            bluetoothGatt?.let{
                val service: BluetoothGattService? = it.getService(UUID.fromString("54430001-0354-432d-4a53-2d5031fbffff"))
                service?.let { s ->
                    bluetoothWriteGattCharacteristic = s.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                }
            }
            // 只有设备上存在写特征值时才发送
            bluetoothWriteGattCharacteristic?.let{
                BleManager.getInstance().write(device, "54430001-0354-432d-4a53-2d5031fbffff", "0000ffe1-0000-1000-8000-00805f9b34fb", sendBytes,
                    object : BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                            // 发送数据到设备成功
                            powerCallback?.onSuccess()

                        }
                        override fun onWriteFailure(exception: BleException) {
                            // 发送数据到设备失败
                            powerCallback?.onFail(exception)

                        }
                    })
            }
        }

    }

    fun stopPowerData() {
        powerDevice?.let {
            // Uses the same service and characteristic UUIDs that requestPowerData subscribed to.
            BleManager.getInstance().stopNotify(it, "54430001-0354-432d-4a53-2d5031fbffff", "0000ffe2-0000-1000-8000-00805f9b34fb", false)
        }
    }


    /**
     * powerDevice is cleared immediately rather than waiting for onDisConnected, so later commands
     * are ignored at once.
     */
    fun disconnect(){
        powerDevice?.let {
            BleManager.getInstance().disconnect(it)
            powerDevice = null

            initParams()
        }
    }

    fun requestStartOrResume(onPowerCallback: OnPowerCallback?) {
        powerDevice?.let {
            // The frame is built from a fixed hex string with its CRC16 added. The caller's
            // callback receives the write result.
            val bleStartCmd = DataParseHelper.getCRC16Bytes("5A21201000")

            sendData(bleStartCmd,onPowerCallback)
        }
    }

    fun requestPauseOrStop(onPowerCallback: OnPowerCallback?) {
        powerDevice?.let {
            val bleStopCmd = DataParseHelper.getCRC16Bytes("5A21191000")

            sendData(bleStopCmd,onPowerCallback)
        }
    }

    /**
     * 设置目标重量
     */
    fun setTargetWeight(weight:Int, onPowerCallback: OnPowerCallback?){
        powerDevice?.let {
            // getWeightCmd turns the weight into a full frame; requestPowerData calls this with
            // weight 5.
            val cmdStr = DataParseHelper.getWeightCmd(weight)
            Log.d(TAG,"setTargetWeight: ${HexUtil.formatHexString(cmdStr)}")
            sendData(cmdStr,onPowerCallback)
        }
    }

    /**
     * Receives the write outcome passed through sendData.
     */
    interface OnPowerCallback{
        fun onSuccess()
        fun onFail(exception: BleException)
    }


}
