/*
 * Wraps the watch SDK client YCBTClient to scan, connect, check connection state and read live and
 * stored health data, relaying results through EventBus. A single connectResponse listener serves
 * both connect calls and registered state changes. On state 0 it saves the bound watch's address
 * and name, and for each handled state it posts a status event. readWatchData starts a chain of
 * four history reads, each started from the previous one's callback, and posts a completion event
 * after the last. Every data method first checks hasWatch, so calls made while not connected do
 * nothing.
 */
package com.pelvitro.android.tuda.ble

import android.text.TextUtils
import android.util.Log
import com.clj.fastble.exception.BleException
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.callback.OnRealHeartCallback
import com.pelvitro.android.tuda.model.WatchStatusData
import com.pelvitro.android.tuda.utils.DataParseHelper
import com.yucheng.ycbtsdk.YCBTClient
import com.yucheng.ycbtsdk.response.BleConnectResponse
import com.yucheng.ycbtsdk.response.BleDataResponse
import com.yucheng.ycbtsdk.response.BleScanResponse
import org.greenrobot.eventbus.EventBus

object BleWatchManager {

    private const val TAG = "BleWatchManager"

    /**
     * Latest caller listener from connect; replaced on each call and notified after local
     * handling.
     */
    private var connectCallback: BleConnectResponse? = null
    private var lastWatchStatusData: WatchStatusData? = null

    /**
     * Shared by connectBle and registerBleStateChange. States 1 and 2 post status -1, and state 0
     * saves the address and name and posts 200. Any other state is ignored and not forwarded to
     * connectCallback.
     */
    private val connectResponse = BleConnectResponse { state ->
        when (state) {
            1, 2 -> {
                Log.d(TAG, "Watch connect state change: $state")
                initParams()
                connectCallback?.onConnectResponse(state)
                EventBus.getDefault().post(WatchStatusData(state = -1))
            }

            0 -> {
                Log.d(TAG, "Watch connect state change: $state")
                // The name is saved only when a bound MAC exists and the name is non-empty;
                // otherwise earlier saved values stay.
                YCBTClient.getBindDeviceMac()?.let {
                    PropertyManager.set("watch_address", it)
                    YCBTClient.getBindDeviceName()?.let { name ->
                        if (!TextUtils.isEmpty(name)) {
                            PropertyManager.set("watch_name", name)
                        }
                    }
                }

                connectCallback?.onConnectResponse(state)
                EventBus.getDefault().post(WatchStatusData(state = 200))
            }
        }
    }

    fun hasWatch(): Boolean {
        val connectState = YCBTClient.connectState()
        Log.d(TAG, "hasWatch connectState: $connectState")
        // Only SDK states 6 and 10 count as connected; any other state makes every read below
        // skip.
        return connectState == 6
                || connectState == 10
    }

    fun getLastData(): WatchStatusData? {
        return lastWatchStatusData
    }

    fun getWatchDeviceMac(): String? {
        return YCBTClient.getBindDeviceMac()
    }

    fun getWatchDeviceName(): String? {
        return YCBTClient.getBindDeviceName()
    }

    fun startScan(callback: BleScanResponse) {
        // Passes 5 as the SDK's scan duration argument.
        YCBTClient.startScanBle(callback, 5)
    }

    fun stopScan() {
        if (YCBTClient.isScaning()) {
            YCBTClient.stopScanBle()
        }
    }

    /**
     * Posts state 100 before asking the SDK to connect; the outcome arrives through
     * connectResponse.
     */
    fun connect(macAddress: String, callback: BleConnectResponse?) {
        connectCallback = callback
        EventBus.getDefault().post(WatchStatusData(state = 100))
        YCBTClient.connectBle(macAddress, connectResponse)
    }

    /**
     * Starts app run mode 1 and reads heartRate from each data map; maps without that key, and the
     * first lambda's arguments, are ignored. The value is converted through its string form, so
     * both 72 and "72" yield 72.
     */
    fun getRealHeart(callback: OnRealHeartCallback) {
        if (hasWatch()) {
            YCBTClient.appRunModeStart(
                1,
                { i, i2, i3 ->

                },
                { i, hashMap ->
                    hashMap?.let {
                        Log.d(TAG, "getRealHeart: $it")
                        if (it.containsKey("heartRate")) {
                            val heart = it["heartRate"].toString().toInt()
                            Log.d(TAG, "RealHeart: $heart")
                            callback.onResult(heart)
                        }

                    }


                }
            )
        }
    }

    /**
     * Ends the run mode started by getRealHeart, only while connected.
     */
    fun stopRealHeart() {
        if (hasWatch()) {
            YCBTClient.appRunModeEnd(1, null)
        }
    }

    /**
     * Posts state 1011, then starts the read chain with type 1282; the chain runs 1282, 1284,
     * 1286, 1289 and posts 1022 after the last.
     */
    fun readWatchData() {
        if (hasWatch()) {
            EventBus.getDefault().post(
                WatchStatusData(state = 1011)
            )
            readHealthData(1282)
        }
    }

    private fun readSleepData() {
        if (hasWatch()) {
            readHealthData(1284)
        }
    }

    private fun readHeartRateData() {
        if (hasWatch()) {
            readHealthData(1286)
        }
    }

    private fun readBloodTempData() {
        if (hasWatch()) {
            readHealthData(1289)
        }
    }

    /**
     * Each result is parsed and posted only when code is 0 and the map is non-null, but the next
     * type is requested regardless, so one failed read does not stop the chain. Each link
     * re-checks hasWatch, so a disconnect during the chain ends it without posting 1022.
     */
    private fun readHealthData(type: Int) {
        YCBTClient.healthHistoryData(type, { code, _, map ->
            if (code == 0 && map != null) {
                val parseData = DataParseHelper.parseWatchData(type, map)
                parseData?.let {
                    EventBus.getDefault().post(it)
                }

            }
            when(type) {
                1282 -> {
                    readSleepData()
                }
                1284 -> {
                    readHeartRateData()
                }
                1286 -> {
                    readBloodTempData()
                }
                1289 -> {
                    // 全部读取完成后分发读取完成的事件
                    EventBus.getDefault().post(
                        WatchStatusData(state = 1022)
                    )
                }
            }

        })
    }

    fun registerConnectChange() {
        // 先注销再注册，避免重复注册
        YCBTClient.unRegisterBleStateChange(connectResponse)
        YCBTClient.registerBleStateChange(connectResponse)
    }

    fun unregisterConnectChange() {
        YCBTClient.unRegisterBleStateChange(connectResponse)
    }

    fun getDeviceInfo(response: BleDataResponse) {
        YCBTClient.getDeviceInfo(response)
    }

    /**
     * Disconnects only when hasWatch reports a connection; otherwise nothing happens.
     */
    fun disconnect() {
        if (hasWatch()) {
            YCBTClient.disconnectBle()
            initParams()
        }
    }

    private fun initParams() {

    }

    interface OnWatchCallback {
        fun onSuccess()
        fun onFail(exception: BleException)
    }
}
