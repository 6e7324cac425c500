/*
 * Tests the treadmill sub-tab against a StandInTreadmill whose minimum speed is 0.5. A device is
 * connected either through the scan list or, when its address is stored in PropertyManager,
 * straight from the tip dialog. Runs start from the explore dialog or a course row, and the
 * countdown must pass before the belt's first 1.0 speed command. Free runs, runs stopped on the
 * panel, fixed-distance runs in miles and rhythm courses each upload exactly one record, checked
 * against the screen and the device's own counters. The video test checks only play, pause and
 * continue.
 */
package com.pelvitro.android.tuda.ui.training.treadmill

import android.app.Activity
import android.view.View
import android.widget.VideoView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.dialog.EndSportBlackDialog
import com.pelvitro.android.tuda.dialog.EndSportWhiteDialog
import com.pelvitro.android.tuda.ui.training.TrainingTest
import com.pelvitro.android.tuda.utils.FileUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.devices.Peripherals
import stubs.devices.StandInPowerPump
import stubs.devices.StandInTreadmill

/**
 * Treadmill tab: connect, free run, the distance run of its explore button, courses and their music / video
 * during the run.
 */
class TreadmillTest : TrainingTest() {

    /**
     * Shared by most tests. The distance test builds its own device with another name and MAC.
     */
    private val treadmill = StandInTreadmill(name = "Esang-RUN").apply { minSpeed = 0.5f }

    private fun treadmillTab(device: StandInTreadmill = treadmill): View {
        Peripherals.add(device)
        return openTraining<TreadmillFragment>(1)
    }

    /** The treadmill the phone remembers: add device -> connect tip -> connected. */
    private fun connect(tab: View, device: StandInTreadmill = treadmill) {
        // With the address stored, the tip's right button connects this device directly; there is
        // no scan row to pick.
        PropertyManager.set("treadmill_address", device.mac)
        click(tab.findViewById(R.id.mIvAddDevice))
        clickInDialog(R.id.btnRight)
        advance(1000)
        assertTrue(device.isConnected)
    }

    /** Waits for the belt's first speed command, sent after the 5 s countdown. */
    private fun countDown(device: StandInTreadmill = treadmill) {
        // Six seconds covers the 5 s countdown. The test then waits for the 1.0 start speed and
        // lets one more second pass before the caller reads the screen.
        advance(6000)
        waitUntil("the start speed") { device.targetSpeed == 1f }
        advance(1000)
    }

    @Test
    fun scanListsTheTreadmillAndConnectsIt() {
        // A power pump is also advertised, yet the list holds a single item, so the treadmill scan
        // leaves other devices out.
        Peripherals.add(StandInPowerPump("Realtek-L"))
        val tab = treadmillTab()
        assertEquals("No Device Connected", tab.text(R.id.mTvDeviceTitle))

        click(tab.findViewById(R.id.mIvAddDevice))
        assertEquals("Please connect the treadmill!", dialog.text(R.id.tvTitle))
        clickInDialog(R.id.btnRight)
        advance(1000)
        val list = dialog.findViewById<RecyclerView>(R.id.rvList)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf("Esang-RUN", treadmill.mac, "Connect"), texts(list.getChildAt(0)))

        click(list.getChildAt(0))
        advance(1000)
        assertTrue(treadmill.isConnected)
        assertEquals("Esang-RUN", tab.text(R.id.mTvDeviceTitle))
        // Once connected, the title shows the device name and the add-device icon is selected.
        assertTrue(tab.findViewById<View>(R.id.mIvAddDevice).isSelected)
    }

    @Test
    fun freeRunSpeedsUpPausesContinuesAndUploadsTheRun() {
        val tab = treadmillTab()
        connect(tab)
        click(tab.findViewById(R.id.mIvExplore))
        clickInDialog(R.id.btnStart) // "Free Running" is preselected
        val run = followTo(home)
        countDown()
        assertEquals("1.0", run.text(R.id.tvSpeedLevel))
        repeat(3) { click(run.findViewById(R.id.ivSpeedAdd)) } // the treadmill's step: 0.1 km/h
        advance(60_000)
        // Three taps of 0.1 km/h take the belt from 1.0 to 1.3. The device, the level text and the
        // speed text all agree.
        assertEquals(1.3f, treadmill.speed)
        assertEquals("1.3", run.text(R.id.tvSpeedLevel))
        assertEquals("1.3", run.text(R.id.tvSpeed))
        val km = run.text(R.id.tvDistance).toDouble()
        // The distance text must be within 2 m of the device's own count.
        assertEquals(treadmill.distanceKm, km, 0.002)
        assertTrue(run.text(R.id.tvCalorie).toInt() > 0)

        click(run.findViewById(R.id.ivPause))
        assertEquals("Continue", run.text(R.id.tvPause))
        advance(10_000)
        assertTrue(treadmill.paused)
        // While paused, the distance text stays exactly at the value read before, compared as
        // Double text.
        assertEquals("$km", run.text(R.id.tvDistance))
        click(run.findViewById(R.id.ivPause))
        advance(10_000)
        assertTrue(treadmill.running)
        // After continuing, the belt runs again and the distance grows past that value.
        assertTrue(run.text(R.id.tvDistance).toDouble() > km)

        click(run.findViewById(R.id.ivFinish))
        clickInDialog(R.id.btnConfirm)
        waitUntil("the end dialog") { dialog is EndSportWhiteDialog }
        // Confirming finish stops the belt and shows the white end dialog before the single record
        // is read.
        assertFalse(treadmill.running)
        val record = backend.stored("sportRecords").single().asJsonObject
        assertEquals(1, record["sportType"].asInt)
        assertEquals(treadmill.mac, record["equipmentCode"].asString)
        assertEquals(run.text(R.id.tvDistance).toDouble(), record["distance"].asDouble, 0.0011)
        assertEquals(treadmill.elapsedSeconds.toDouble(), record["duration"].asDouble, 1.0)
        // Treadmill runs use sportType 1. The stars line of the end dialog shows the integral
        // value the record was stored with.
        assertEquals("You earned ${record["integral"].asInt} stars", dialog.text(R.id.tvStar))
    }

    @Test
    fun aRunStoppedOnTheTreadmillItselfIsStillUploaded() {
        val tab = treadmillTab()
        connect(tab)
        click(tab.findViewById(R.id.mIvExplore))
        clickInDialog(R.id.btnStart)
        followTo(home)
        countDown()
        advance(60_000)
        // The runner presses stop on the treadmill's own panel.
        treadmill.write(StandInTreadmill.FITNESS_MACHINE, StandInTreadmill.CONTROL_POINT, byteArrayOf(0x08, 0x01))
        // A stop from the panel ends the run the same way the finish button does: the white dialog
        // appears and one record is uploaded.
        waitUntil("the end dialog") { dialog is EndSportWhiteDialog }
        assertEquals(1, backend.stored("sportRecords").size())
    }

    @Test
    fun exploreOffersADistanceRunThatEndsItselfAtTheDistanceInMiles() {
        // A second device with its own name and MAC. Its run shows a goal in miles and reports
        // isBritish 1.
        val british = StandInTreadmill(name = "FS-RUN", mac = "C0:FF:EE:00:02:02").apply { minSpeed = 0.5f }
        val tab = treadmillTab(british)
        connect(tab, british)
        click(tab.findViewById(R.id.mIvExplore))
        val tabs = dialog.findViewById<TabLayout>(R.id.mTab)
        assertEquals(listOf("Free Running", "Fixed Distance", "Run Regularly"), texts(tabs))
        tabs.getTabAt(1)!!.select()
        clickInDialog(R.id.btnStart)
        // The distance dialog is kept in a variable before the goal input opens on top of it,
        // because dialog always returns the newest one.
        val distance = dialog
        click(distance.findViewById(R.id.tvUserDef))
        dialog.findViewById<EditText>(R.id.etGoal).setText("1")
        clickInDialog(R.id.tvSure)
        // After the goal of 1 is typed into the custom input, the run screen shows 1.0 miles.
        click(distance.findViewById(R.id.btnStart))
        val run = followTo(home)
        assertEquals("1.0 miles", run.text(R.id.tvGoal))
        countDown(british)
        // If each tap adds 0.2 km/h, 28 taps take the belt from 1.0 to 6.6 km/h. At that pace,
        // 1.609 km takes about 14.6 min, which is within the 20 min advanced.
        repeat(28) { click(run.findViewById(R.id.ivSpeedAdd)) } // 0.1 km/h is under 0.1 mph: the step doubles
        advance(20 * 60_000)

        waitUntil("the end dialog") { dialog is EndSportWhiteDialog }
        assertFalse(british.running)
        // The run stops by itself at the goal: 1 mile is about 1.609 km on the device.
        assertEquals(1.609, british.distanceKm, 0.01)
        val sent = backend.stored("sportRecords").single().asJsonObject["sent"].asJsonObject
        assertEquals(2, sent["freeSportType"].asInt)
        assertEquals(1, sent["isBritish"].asInt)
        assertEquals(1.0, sent["setDistance"].asDouble, 0.0)
        // The record holds freeSportType 2 for the mode picked from tab 1. setDistance is the
        // exact goal, and sportDistance, the miles covered, is near 1.
        assertEquals(1.0, sent["sportDistance"].asDouble, 0.01)
    }

    /** Taps course [index] of [list] on the treadmill tab; the app downloads its media, starts the belt and opens the player. */
    private fun startCourse(list: RecyclerView, index: Int): Activity {
        // Course rows load from the backend, so the list must hold more than index rows before the
        // tap.
        waitUntil("the course list") { list.childCount > index }
        click(list.getChildAt(index))
        return followTo(home)
    }

    @Test
    fun rhythmCourseDownloadsItsMusicDrivesTheBeltByItsStepsAndUploadsAtTheEnd() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(150_000, 0) } // the 150 s music
        var music: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, shadow -> music = shadow }
        val tab = treadmillTab()
        connect(tab)
        val list = tab.findViewById<RecyclerView>(R.id.mRvRhythm)
        val player = startCourse(list, 0)
        // Texts containing mile are filtered out, leaving the title and the music file name.
        assertEquals(listOf("Beat Walk", "course-t5-music.wav"), texts(list.getChildAt(0)).filter { "mile" !in it })
        assertTrue(player is MusicPlayActivity)
        // By the time the player is open, the music file exists in the app's music directory and
        // is not empty.
        assertTrue(File(FileUtils.getMusicDir(app), "course-t5-music.wav").length() > 0)
        assertTrue(treadmill.running)

        advance(60_000)
        assertEquals(ShadowMediaPlayer.State.STARTED, music!!.state)
        assertEquals(5.0f, treadmill.targetSpeed) // the step at 50 s
        // The speed text on the player matches the belt's target set by the course step.
        assertEquals("5.0", player.text(R.id.tvSpeed))
        advance(50_000)
        assertEquals(3.5f, treadmill.targetSpeed) // the step at 100 s
        advance(50_000) // the music ends and with it the course

        // The end of the music finishes the course on the black dialog, with the belt stopped.
        waitUntil("the end dialog") { dialog is EndSportBlackDialog }
        assertFalse(treadmill.running)
        val record = backend.stored("sportRecords").single().asJsonObject
        assertEquals("t5", record["courseId"].asString)
        // The duration may be up to 6 s away from the 150 s of music. The distance must be within
        // 1.1 m of the screen.
        assertEquals(150.0, record["duration"].asDouble, 6.0)
        assertEquals(player.text(R.id.tvDistance).toDouble(), record["distance"].asDouble, 0.0011)
    }

    @Test
    fun videoCoursePlaysItsVideoWithTheBeltAndPausesAndContinuesBoth() {
        val tab = treadmillTab()
        connect(tab)
        val player = startCourse(tab.findViewById(R.id.mRvScenery), 0)
        val video = player.findViewById<VideoView>(R.id.vbVideo)
        // The first scenery course plays course-t3-video.wav from the app's video directory.
        assertEquals(File(FileUtils.getVideoDir(app), "course-t3-video.wav").path, shadowOf(video).videoPath)
        advance(6000)
        // Playback is checked after 6 s, once the countdown has passed.
        assertTrue(video.isPlaying)
        advance(85_000)
        assertEquals("6.0", player.text(R.id.tvSpeed)) // the course's step at 80 s

        click(player.findViewById(R.id.btnPlay))
        assertFalse(video.isPlaying)
        // Pausing stops the video and the belt together, and the button then reads Continue.
        assertTrue(treadmill.paused)
        assertEquals("Continue", player.text(R.id.btnPlay))
        click(player.findViewById(R.id.btnPlay))
        assertTrue(treadmill.running)
        // The video's resumption is awaited rather than read at once, after the belt is already
        // running again.
        waitUntil("the video to go on") { video.isPlaying }
        assertEquals("Pause", player.text(R.id.btnPlay))
    }
}
