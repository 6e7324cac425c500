// Stand-in radio range for the FastBle stand-in (com.clj.fastble.BleManager): the stand-in BLE peripherals
// (treadmill, power pumps, elliptical) that a start, a run or a test has put "in range", and their common base.
package stubs.devices

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * The stand-in peripherals a scan can see and a connect can reach.
 */
object Peripherals {

    private val inRange = mutableListOf<StandInPeripheral>()

    /** Told after [clear]: the FastBle stand-in then forgets its scan and links (a fresh start for a test). */
    var onCleared: Runnable? = null

    @JvmStatic
    @Synchronized
    fun add(peripheral: StandInPeripheral) {
        if (!inRange.contains(peripheral)) {
            inRange.add(peripheral)
        }
    }

    /**
     * Takes the peripheral out of range; a connection to it is lost.
     */
    @JvmStatic
    fun remove(peripheral: StandInPeripheral) {
        synchronized(this) {
            inRange.remove(peripheral)
        }
        peripheral.linkLost()
    }

    /** Takes every peripheral out of range and resets the FastBle stand-in. */
    @JvmStatic
    fun clear() {
        all().forEach { remove(it) }
        onCleared?.run()
    }

    @JvmStatic
    @Synchronized
    fun all(): List<StandInPeripheral> = inRange.toList()

    @JvmStatic
    @Synchronized
    fun find(mac: String): StandInPeripheral? = inRange.firstOrNull { it.mac.equals(mac, ignoreCase = true) }
}

/**
 * What the connected central (the FastBle stand-in) offers a peripheral.
 */
interface PeripheralLink {
    /** A notification of [value] on [characteristic] of [service]. */
    fun notify(service: String, characteristic: String, value: ByteArray)

    /** The peripheral went out of range: the link is gone. */
    fun lost()
}

/**
 * A stand-in BLE peripheral: GATT services, reads, writes and notifications, with the ATT MTU
 * limiting what one notification can carry. Everything runs on the main looper; time is
 * [SystemClock.uptimeMillis], so Robolectric's clock drives it.
 */
abstract class StandInPeripheral(val name: String?, mac: String) {

    val mac: String = mac.uppercase()

    var rssi: Int = -60

    /** Largest ATT MTU this peripheral agrees to. */
    var maxMtu: Int = 247

    /** The ATT MTU of the current link (23 until the central asks for more). */
    var mtu: Int = 23
        private set

    private var link: PeripheralLink? = null
    private val notifying = mutableSetOf<Pair<String, String>>()
    protected val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            if (link != null) {
                tick()
                handler.postDelayed(this, tickMillis)
            }
        }
    }

    val isConnected: Boolean
        get() = link != null

    /** GATT layout: service UUID to its characteristic UUIDs (lower case). */
    abstract val services: Map<String, List<String>>

    /** How often [tick] runs while connected. */
    protected open val tickMillis = 1000L

    protected fun now(): Long = SystemClock.uptimeMillis()

    fun connect(link: PeripheralLink) {
        this.link = link
        mtu = 23
        notifying.clear()
        onConnected()
        handler.removeCallbacks(ticker)
        handler.postDelayed(ticker, tickMillis)
    }

    fun disconnect() {
        link = null
        notifying.clear()
        handler.removeCallbacks(ticker)
        onDisconnected()
    }

    internal fun linkLost() {
        val lostLink = link ?: return
        disconnect()
        lostLink.lost()
    }

    fun requestMtu(requested: Int): Int {
        mtu = maxOf(23, minOf(requested, maxMtu))
        return mtu
    }

    open fun hasCharacteristic(service: String, characteristic: String): Boolean =
        services[service.lowercase()]?.contains(characteristic.lowercase()) == true

    /** Enables or disables notifications; false when there is no such characteristic. */
    open fun setNotification(service: String, characteristic: String, enable: Boolean): Boolean {
        if (!hasCharacteristic(service, characteristic)) {
            return false
        }
        val key = service.lowercase() to characteristic.lowercase()
        if (enable) notifying.add(key) else notifying.remove(key)
        return true
    }

    protected fun isNotifying(service: String, characteristic: String): Boolean =
        notifying.contains(service.lowercase() to characteristic.lowercase())

    /** The value read, or null when the characteristic is missing or not readable. */
    abstract fun read(service: String, characteristic: String): ByteArray?

    /** Takes a written value; false when the characteristic is missing or not writable. */
    abstract fun write(service: String, characteristic: String, value: ByteArray): Boolean

    /** Sends a notification if the central enabled it; one notification carries at most MTU - 3 bytes. */
    protected fun send(service: String, characteristic: String, value: ByteArray) {
        val current = link ?: return
        if (isNotifying(service, characteristic)) {
            current.notify(service, characteristic, value.copyOf(minOf(value.size, mtu - 3)))
        }
    }

    protected open fun onConnected() {}

    protected open fun onDisconnected() {}

    /** Runs every [tickMillis] while connected. */
    protected open fun tick() {}
}
