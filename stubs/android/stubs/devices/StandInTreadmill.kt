// Stand-in treadmill: a BLE peripheral on the Fitness Machine service as tuda/ble/BleTreadmillManager uses it
// (speed and incline ranges, control point, status and treadmill-data notifications in the layouts
// tuda/utils/DataParseHelper parses). Distance, time and calories follow the set speed and the time that passes.
package stubs.devices

import kotlin.math.roundToInt

/**
 * Simulates a Fitness Machine treadmill. Control-point writes change its state and target speed
 * and notify status changes. advance() adds distance, time and energy for the uptime that has
 * passed before each read, write or tick, and tick() notifies a treadmill-data frame.
 */
class StandInTreadmill(
    name: String = "FS-STANDIN",
    mac: String = "C0:FF:EE:00:00:01"
) : StandInPeripheral(name, mac) {

    companion object {
        const val FITNESS_MACHINE = "00001826-0000-1000-8000-00805f9b34fb"
        const val TREADMILL_DATA = "00002acd-0000-1000-8000-00805f9b34fb"
        const val SPEED_RANGE = "00002ad4-0000-1000-8000-00805f9b34fb"
        const val INCLINE_RANGE = "00002ad5-0000-1000-8000-00805f9b34fb"
        const val CONTROL_POINT = "00002ad9-0000-1000-8000-00805f9b34fb"
        const val STATUS = "00002ada-0000-1000-8000-00805f9b34fb"

        private const val OP_REQUEST_CONTROL = 0x00
        private const val OP_SET_TARGET_SPEED = 0x02
        private const val OP_START_OR_RESUME = 0x07
        private const val OP_STOP_OR_PAUSE = 0x08

        private const val STATUS_STOPPED_OR_PAUSED = 0x02
        private const val STATUS_STARTED_OR_RESUMED = 0x04
        private const val STATUS_TARGET_SPEED_CHANGED = 0x05
    }

    enum class State { STOPPED, RUNNING, PAUSED }

    /** Belt speed range in km/h and its step. */
    var minSpeed = 1.0f
    var maxSpeed = 16.0f
    var speedStep = 0.1f

    /** Incline range in percent and its step. */
    var minIncline = 0.0f
    var maxIncline = 15.0f
    var inclineStep = 0.5f

    /** The runner's weight, for the energy spent. */
    var runnerWeightKg = 70.0

    var state = State.STOPPED
        private set
    var hasControl = false
        private set
    /** The speed the belt runs at while running, km/h. */
    var targetSpeed = 0f
        private set

    private var meters = 0.0
    private var seconds = 0.0
    private var kcal = 0.0
    private var lastUpdate = now()

    val running: Boolean
        get() = state == State.RUNNING
    val paused: Boolean
        get() = state == State.PAUSED

    /** Current belt speed, km/h (0 unless running). */
    val speed: Float
        get() = if (running) targetSpeed else 0f
    val distanceMeters: Double
        get() {
            advance()
            return meters
        }
    val distanceKm: Double
        get() = distanceMeters / 1000.0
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

    override val services = mapOf(
        FITNESS_MACHINE to listOf(TREADMILL_DATA, SPEED_RANGE, INCLINE_RANGE, CONTROL_POINT, STATUS)
    )

    /** About 1 kcal per kg and km. */
    private fun kcalPerHour(): Double = runnerWeightKg * speed * 1.036

    private fun advance() {
        val t = now()
        val dt = (t - lastUpdate) / 1000.0
        lastUpdate = t
        if (running) {
            meters += speed / 3.6 * dt
            seconds += dt
            kcal += kcalPerHour() * dt / 3600.0
        }
    }

    override fun onConnected() {
        hasControl = false
    }

    override fun read(service: String, characteristic: String): ByteArray? {
        if (!hasCharacteristic(service, characteristic)) return null
        return when (characteristic.lowercase()) {
            SPEED_RANGE -> uint16s(hundredths(minSpeed), hundredths(maxSpeed), hundredths(speedStep))
            INCLINE_RANGE -> uint16s(tenths(minIncline), tenths(maxIncline), tenths(inclineStep))
            else -> null
        }
    }

    override fun write(service: String, characteristic: String, value: ByteArray): Boolean {
        if (!hasCharacteristic(service, characteristic) || characteristic.lowercase() != CONTROL_POINT) return false
        if (value.isEmpty()) return true
        advance()
        val op = value[0].toInt() and 0xff
        // Control-point writes get no indicated response here. Under the Fitness Machine standard,
        // the server answers each request with opcode 0x80, the request opcode and a result code,
        // including "control not permitted" when control was not requested first.
        if (op == OP_REQUEST_CONTROL) {
            hasControl = true
            return true
        }
        // Every other procedure needs control first.
        if (!hasControl) return true
        when (op) {
            OP_START_OR_RESUME -> if (state != State.RUNNING) {
                if (state == State.STOPPED) {
                    meters = 0.0
                    seconds = 0.0
                    kcal = 0.0
                }
                // The belt (re)starts at its lowest speed.
                targetSpeed = minSpeed
                state = State.RUNNING
                status(byteArrayOf(STATUS_STARTED_OR_RESUMED.toByte()))
            }
            OP_STOP_OR_PAUSE -> if (value.size > 1) {
                val stop = value[1].toInt() == 0x01
                if (stop && state != State.STOPPED) {
                    state = State.STOPPED
                    targetSpeed = 0f
                    status(byteArrayOf(STATUS_STOPPED_OR_PAUSED.toByte(), 0x01))
                } else if (!stop && value[1].toInt() == 0x02 && state == State.RUNNING) {
                    state = State.PAUSED
                    status(byteArrayOf(STATUS_STOPPED_OR_PAUSED.toByte(), 0x02))
                }
            }
            OP_SET_TARGET_SPEED -> if (value.size > 2) {
                val raw = (value[1].toInt() and 0xff) or ((value[2].toInt() and 0xff) shl 8)
                targetSpeed = (raw / 100f).coerceIn(minSpeed, maxSpeed)
                val set = hundredths(targetSpeed)
                status(byteArrayOf(STATUS_TARGET_SPEED_CHANGED.toByte(), set.toByte(), (set shr 8).toByte()))
            }
        }
        return true
    }

    private fun status(value: ByteArray) = send(FITNESS_MACHINE, STATUS, value)

    /**
     * Treadmill data, 19 bytes, multi-byte values little-endian: 0-1 flags (0), 2-3 speed (0.01 km/h),
     * 4-5 distance (m), 6-7 energy (0.01 kcal), 8-9 incline (0.1 %), 11-12 elapsed time (s),
     * 17-18 energy per hour (kcal).
     */
    override fun tick() {
        advance()
        val frame = ByteArray(19)
        // The flags stay 0 here, although the standard sets one flag bit for each field other than
        // instantaneous speed. With flags 0, a standard parser reads only the speed.
        putUint16(frame, 2, hundredths(speed))
        putUint16(frame, 4, meters.toInt().coerceAtMost(0xffff))
        putUint16(frame, 6, (kcal * 100).toInt().coerceAtMost(0xffff))
        putUint16(frame, 8, tenths(minIncline))
        putUint16(frame, 11, seconds.toInt().coerceAtMost(0xffff))
        putUint16(frame, 17, kcalPerHour().toInt().coerceAtMost(0xffff))
        send(FITNESS_MACHINE, TREADMILL_DATA, frame)
    }

    private fun hundredths(value: Float) = (value * 100).roundToInt()

    private fun tenths(value: Float) = (value * 10).roundToInt()

    private fun uint16s(vararg values: Int): ByteArray {
        val bytes = ByteArray(values.size * 2)
        values.forEachIndexed { i, v -> putUint16(bytes, i * 2, v) }
        return bytes
    }

    private fun putUint16(bytes: ByteArray, at: Int, value: Int) {
        bytes[at] = value.toByte()
        bytes[at + 1] = (value shr 8).toByte()
    }
}
