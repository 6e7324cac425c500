/*
 * Tests the power pump sub-tab with two StandInPowerPump units registered as peripherals before
 * Training opens. A free session with both units connected runs in Left-Right Mode and follows a
 * weight change on both units. It draws one chart line per unit and uploads a single record whose
 * count, resistance and duration match the screen. A rhythm course with only the left unit
 * connected plays its music through Robolectric's MediaPlayer shadow. It pauses and resumes music
 * and unit together, then uploads the course id with its count. Each click made through the
 * TrainingTest helper also lets 600 ms of the clock pass.
 */
package com.pelvitro.android.tuda.ui.training.power

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.dialog.EndSportBlackDialog
import com.pelvitro.android.tuda.dialog.EndSportWhiteDialog
import com.pelvitro.android.tuda.ui.training.TrainingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.devices.Peripherals
import stubs.devices.StandInPowerPump

/** Power pump tab: two units and a free session, a course with its music. */
class PowerPumpTest : TrainingTest() {

    /**
     * Distinct names and MACs let the scan list and the connect helper tell the two units apart.
     */
    private val left = StandInPowerPump("Realtek-L", "C0:FF:EE:00:01:01")
    private val right = StandInPowerPump("Realtek-R", "C0:FF:EE:00:01:02")

    private fun powerTab(): View {
        // Both units are registered before the tab opens, so any scan started from the tab can
        // list them.
        Peripherals.add(left)
        Peripherals.add(right)
        return openTraining<PowerPumpFragment>(0)
    }

    /** [button] -> connect tip -> scan list -> [unit]. */
    private fun connect(tab: View, button: Int, unit: StandInPowerPump) {
        click(tab.findViewById(button))
        assertEquals("Please connect the power pump!", dialog.text(R.id.tvTitle))
        clickInDialog(R.id.btnRight)
        advance(1000)
        val list = dialog.findViewById<RecyclerView>(R.id.rvList)
        // Both units appear in the scan list, so the row is picked by the unit's name. first
        // throws if no row contains that name.
        click((0 until list.childCount).map { list.getChildAt(it) }.first { unit.name in texts(it) })
        advance(1000)
        assertTrue(unit.isConnected)
    }

    /**
     * Folds an H:M:S or M:S text into seconds. For example, "00:01:05" gives ((0*60+0)*60+1)*60+5
     * = 65.
     */
    private fun seconds(time: String) = time.split(":").fold(0) { s, part -> s * 60 + part.toInt() }

    @Test
    fun twoUnitsConnectAndAFreeSessionShowsTheirValuesAndUploads() {
        val tab = powerTab()
        connect(tab, R.id.btnPower1Connect, left)
        connect(tab, R.id.btnPower2Connect, right)
        assertEquals(listOf("Realtek-L", "Disconnect", "Realtek-R", "Disconnect"),
            listOf(R.id.tvPower1State, R.id.btnPower1Connect, R.id.tvPower2State, R.id.btnPower2Connect).map { tab.text(it) })

        click(tab.findViewById(R.id.mIvSports))
        val session = followTo(home)
        assertEquals("Left-Right Mode", session.text(R.id.tvMode))
        click(session.findViewById(R.id.ivStartPause))
        advance(30_000)
        // Half a minute after start, both units are running and the weight reads 5 kg, the value
        // the session starts with.
        assertTrue(left.started && right.started)
        assertEquals("5kg", session.text(R.id.tvWeight))
        click(session.findViewById(R.id.btnAdd))
        advance(30_000)
        // One tap on add raises both units and the label from 5 to 6 kg.
        assertEquals(listOf(6, 6), listOf(left.weightKg, right.weightKg))
        assertEquals("6kg", session.text(R.id.tvWeight))
        val times = session.text(R.id.tvTimes).toInt()
        // The count shown is the larger of the two units' rounds.
        assertEquals(maxOf(left.rounds, right.rounds), times)
        val chart = session.findViewById<LineChart>(R.id.table).data
        assertEquals(2, chart.dataSetCount)
        // After 60 s, the first unit's line has at least 29 points, and its 29th point is above
        // zero.
        assertTrue(chart.getDataSetByIndex(0).getEntryForIndex(28).y > 0)
        waitUntil("the session clock") { session.text(R.id.tvTime) != "00:00:00" }

        click(session.findViewById(R.id.btnFinish))
        clickInDialog(R.id.btnConfirm)
        waitUntil("the end dialog") { dialog is EndSportWhiteDialog }
        // Confirming finish stops both units before the white end dialog appears. single requires
        // exactly one uploaded record.
        assertFalse(left.started || right.started)
        val record = backend.stored("sportRecords").single().asJsonObject
        assertEquals(3, record["sportType"].asInt)
        val sent = record["sent"].asJsonObject
        assertEquals(times, sent["times"].asInt)
        // The record's resistance is the raised weight of 6. Its duration equals the final clock
        // text converted with seconds.
        assertEquals(6, sent["resistance"].asInt)
        assertEquals(seconds(session.text(R.id.tvTime)), record["duration"].asInt)
    }

    @Test
    fun rhythmCourseDownloadsItsMusicPlaysItWithTheUnitAndUploadsTheCourse() {
        // Every MediaPlayer created from here on reports 180 s of media. The create listener keeps
        // the player's shadow so the test can fire its prepared callback and read its state.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) } // the course's 180 s music
        var music: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, shadow -> music = shadow }
        val tab = powerTab()
        connect(tab, R.id.btnPower1Connect, left)
        val list = tab.findViewById<RecyclerView>(R.id.mRvRhythm)
        waitUntil("the course list") { list.childCount == 2 }
        assertEquals("Rhythm Pump", texts(list.getChildAt(0)).first())
        click(list.getChildAt(0))
        val player = followTo(home)
        assertTrue(player is PowerMusicActivity)
        // With only the left unit connected, the course runs as Unilateral.
        assertEquals("Unilateral", player.text(R.id.tvMode))
        music!!.invokePreparedListener() // the phone's player reports the downloaded music ready
        assertEquals(ShadowMediaPlayer.State.STARTED, music!!.state)
        advance(30_000)
        assertTrue(left.started)
        assertTrue(player.text(R.id.tvTimes).toInt() > 0)

        click(player.findViewById(R.id.btnPlay))
        // Pause changes the button to Continue and pauses the music and the unit together; the
        // second tap resumes both.
        assertEquals("Continue", player.text(R.id.btnPlay))
        assertEquals(ShadowMediaPlayer.State.PAUSED, music!!.state)
        assertFalse(left.started)
        click(player.findViewById(R.id.btnPlay))
        assertEquals("Pause", player.text(R.id.btnPlay))
        assertEquals(ShadowMediaPlayer.State.STARTED, music!!.state)
        advance(30_000)
        val times = player.text(R.id.tvTimes).toInt()
        // With one unit, the count equals that unit's rounds exactly.
        assertEquals(left.rounds, times)

        click(player.findViewById(R.id.btnFinish))
        clickInDialog(R.id.btnConfirm)
        waitUntil("the end dialog") { dialog is EndSportBlackDialog }
        assertFalse(left.started)
        val record = backend.stored("sportRecords").single().asJsonObject
        assertEquals(3, record["sportType"].asInt)
        // The course session ends on the black dialog, and its single record names the course as
        // p3.
        assertEquals("p3", record["courseId"].asString)
        assertEquals(times, record["sent"].asJsonObject["times"].asInt)
    }
}
