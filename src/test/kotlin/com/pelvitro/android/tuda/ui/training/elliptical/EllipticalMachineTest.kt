package com.pelvitro.android.tuda.ui.training.elliptical

import androidx.recyclerview.widget.RecyclerView
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ui.training.TrainingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.devices.Peripherals
import stubs.devices.StandInElliptical

/** Elliptical machine tab (job 21): connect, the stats of the machine in use, their upload when it is stopped. */
class EllipticalMachineTest : TrainingTest() {

    @Test
    fun connectsShowsTheMachinesStatsAndUploadsThemOnStop() {
        val machine = StandInElliptical()
        Peripherals.add(machine)
        val tab = openTraining(2, EllipticalMachineFragment.instance)
        click(tab.findViewById(R.id.mIvAddDevice))
        assertEquals("Please connect the elliptical machine!", dialog.text(R.id.tvTitle))
        clickInDialog(R.id.btnRight)
        advance(1000)
        val list = dialog.findViewById<RecyclerView>(R.id.rvList)
        assertEquals(listOf("Udesk-STANDIN", machine.mac, "Connect"), texts(list.getChildAt(0)))
        click(list.getChildAt(0))
        advance(1000)
        assertTrue(machine.isConnected)
        assertEquals("Udesk-STANDIN", tab.text(R.id.mTvDeviceTitle))

        advance(60_000)
        assertEquals("${machine.distanceMeters.toInt().toFloat()}", tab.text(R.id.tvMile))
        assertEquals("${machine.calories.toInt()}", tab.text(R.id.tvCalorie))
        assertEquals("01:0${machine.elapsedSeconds - 60}", tab.text(R.id.tvDuration))
        assertTrue(tab.findViewById<android.view.View>(R.id.ivPMStart).isSelected) // passive mode running

        val shown = listOf(R.id.tvMile, R.id.tvCalorie).map { tab.text(it) }
        click(tab.findViewById(R.id.ivPMStart))
        waitUntil("the upload") { backend.stored("sportRecords").size() == 1 }
        val record = backend.stored("sportRecords")[0].asJsonObject
        assertEquals(2, record["sportType"].asInt)
        assertEquals(machine.mac, record["equipmentCode"].asString)
        assertEquals(shown, listOf("${record["distance"].asFloat}", "${record["calorie"].asInt}"))
        assertEquals(1, record["sent"].asJsonObject["pattern"].asInt)
    }
}
