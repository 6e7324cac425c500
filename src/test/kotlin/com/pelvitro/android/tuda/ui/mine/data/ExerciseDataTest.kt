/*
 * Checks the Exercise Data page after two treadmill sessions are stored today through
 * finishWorkout (900 s with 190 kcal, and 600 s with 100 kcal). The first test reads the page's
 * totals and bar chart. The second follows the records row to the list, then a list row to its
 * detail screen.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ui.mine.MineTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** My data → Exercise Data: the statistics of the finished sessions and the records list. */
class ExerciseDataTest : MineTest() {

    @Test
    fun statisticsSumTheFinishedSessions() {
        finishWorkout(900, 190)
        finishWorkout(600, 100)
        val page = launch(MyDataActivity::class.java).page<ExerciseDataFragment>()!!.requireView()
        val chart = page.findViewById<BarChart>(R.id.bcData)
        // Both the count and the chart come from the backend, so they are polled.
        waitUntil("today's figures") { page.text(R.id.tvTimesData) == "2" && chart.data != null }
        // 900 + 600 = 1500 s = 25 min; 190 + 100 = 290; both sessions fall on one day, so the days
        // count is "1".
        assertEquals(listOf("25", "290", "1"), listOf(R.id.tvDurationData, R.id.tvConsumeData, R.id.tvDaysData).map { page.text(it) })
        assertEquals(25f, ys(chart).sum()) // minutes
        page.findViewById<TabLayout>(R.id.mTabType).getTabAt(1)!!.select() // Consume
        // No wait after switching to Consume: the chart redraws at once.
        assertEquals(290f, ys(chart).sum())
    }

    @Test
    fun recordsListTheSessionsAndATapOpensThatRecordsDetail() {
        finishWorkout(900, 190)
        finishWorkout(600, 100)
        val myData = launch(MyDataActivity::class.java)
        myData.page<ExerciseDataFragment>()!!.requireView().findViewById<View>(R.id.clExerciseRecords).performClick()
        val records = followTo(myData)
        val older = row(records.findViewById(R.id.rvList), 1) // newest first
        // Row 1 is the first session: 190 kcal and 900/300 + 190/50 = 6 stars.
        assertEquals(listOf("Treadmill", "190", "6"), listOf(R.id.tvName, R.id.tvCalorie, R.id.tvIntegral).map { older.text(it) })
        older.performClick()
        val detail = followTo(records)
        assertEquals(ExerciseRecordDetailActivity::class.java, detail.javaClass)
        // The detail receives the id of the first stored record, which is the session shown in row
        // 1.
        assertEquals(backend.stored("sportRecords")[0].asJsonObject["id"].asString, detail.intent.getStringExtra("id"))
    }
}
