// Stand-in for the YC watch SDK's client (com.yucheng.ycbtsdk.YCBTClient), written from the app's callers. Instead of a
// radio it scans and connects to the stand-in watches in range (stubs.devices.Watches); every answer arrives on the
// main looper.
package com.yucheng.ycbtsdk

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.yucheng.ycbtsdk.bean.ScanDeviceBean
import com.yucheng.ycbtsdk.response.BleConnectResponse
import com.yucheng.ycbtsdk.response.BleDataResponse
import com.yucheng.ycbtsdk.response.BleRealDataResponse
import com.yucheng.ycbtsdk.response.BleScanResponse
import stubs.devices.StandInWatch
import stubs.devices.Watches

object YCBTClient {

    // Answer codes.
    private const val CODE_OK = 0
    private const val CODE_SCAN_END = 1
    private const val CODE_NOT_CONNECTED = -1

    // What a BleConnectResponse is told.
    private const val CONNECTED = 0
    private const val DISCONNECTED = 1
    private const val CONNECT_FAILED = 2

    // What connectState() reports (the app counts 6 and 10 as connected).
    private const val STATE_DISCONNECTED = 1
    private const val STATE_CONNECTING = 2
    private const val STATE_CONNECTED = 10

    private const val DISCOVERY_INTERVAL = 100L
    private const val CONNECT_DELAY = 300L
    private const val CONNECT_TIMEOUT = 10000L
    private const val REAL_DATA_INTERVAL = 1000L

    private val handler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var scanToken: Any? = null
    private var connectToken: Any? = null
    private var state = STATE_DISCONNECTED
    private var watch: StandInWatch? = null
    private var bindMac: String? = null
    private var bindName: String? = null
    private var connectResponse: BleConnectResponse? = null
    private val stateListeners = mutableListOf<BleConnectResponse>()
    private var realData: Runnable? = null

    init {
        Watches.onRemoved = { removed ->
            if (removed === watch) {
                linkDown()
            }
        }
        Watches.onCleared = {
            stopScanBle()
            connectToken?.let { handler.removeCallbacksAndMessages(it) }
            connectToken = null
            linkDown()
            bindMac = null
            bindName = null
        }
    }

    @JvmStatic
    fun initClass(context: Context, isReconnect: Boolean) {
        this.context = context
    }

    @JvmStatic
    fun startScanBle(response: BleScanResponse, timeoutSeconds: Int) {
        stopScanBle()
        val token = Any()
        scanToken = token
        val start = SystemClock.uptimeMillis()
        val timeout = timeoutSeconds * 1000L
        var delay = 0L
        for (found in Watches.all()) {
            delay += DISCOVERY_INTERVAL
            if (delay >= timeout) break
            handler.postAtTime({
                response.onScanResponse(CODE_OK, ScanDeviceBean(remoteDevice(found.mac), found.name, found.mac))
            }, token, start + delay)
        }
        // The scan ends at its timeout, or as soon as every watch in range has been seen.
        handler.postAtTime({
            scanToken = null
            response.onScanResponse(CODE_SCAN_END, null)
        }, token, start + minOf(timeout, delay + DISCOVERY_INTERVAL))
    }

    @JvmStatic
    fun stopScanBle() {
        scanToken?.let { handler.removeCallbacksAndMessages(it) }
        scanToken = null
    }

    @JvmStatic
    fun isScaning(): Boolean = scanToken != null

    @JvmStatic
    fun connectBle(mac: String, response: BleConnectResponse) {
        connectToken?.let { handler.removeCallbacksAndMessages(it) }
        val token = Any()
        connectToken = token
        connectResponse = response
        state = STATE_CONNECTING
        val target = Watches.find(mac)
        val start = SystemClock.uptimeMillis()
        handler.postAtTime({
            connectToken = null
            if (target != null && Watches.find(mac) === target) {
                if (watch !== target) {
                    watch?.endRunMode()
                }
                watch = target
                bindMac = target.mac
                bindName = target.name
                state = STATE_CONNECTED
                tell(CONNECTED)
            } else {
                state = if (watch != null) STATE_CONNECTED else STATE_DISCONNECTED
                tell(CONNECT_FAILED)
            }
        }, token, start + if (target != null) CONNECT_DELAY else CONNECT_TIMEOUT)
    }

    @JvmStatic
    fun disconnectBle() {
        connectToken?.let { handler.removeCallbacksAndMessages(it) }
        connectToken = null
        linkDown()
    }

    private fun linkDown() {
        stopRealData()
        watch?.endRunMode()
        val wasConnected = watch != null
        watch = null
        state = STATE_DISCONNECTED
        if (wasConnected) {
            handler.post { tell(DISCONNECTED) }
        }
    }

    /** Tells the connect caller and the registered listeners, each once. */
    private fun tell(code: Int) {
        val listeners = LinkedHashSet<BleConnectResponse>()
        connectResponse?.let { listeners.add(it) }
        listeners.addAll(stateListeners)
        listeners.forEach { it.onConnectResponse(code) }
    }

    @JvmStatic
    fun connectState(): Int = state

    @JvmStatic
    fun getBindDeviceMac(): String? = bindMac

    @JvmStatic
    fun getBindDeviceName(): String? = bindName

    @JvmStatic
    fun registerBleStateChange(response: BleConnectResponse) {
        if (!stateListeners.contains(response)) {
            stateListeners.add(response)
        }
    }

    @JvmStatic
    fun unRegisterBleStateChange(response: BleConnectResponse) {
        stateListeners.remove(response)
    }

    @JvmStatic
    fun getDeviceInfo(response: BleDataResponse) {
        handler.post {
            val current = watch
            if (current == null) {
                response.onDataResponse(CODE_NOT_CONNECTED, 0f, null)
            } else {
                val info = hashMapOf<String, Any>("deviceVersion" to current.firmware)
                response.onDataResponse(CODE_OK, 0f, hashMapOf<String, Any>("data" to info))
            }
        }
    }

    @JvmStatic
    fun healthHistoryData(type: Int, response: BleDataResponse) {
        handler.post {
            val current = watch
            if (current == null) {
                response.onDataResponse(CODE_NOT_CONNECTED, 0f, null)
            } else {
                response.onDataResponse(CODE_OK, 0f, hashMapOf<String, Any>("data" to current.history(type)))
            }
        }
    }

    /**
     * Starts the watch's run mode; until appRunModeEnd it sends the live heart rate about once a second (the data
     * type passed along is the run mode's type).
     */
    @JvmStatic
    fun appRunModeStart(type: Int, response: BleDataResponse, realDataResponse: BleRealDataResponse) {
        handler.post {
            val current = watch
            if (current == null) {
                response.onDataResponse(CODE_NOT_CONNECTED, 0f, null)
                return@post
            }
            stopRealData()
            current.startRunMode()
            response.onDataResponse(CODE_OK, 0f, null)
            val sender = object : Runnable {
                override fun run() {
                    if (watch !== current || !current.inRunMode) return
                    realDataResponse.onRealDataResponse(type, hashMapOf<String, Any>("heartRate" to current.liveHeartRate))
                    handler.postDelayed(this, REAL_DATA_INTERVAL)
                }
            }
            realData = sender
            handler.postDelayed(sender, REAL_DATA_INTERVAL)
        }
    }

    @JvmStatic
    fun appRunModeEnd(type: Int, response: BleDataResponse?) {
        stopRealData()
        watch?.endRunMode()
        response?.let { handler.post { it.onDataResponse(CODE_OK, 0f, null) } }
    }

    private fun stopRealData() {
        realData?.let { handler.removeCallbacks(it) }
        realData = null
    }

    private fun remoteDevice(mac: String) = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
}
