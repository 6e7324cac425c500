// Stand-in smart watch for the YC watch SDK stand-in (com.yucheng.ycbtsdk.YCBTClient): holds history records
// (steps, sleep with its segments, heart rate, blood oxygen, temperature) put on it by a start, a run or a test,
// hands them out in the map keys tuda/utils/DataParseHelper.parseWatchData reads, and measures a live heart rate
// while the app's run mode is on. Watches lists the watches in range.
package stubs.devices

import android.os.SystemClock
import kotlin.math.exp
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The stand-in watches a watch scan can see and a connect can reach.
 */
object Watches {

    private val inRange = mutableListOf<StandInWatch>()

    /** Told when a watch leaves range (the SDK stand-in drops its link). */
    var onRemoved: ((StandInWatch) -> Unit)? = null

    /** Told after [clear]: the SDK stand-in then forgets its scan, link and bound watch (a fresh start for a test). */
    var onCleared: (() -> Unit)? = null

    @JvmStatic
    @Synchronized
    fun add(watch: StandInWatch) {
        if (!inRange.contains(watch)) {
            inRange.add(watch)
        }
    }

    @JvmStatic
    fun remove(watch: StandInWatch) {
        synchronized(this) {
            inRange.remove(watch)
        }
        onRemoved?.invoke(watch)
    }

    /** Takes every watch out of range and resets the SDK stand-in. */
    @JvmStatic
    fun clear() {
        all().forEach { remove(it) }
        onCleared?.invoke()
    }

    @JvmStatic
    @Synchronized
    fun all(): List<StandInWatch> = inRange.toList()

    @JvmStatic
    @Synchronized
    fun find(mac: String): StandInWatch? = inRange.firstOrNull { it.mac.equals(mac, ignoreCase = true) }
}

class StandInWatch(
    val name: String = "STANDIN-WATCH",
    mac: String = "C0:FF:EE:00:03:01",
    /** Firmware version, reported by getDeviceInfo. */
    var firmware: String = "1.0.0"
) {
    val mac: String = mac.uppercase()

    /** Sleep stage codes of the sleep segments. */
    enum class Stage(val code: Int) { DEEP(0xF1), LIGHT(0xF2), AWAKE(0xF3), REM(0xF4) }

    class SleepSegment(val stage: Stage, val startMillis: Long, val seconds: Int)

    private class Steps(val startMillis: Long, val endMillis: Long, val steps: Int, val meters: Int, val kcal: Int)
    private class Sleep(val segments: List<SleepSegment>)
    private class Heart(val millis: Long, val bpm: Int)
    private class BloodTemp(val millis: Long, var oxygenPercent: Float = 0f, var celsius: Float = 0f)

    var strideMeters = 0.7
    var kcalPerStep = 0.04
    var restingHeartRate = 68

    private val steps = mutableListOf<Steps>()
    private val sleeps = mutableListOf<Sleep>()
    private val hearts = mutableListOf<Heart>()
    private val bloodTemps = mutableListOf<BloodTemp>()
    private var runModeSince = -1L

    /** Steps walked between two times (ms since the epoch); distance and energy follow from the stride unless given. */
    fun addSteps(
        startMillis: Long,
        endMillis: Long,
        steps: Int,
        distanceMeters: Int = (steps * strideMeters).roundToInt(),
        calories: Int = (steps * kcalPerStep).roundToInt()
    ) {
        this.steps.add(Steps(startMillis, endMillis, steps, distanceMeters, calories))
    }

    /** One night of sleep, as consecutive segments; its totals are summed from them. */
    fun addSleep(segments: List<SleepSegment>) {
        sleeps.add(Sleep(segments.sortedBy { it.startMillis }))
    }

    fun addHeartRate(millis: Long, bpm: Int) {
        hearts.add(Heart(millis, bpm))
    }

    fun addBloodOxygen(millis: Long, percent: Float) {
        bloodTemp(millis).oxygenPercent = percent
    }

    /** Temperature in °C, kept to one decimal. */
    fun addTemperature(millis: Long, celsius: Float) {
        bloodTemp(millis).celsius = celsius
    }

    private fun bloodTemp(millis: Long) =
        bloodTemps.firstOrNull { it.millis == millis } ?: BloodTemp(millis).also { bloodTemps.add(it) }

    /** Records of one history type (1282 steps, 1284 sleep, 1286 heart rate, 1289 blood oxygen and temperature). */
    fun history(type: Int): ArrayList<HashMap<String, Any>> = when (type) {
        1282 -> steps.mapTo(ArrayList()) {
            hashMapOf<String, Any>(
                "sportStartTime" to it.startMillis,
                "sportEndTime" to it.endMillis,
                "sportStep" to it.steps,
                "sportDistance" to it.meters,
                "sportCalorie" to it.kcal
            )
        }
        1284 -> sleeps.filter { it.segments.isNotEmpty() }.mapTo(ArrayList()) { sleep ->
            fun total(stage: Stage) = sleep.segments.filter { it.stage == stage }.sumOf { it.seconds }
            fun count(stage: Stage) = sleep.segments.count { it.stage == stage }
            val last = sleep.segments.last()
            hashMapOf<String, Any>(
                "startTime" to sleep.segments.first().startMillis,
                "endTime" to last.startMillis + last.seconds * 1000L,
                "deepSleepCount" to count(Stage.DEEP),
                "deepSleepTotal" to total(Stage.DEEP),
                "lightSleepCount" to count(Stage.LIGHT),
                "lightSleepTotal" to total(Stage.LIGHT),
                "rapidEyeMovementTotal" to total(Stage.REM),
                "wakeCount" to count(Stage.AWAKE),
                "wakeDuration" to total(Stage.AWAKE),
                "sleepData" to sleep.segments.mapTo(ArrayList()) {
                    hashMapOf<String, Any>(
                        "sleepType" to it.stage.code,
                        "sleepStartTime" to it.startMillis,
                        "sleepLen" to it.seconds
                    )
                }
            )
        }
        1286 -> hearts.mapTo(ArrayList()) {
            hashMapOf<String, Any>("heartStartTime" to it.millis, "heartValue" to it.bpm)
        }
        1289 -> bloodTemps.mapTo(ArrayList()) {
            val tenths = (it.celsius * 10).roundToInt()
            hashMapOf<String, Any>(
                "startTime" to it.millis,
                "OOValue" to (it.oxygenPercent * 100).roundToInt(),
                "tempIntValue" to tenths / 10,
                "tempFloatValue" to tenths % 10
            )
        }
        else -> ArrayList()
    }

    val inRunMode: Boolean
        get() = runModeSince >= 0

    fun startRunMode() {
        runModeSince = SystemClock.uptimeMillis()
    }

    fun endRunMode() {
        runModeSince = -1L
    }

    /** Live heart rate: rises from rest while the run mode is on, with a small swing. */
    val liveHeartRate: Int
        get() {
            if (runModeSince < 0) return restingHeartRate
            val seconds = (SystemClock.uptimeMillis() - runModeSince) / 1000.0
            val rise = 60 * (1 - exp(-seconds / 120.0))
            return (restingHeartRate + rise + 2 * sin(seconds / 7.0)).roundToInt()
        }
}
