package com.pelvitro.android.tuda.ble

import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.model.EllipticalStatusData
import com.pelvitro.android.tuda.model.PowerStatusData
import com.pelvitro.android.tuda.model.TreadmillStatusData
import com.pelvitro.android.tuda.model.WatchStatusData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.devices.Peripherals
import stubs.devices.StandInElliptical
import stubs.devices.StandInPeripheral
import stubs.devices.StandInPowerPump
import stubs.devices.StandInTreadmill
import stubs.devices.StandInWatch
import stubs.devices.Watches

/**
 * The connection states each device manager posts, which the training and device screens follow:
 * 100 connecting, 200 connected, 101 connect failed, -1 link gone.
 */
class BleConnectionStatesTest : AppTest() {

    class States {
        val seen = mutableListOf<Int>()

        private fun add(state: Int) {
            // Any other state value is dropped, so the lists asserted below hold only these four
            // codes; a repeated post is kept and would fail the comparison.
            if (state in setOf(100, 101, 200, -1)) seen += state
        }

        @Subscribe fun on(e: TreadmillStatusData) = add(e.state)
        @Subscribe fun on(e: EllipticalStatusData) = add(e.state)
        @Subscribe fun on(e: PowerStatusData) = add(e.state)
        @Subscribe fun on(e: WatchStatusData) = add(e.state)
    }

    /**
     * JUnit makes a new test-class instance for each test, so each test starts with an empty list.
     */
    private val states = States()

    @Before
    fun listen() = EventBus.getDefault().register(states)

    /**
     * EventBus.getDefault() is shared by the whole process, so a subscriber left registered would
     * keep collecting during later tests.
     */
    @After
    fun stopListening() = EventBus.getDefault().unregister(states)

    private val absent = "C0:FF:EE:09:09:09"

    /** In range: 100 then 200 and [connected]; taken out of range: -1; an address not in range: 100 then 101 after the timeout. */
    private fun check(device: StandInPeripheral, connect: (String) -> Unit, connected: () -> Boolean) {
        Peripherals.add(device)
        connect(device.mac)
        advance(500)
        assertEquals(listOf(100, 200), states.seen)
        assertTrue(connected())

        Peripherals.remove(device)
        // Only idle() separates the removal from the assertion, so -1 has to arrive without any
        // timeout passing.
        idle()
        assertEquals(listOf(100, 200, -1), states.seen)
        assertFalse(connected())

        states.seen.clear()
        connect(absent)
        // 11 s moves past the connect timeout; by then only 100 and then 101 may have arrived,
        // with no 200.
        advance(11_000)
        assertEquals(listOf(100, 101), states.seen)
        assertFalse(connected())
    }

    @Test
    fun treadmill() = check(StandInTreadmill(), { BleTreadmillManager.connect(it, null) }, BleTreadmillManager::hasTreadmill)

    @Test
    fun elliptical() = check(StandInElliptical(), { BleEllipticalManager.connect(it, null) }, BleEllipticalManager::hasElliptical)

    @Test
    fun powerPump1() = check(StandInPowerPump("Realtek-L"), { BlePower1Manager.connect(it, null) }, BlePower1Manager::hasPower)

    @Test
    fun powerPump2() = check(StandInPowerPump("Realtek-R"), { BlePower2Manager.connect(it, null) }, BlePower2Manager::hasPower)

    @Test
    fun watchReportsAFailedConnectAsDisconnected() {
        val watch = StandInWatch()
        Watches.add(watch)
        BleWatchManager.connect(watch.mac, null)
        advance(500)
        assertEquals(listOf(100, 200), states.seen)
        assertTrue(BleWatchManager.hasWatch())

        Watches.remove(watch)
        idle()
        assertEquals(listOf(100, 200, -1), states.seen)
        assertFalse(BleWatchManager.hasWatch())

        states.seen.clear()
        BleWatchManager.connect(absent, null)
        advance(11_000)
        // Unlike the other managers, the watch's failed connect ends in -1 rather than 101.
        assertEquals(listOf(100, -1), states.seen)
    }
}
