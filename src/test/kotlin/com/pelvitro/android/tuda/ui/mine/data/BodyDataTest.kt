/*
 * Checks the Body Data page of My data and the screens its rows open. Readings come from a
 * StandInWatch: upload registers it in Watches, opens the watch screen, connects through
 * BleWatchManager and waits until the backend holds the records. Readings therefore have to be
 * added to the watch before upload is called. openBodyData then launches MyDataActivity, selects
 * its second tab and returns the fragment's view. It keeps the activity in myData so that followTo
 * can catch the screens the rows start.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.dialog.EditWeightDialog
import com.pelvitro.android.tuda.ui.mine.MineTest
import com.pelvitro.android.tuda.ui.mine.device.WatchDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.devices.StandInWatch
import stubs.devices.StandInWatch.SleepSegment
import stubs.devices.StandInWatch.Stage
import stubs.devices.Watches

/** My data → Body Data: weight and BMI, and the watch's heart rate, blood oxygen, temperature and sleep screens. */
class BodyDataTest : MineTest() {

    /**
     * Set by openBodyData; followTo needs the activity that started the next screen.
     */
    private lateinit var myData: Activity

    private fun openBodyData(): View {
        myData = launch(MyDataActivity::class.java)
        myData.findViewById<TabLayout>(R.id.mTab).getTabAt(1)!!.select()
        // Lets the tab switch bring BodyDataFragment up before page looks for it.
        idle()
        return myData.page<BodyDataFragment>()!!.requireView()
    }

    /** Connects [watch] on the watch screen, which uploads its records, until [uploaded]. */
    private fun upload(watch: StandInWatch, uploaded: () -> Boolean) {
        Watches.add(watch)
        launch(WatchDetailActivity::class.java)
        BleWatchManager.connect(watch.mac, null)
        // Lets 500 ms pass on the main looper's clock so the connection and the watch's replies go
        // through before polling starts.
        advance(500)
        waitUntil("the watch's records uploaded", done = uploaded)
    }

    @Test
    fun editedWeightAndHeightAreStoredAndShownWithBmiAndChart() {
        val body = openBodyData()
        body.findViewById<View>(R.id.ivEdit).performClick()
        val edit = dialog(EditWeightDialog::class.java)
        edit.findViewById<EditText>(R.id.etWeight).setText("150")
        // The height 5.5 enters the BMI as 66 (5.5 × 12): 703 × 150 = 105450 and 66² = 4356, so
        // 105450 / 4356 ≈ 24.21, shown as 24.2.
        edit.findViewById<EditText>(R.id.etHeight).setText("5.5")
        edit.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil("the new BMI") { body.text(R.id.tvBMIData) == "24.2" } // 703 * 150 / 66²
        // The weight is shown as a decimal number, so 150 reads "150.0".
        assertEquals("150.0", body.text(R.id.tvWeightData))
        val stored = backend.stored("weights")[0].asJsonObject
        assertEquals(listOf(150.0, 5.5), listOf(stored["userWeight"].asDouble, stored["userHeight"].asDouble))
        val chart = body.findViewById<LineChart>(R.id.lcData)
        waitUntil("the weight chart") { chart.data != null }
        // One saved weight gives exactly one chart point.
        assertEquals(listOf(150f), ys(chart))
        body.findViewById<TabLayout>(R.id.mTab2).getTabAt(1)!!.select() // BMI
        // Checked without a wait, so switching to BMI redraws the chart at once.
        assertEquals(listOf(24.2f), ys(chart))
    }

    @Test
    fun heartRateBloodOxygenAndTemperatureShowTheDaysReadings() {
        // 00:01 today; the readings are taken at 00:01, 00:02 and 00:03, so all three land on
        // today's chart.
        val t = todayAt(1)
        val watch = StandInWatch().apply {
            listOf(60, 80, 70).forEachIndexed { k, bpm -> addHeartRate(t + k * 60_000, bpm) }
            listOf(95f, 99f, 97f).forEachIndexed { k, p -> addBloodOxygen(t + k * 60_000, p) }
            listOf(36.2f, 36.8f, 36.5f).forEachIndexed { k, c -> addTemperature(t + k * 60_000, c) }
        }
        // Waits until each of the three stores holds all three readings.
        upload(watch) { listOf("heartRate", "bloodOxygen", "temperature").all { backend.stored("watch.$it").size() == 3 } }
        val body = openBodyData()
        val expected = mapOf(
            R.id.clHeartRate to listOf(60f, 80f, 70f),
            R.id.clBlood to listOf(95f, 99f, 97f),
            R.id.clTemperature to listOf(36.2f, 36.8f, 36.5f)
        )
        // Each row opens its own screen from myData; the three screens share the chart and summary
        // ids.
        for ((rowId, readings) in expected) {
            body.findViewById<View>(rowId).performClick()
            val screen = followTo(myData)
            val chart = screen.findViewById<LineChart>(R.id.table)
            waitUntil("the day's chart") { chart.data != null }
            assertEquals(readings, ys(chart))
            // The expected texts are Float strings; for heart rate these are "80.0", "60.0" and
            // "70.0", and the temperatures average (36.2 + 36.8 + 36.5) / 3 = 36.5.
            assertEquals(listOf(readings.max(), readings.min(), readings.average().toFloat()).map { it.toString() },
                listOf(R.id.tvHighest, R.id.tvLowest, R.id.tvAverage).map { screen.text(it) })
        }
    }

    @Test
    fun sleepDayShowsTheNightsStages() {
        val t = todayAt(1)
        // 3600 + 1800 + 600 + 300 = 6300 s of segments in total.
        val night = listOf(Stage.DEEP to 3600, Stage.LIGHT to 1800, Stage.REM to 600, Stage.AWAKE to 300)
        var start = t
        val watch = StandInWatch().apply {
            // start moves past each segment as it is mapped, so each segment begins where the
            // previous one ended.
            addSleep(night.map { (stage, seconds) -> SleepSegment(stage, start, seconds).also { start += seconds * 1000L } })
        }
        upload(watch) { backend.stored("watch.sleep").size() == 1 }
        openBodyData().findViewById<View>(R.id.clSleep).performClick()
        val sleep = followTo(myData)
        // 6300 s = 105 min = 1h45min; the awake segment is counted too.
        waitUntil("the night") { sleep.text(R.id.tvSleepData) == "Average sleep: 1h45min" }
        // The stages convert as 3600 s = 1h0min, 1800 s = 0h30min, 600 s = 0h10min and 300 s =
        // 0h5min; the night starts at 00:01 and ends 105 min later, at 01:46.
        assertEquals(listOf("1h0min", "0h30min", "0h10min", "0h5min", "00:01", "01:46"),
            listOf(R.id.tvDeep, R.id.tvLightSleep, R.id.tvEyeMove, R.id.tvAwake, R.id.tvSleepStart, R.id.tvSleepEnd)
                .map { sleep.text(it) })
    }
}
