// Stand-in elliptical machine: a BLE peripheral for tuda/ble/BleEllipticalManager, which is given with empty UUIDs and
// empty command bytes. No protocol is invented: it accepts whatever the manager reads, writes or subscribes to, and
// once subscribed notifies status frames in the layout tuda/utils/DataParseHelper.parseEllipticalData reads, with
// values following the pedalling and the time that passes.
package stubs.devices

import kotlin.math.exp

class StandInElliptical(
    name: String = "Udesk-STANDIN",
    mac: String = "C0:FF:EE:00:02:01"
) : StandInPeripheral(name, mac) {

    /** Pedalling rate of the person on the machine, rpm; 0 = nobody pedalling (status frames then say "not running"). */
    var cadence = 60
        set(value) {
            advance()
            field = value
        }
    /** Gear (level) and damping (resistance) set on the machine itself. */
    var level = 1
    var resistance = 1
    var legOut = 0
    var restingHeartRate = 70
    /** Distance covered per revolution, m. */
    var strideMeters = 1.0

    private var meters = 0.0
    private var seconds = 0.0
    private var kcal = 0.0
    private var lastUpdate = now()
    private var notifyTarget: Pair<String, String>? = null

    val running: Boolean
        get() = cadence > 0
    val distanceMeters: Double
        get() {
            advance()
            return meters
        }
    val elapsedSeconds: Int
        get() {
            advance()
            return seconds.toInt()
        }
    val calories: Double
        get() {
            advance()
            return kcal
        }
    val heartRate: Int
        get() {
            advance()
            if (!running) return restingHeartRate
            val effort = (cadence / 60.0) * (20 + 5 * resistance) * (1 - exp(-seconds / 90.0))
            return (restingHeartRate + effort).toInt().coerceAtMost(127)
        }

    // Its services are not known (the manager names none), so it answers on any.
    override val services = emptyMap<String, List<String>>()

    override fun hasCharacteristic(service: String, characteristic: String) = true

    private fun advance() {
        val t = now()
        val dt = (t - lastUpdate) / 1000.0
        lastUpdate = t
        if (running) {
            meters += cadence / 60.0 * strideMeters * dt
            seconds += dt
            kcal += (cadence / 60.0) * (300 + 40 * resistance) * dt / 3600.0
        }
    }

    override fun onConnected() {
        notifyTarget = null
    }

    override fun setNotification(service: String, characteristic: String, enable: Boolean): Boolean {
        notifyTarget = if (enable) service to characteristic else null
        return super.setNotification(service, characteristic, enable)
    }

    override fun read(service: String, characteristic: String): ByteArray = frame()

    override fun write(service: String, characteristic: String, value: ByteArray) = true

    override fun tick() {
        val target = notifyTarget ?: return
        send(target.first, target.second, frame())
    }

    /**
     * Status frame, 21 bytes: 3 running (1) or not (0), 4 level, 5 leg-out, 6 resistance, 9 heart rate,
     * 10-11 calories (kcal = byte10 * 60 + byte11), 12-13 distance unit coefficient (1000), 14-15 distance (m),
     * 20 time (s, one byte); two-byte values big-endian, other bytes 0.
     */
    private fun frame(): ByteArray {
        advance()
        val frame = ByteArray(21)
        frame[3] = if (running) 1 else 0
        frame[4] = level.toByte()
        frame[5] = legOut.toByte()
        frame[6] = resistance.toByte()
        frame[9] = heartRate.toByte()
        val kcalInt = kcal.toInt().coerceAtMost(127 * 60 + 59)
        frame[10] = (kcalInt / 60).toByte()
        frame[11] = (kcalInt % 60).toByte()
        put16(frame, 12, 1000)
        put16(frame, 14, meters.toInt())
        frame[20] = seconds.toInt().toByte()
        return frame
    }

    private fun put16(bytes: ByteArray, at: Int, value: Int) {
        val v = value.coerceIn(0, 0xffff)
        bytes[at] = (v shr 8).toByte()
        bytes[at + 1] = v.toByte()
    }
}
