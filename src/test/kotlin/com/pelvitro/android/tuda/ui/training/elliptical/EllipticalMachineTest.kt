/*
 * Exercises the elliptical sub-tab of Training with a StandInElliptical. The tip dialog leads to a
 * scan list, and a tap on a row connects the machine. After a minute, the tab's distance, calorie
 * and duration must match the machine within small tolerances. Stopping passive mode uploads one
 * sport record. The second test closes Home and opens it again, checking that the tab returns in
 * its default mode with none of the old fragments.
 */
package com.pelvitro.android.tuda.ui.training.elliptical

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ui.training.TrainingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.devices.Peripherals
import stubs.devices.StandInElliptical

/** Elliptical machine tab: connect, the stats of the machine in use, their upload when it is stopped; a new Home's tab. */
class EllipticalMachineTest : TrainingTest() {

    @Test
    fun connectsShowsTheMachinesStatsAndUploadsThemOnStop() {
        val machine = StandInElliptical()
        Peripherals.add(machine)
        val tab = openTraining<EllipticalMachineFragment>(2)
        click(tab.findViewById(R.id.mIvAddDevice))
        assertEquals("Please connect the elliptical machine!", dialog.text(R.id.tvTitle))
        clickInDialog(R.id.btnRight)
        // The scan needs a second of the looper clock before its list has rows.
        advance(1000)
        val list = dialog.findViewById<RecyclerView>(R.id.rvList)
        assertEquals(listOf("Udesk-STANDIN", machine.mac, "Connect"), texts(list.getChildAt(0)))
        click(list.getChildAt(0))
        advance(1000)
        assertTrue(machine.isConnected)
        assertEquals("Udesk-STANDIN", tab.text(R.id.mTvDeviceTitle))

        advance(60_000)
        // Distance and calories may differ from the machine's own counters by up to 1.5. The mm:ss
        // duration may differ by one second.
        assertEquals(machine.distanceMeters, tab.text(R.id.tvMile).toDouble(), 1.5)
        assertEquals(machine.calories, tab.text(R.id.tvCalorie).toDouble(), 1.5)
        val (min, s) = tab.text(R.id.tvDuration).split(":").map { it.toInt() }
        assertEquals(machine.elapsedSeconds.toDouble(), min * 60.0 + s, 1.0)
        assertTrue(tab.findViewById<android.view.View>(R.id.ivPMStart).isSelected) // passive mode running

        // The shown texts are captured before stopping. The record's distance and calorie, turned
        // to text as Float and Int, must equal them exactly.
        val shown = listOf(R.id.tvMile, R.id.tvCalorie).map { tab.text(it) }
        // The start button is selected while passive mode runs, so clicking it again stops the
        // session and triggers the upload.
        click(tab.findViewById(R.id.ivPMStart))
        waitUntil("the upload") { backend.stored("sportRecords").size() == 1 }
        val record = backend.stored("sportRecords")[0].asJsonObject
        // Elliptical records carry sportType 2, the machine's MAC as equipmentCode, and pattern 1
        // in the sent object.
        assertEquals(2, record["sportType"].asInt)
        assertEquals(machine.mac, record["equipmentCode"].asString)
        assertEquals(shown, listOf("${record["distance"].asFloat}", "${record["calorie"].asInt}"))
        assertEquals(1, record["sent"].asJsonObject["pattern"].asInt)
    }

    @Test
    fun aNewHomeShowsTheTabAfreshAndKeepsNoPageOfTheClosedOne() {
        openTraining<EllipticalMachineFragment>(2)
        val closed = pages(home.supportFragmentManager)
        close(home)
        val tab = openTraining<EllipticalMachineFragment>(2)
        assertTrue(tab.findViewById<View>(R.id.btvPassiveMode).isSelected)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.clResistanceMode).visibility)
        // Fragments compare by identity, so none of the new Home's pages may be an instance held
        // by the closed Home.
        assertTrue(pages(home.supportFragmentManager).none { it in closed })
    }
}
