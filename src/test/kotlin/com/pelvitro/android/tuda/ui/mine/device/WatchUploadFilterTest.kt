package com.pelvitro.android.tuda.ui.mine.device

import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.ble.BleWatchManager
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.devices.StandInWatch
import stubs.devices.Watches

/**
 * The watch screen uploads only the records newer than the last one the backend holds (per kind), so a record
 * older than the last upload that the watch still hands out is not sent again.
 */
class WatchUploadFilterTest : AppTest() {

    private val kinds = listOf("watch.step", "watch.sleep", "watch.heartRate", "watch.bloodOxygen", "watch.temperature")

    private fun StandInWatch.record(millis: Long) {
        addSteps(millis, millis + 600_000, 500)
        addSleep(listOf(StandInWatch.SleepSegment(StandInWatch.Stage.DEEP, millis, 1800)))
        addHeartRate(millis, 70)
        addBloodOxygen(millis, 98f)
        addTemperature(millis, 36.6f)
    }

    /** Start times (s) the backend stored, per kind. */
    private fun stored() = kinds.map { kind -> backend.stored(kind).map { it.asJsonObject.get("time").asLong }.toSet() }

    @Test
    fun recordsOlderThanTheLastUploadAreNotSent() {
        signUp()
        val last = 1_700_000_000_000L
        val watch = StandInWatch().apply { record(last) }
        Watches.add(watch)
        launch(WatchDetailActivity::class.java)
        BleWatchManager.connect(watch.mac, null)
        advance(500)
        waitUntil("first upload") { stored().all { it == setOf(last / 1000) } }

        watch.record(last - 7_200_000)
        watch.record(last + 7_200_000)
        BleWatchManager.readWatchData()
        waitUntil("second upload") { stored().all { (last + 7_200_000) / 1000 in it } }

        assertEquals(List(kinds.size) { setOf(last / 1000, (last + 7_200_000) / 1000) }, stored())
    }
}
