// Stand-in power-pump unit (cable/weight trainer): a BLE peripheral speaking the framed protocol of
// tuda/ble/BlePower1Manager / BlePower2Manager (frames 5A 21 cmd 10 len data.. CRC16, the CRC of
// tuda/utils/DataParseHelper.crc16) and notifying 39-byte status frames laid out where
// DataParseHelper.parsePowerData reads them. Its values follow the set weight and the time that passes.
package stubs.devices

import kotlin.math.exp

class StandInPowerPump(
    name: String = "Realtek-STANDIN",
    mac: String = "C0:FF:EE:00:01:01"
) : StandInPeripheral(name, mac) {

    companion object {
        const val SERVICE = "54430001-0354-432d-4a53-2d5031fbffff"
        const val WRITE = "0000ffe1-0000-1000-8000-00805f9b34fb"
        const val NOTIFY = "0000ffe2-0000-1000-8000-00805f9b34fb"

        private const val HEAD = 0x5A
        private const val ADDRESS = 0x21
        private const val TAG = 0x10

        private const val CMD_WEIGHT = 0x02
        private const val CMD_RESET_COUNTERS = 0x16
        private const val CMD_RESET_IDLE = 0x17
        private const val CMD_PAUSE_OR_STOP = 0x19
        private const val CMD_START_OR_RESUME = 0x20
        // Command byte of the status frames this stand-in sends.
        private const val CMD_STATUS = 0x30

        private const val STROKE_MM = 600

        /** CRC-16 with polynomial 0x1021 and start value 0, as DataParseHelper.crc16 computes it. */
        fun crc16(bytes: ByteArray, length: Int = bytes.size): Int {
            var crc = 0
            for (i in 0 until length) {
                crc = crc xor ((bytes[i].toInt() and 0xff) shl 8)
                repeat(8) {
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                    crc = crc and 0xffff
                }
            }
            return crc
        }
    }

    /** The target weight set by the app, kg. */
    var weightKg = 5
        private set
    var started = false
        private set
    /** Length of a session; the status frames count down the remaining time from it. */
    var sessionSeconds = 1800
    var restingHeartRate = 70

    private var activeSeconds = 0.0
    private var strokes = 0.0
    private var lastUpdate = now()

    val elapsedSeconds: Int
        get() {
            advance()
            return activeSeconds.toInt()
        }
    val rounds: Int
        get() {
            advance()
            return strokes.toInt()
        }

    override val services = mapOf(SERVICE to listOf(WRITE, NOTIFY))

    /** Heavier weights are pulled more slowly. */
    private fun strokePeriodSeconds() = 1.5 + weightKg * 0.05

    /** Cable speed while working, mm/s: one pull and one return per stroke. */
    private fun cableSpeed() = if (started) (2 * STROKE_MM / strokePeriodSeconds()).toInt() else 0

    /** Rises with the weight and the time worked; at most 125 as the frame's byte carries it signed. */
    val heartRate: Int
        get() {
            if (!started) return restingHeartRate
            advance()
            val effort = (20 + weightKg * 1.2) * (1 - exp(-activeSeconds / 60.0))
            return (restingHeartRate + effort).toInt().coerceAtMost(125)
        }

    private fun advance() {
        val t = now()
        val dt = (t - lastUpdate) / 1000.0
        lastUpdate = t
        if (started) {
            activeSeconds += dt
            strokes += dt / strokePeriodSeconds()
        }
    }

    override fun read(service: String, characteristic: String): ByteArray? = null

    override fun write(service: String, characteristic: String, value: ByteArray): Boolean {
        if (!hasCharacteristic(service, characteristic) || characteristic.lowercase() != WRITE) return false
        // A frame that is not well formed or whose CRC does not match is ignored.
        if (value.size < 7 || value[0].toInt() and 0xff != HEAD || value[1].toInt() != ADDRESS) return true
        val length = value[4].toInt() and 0xff
        if (value.size != 5 + length + 2) return true
        val crc = ((value[5 + length].toInt() and 0xff) shl 8) or (value[6 + length].toInt() and 0xff)
        if (crc != crc16(value, 5 + length)) return true
        advance()
        when (value[2].toInt() and 0xff) {
            CMD_START_OR_RESUME -> started = true
            CMD_PAUSE_OR_STOP -> started = false
            CMD_RESET_COUNTERS -> {
                activeSeconds = 0.0
                strokes = 0.0
            }
            CMD_RESET_IDLE -> started = false
            CMD_WEIGHT -> if (length >= 2) {
                weightKg = ((value[5].toInt() and 0xff) shl 8) or (value[6].toInt() and 0xff)
            }
        }
        return true
    }

    /**
     * Status frame, 39 bytes, multi-byte values big-endian: 5A 21 30 10 20, then 5-6 cable speed (mm/s),
     * 7-8 resistance (g), 21 damping level (the set weight), 22-23 time worked (s), 26-27 rounds,
     * 28 heart rate, 33-34 time remaining (s), 35 0 while working (1 otherwise), 37-38 CRC16.
     */
    override fun tick() {
        advance()
        val frame = ByteArray(39)
        frame[0] = HEAD.toByte()
        frame[1] = ADDRESS.toByte()
        frame[2] = CMD_STATUS.toByte()
        frame[3] = TAG.toByte()
        frame[4] = 32
        put16(frame, 5, cableSpeed())
        put16(frame, 7, if (started) weightKg * 1000 else 0)
        frame[21] = weightKg.toByte()
        put16(frame, 22, activeSeconds.toInt())
        put16(frame, 26, strokes.toInt())
        frame[28] = heartRate.toByte()
        put16(frame, 33, (sessionSeconds - activeSeconds.toInt()).coerceAtLeast(0))
        frame[35] = if (started) 0 else 1
        put16(frame, 37, crc16(frame, 37))
        send(SERVICE, NOTIFY, frame)
    }

    private fun put16(bytes: ByteArray, at: Int, value: Int) {
        val v = value.coerceIn(0, 0xffff)
        bytes[at] = (v shr 8).toByte()
        bytes[at + 1] = v.toByte()
    }
}
