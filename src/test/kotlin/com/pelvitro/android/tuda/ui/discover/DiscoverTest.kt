/*
 * Drives Home's Discover tab against the test backend: the dashboard figures after a stored
 * workout, the survey prompt's two buttons, the news list with its paging and a news detail, and a
 * saved watch joined on start. openHome launches HomeActivity and returns only once the
 * SurveyTipDialog shows, which the tab's last answer brings up for a new user, so each test signs
 * up before opening Home. Screens reached from Home are picked up with followTo. List waits move
 * the clock so pages lay out and refresh headers or footers close.
 */
package com.pelvitro.android.tuda.ui.discover

import android.bluetooth.BluetoothManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.dialog.SurveyTipDialog
import com.pelvitro.android.tuda.model.request.TreadmillEndSportRequest
import com.pelvitro.android.tuda.ui.course.CourseResearchActivity
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import com.pelvitro.android.tuda.views.CircleProgressBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import stubs.devices.StandInWatch
import stubs.devices.Watches

/** Home tab 0: the dashboard, the survey prompt, the news list and detail, the watch joined on start. */
class DiscoverTest : AppTest() {

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens Home on Discover and waits for its seven requests: the last answer prompts a new user for the survey. */
    private fun openHome(): HomeActivity = launch(HomeActivity::class.java).also { surveyDialog() }

    /**
     * Shown dialogs accumulate in ShadowDialog's list, so the last SurveyTipDialog is the newest
     * prompt.
     */
    private fun surveyDialog(): SurveyTipDialog {
        waitUntil("the survey prompt") { ShadowDialog.getShownDialogs().any { it is SurveyTipDialog } }
        return ShadowDialog.getShownDialogs().filterIsInstance<SurveyTipDialog>().last()
    }

    @Test
    fun dashboardShowsWhatTheBackendCountedFromAFinishedWorkout() {
        signUp()
        var stored = false
        // The workout is stored through TrainingVM before Home opens, so Discover's first requests
        // already count it.
        TrainingVM().updateTreadMillEndSport(TreadmillEndSportRequest(calorie = 190, duration = 900), { stored = true })
        waitUntil("the workout stored") { stored }

        val page = openHome().page<DiscoverFragment>()!!.requireView()
        assertEquals("190", page.text(R.id.tvCalorie))
        // 900 / 300 gives 3, and 190 / 50 gives 3 with the remainder dropped, hence 6.
        assertEquals("Star:6", page.text(R.id.tvStar)) // 900 s / 300 + 190 kcal / 50
        // Duration shows minutes: 900 s is 15.
        assertEquals("15", page.text(R.id.tvDuration))
        // 190 of 300 is 63.3 %, shown as 63; 900 of 1800 s is 50.
        assertEquals(63, page.findViewById<CircleProgressBar>(R.id.cpbCalorie).progress) // of 300 kcal
        assertEquals(50, page.findViewById<CircleProgressBar>(R.id.cpbDuration).progress) // of 1800 s
        assertEquals("Move a little every day: 5 minutes of training earn a star.", page.text(R.id.tvBanner))
        page.findViewById<View>(R.id.tvStatisticMonth).performClick()
        assertEquals(listOf("≈ cans of cola", "190", "15", "X1.4"),
            listOf(R.id.tvCupsTitle, R.id.tvDataCalorie, R.id.tvDataDuration, R.id.tvDataCup).map { page.text(it) })
        val news = page.findViewById<RecyclerView>(R.id.rvRecommendList)
        assertEquals(4, news.adapter!!.itemCount)
        assertEquals("How to warm up before a run", (news.adapter as HomeRecommendAdapter).getItem(0).consultName)
    }

    @Test
    fun surveyPromptGoOpensTheQuestionnaire() {
        signUp()
        val home = openHome()
        surveyDialog().findViewById<View>(R.id.btnGo).performClick()
        assertEquals(CourseResearchActivity::class.java, followTo(home).javaClass)
    }

    @Test
    fun surveyPromptSkipStopsAskingOnTheBackend() {
        signUp()
        openHome()
        val dialog = surveyDialog()
        dialog.findViewById<View>(R.id.btnSkip).performClick()
        // Locally the skipped state becomes -1, while the backend record holds 0; the test checks
        // both.
        waitUntil("the survey state sent") { TudaApp.getUserInfo()!!.surveyState == -1 }
        assertEquals(0, backend.stored("users")[0].asJsonObject["surveyState"].asInt)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun recommendMoreListsTheNewsAndAnItemShowsItsHtml() {
        signUp()
        val home = openHome()
        home.page<DiscoverFragment>()!!.requireView().findViewById<View>(R.id.tvRecommendMore).performClick()
        val list = followTo(home)
        val rv = list.findViewById<RecyclerView>(R.id.rvList)
        // Both the count and a laid-out row 1 are awaited, so the click lands on a real item view.
        waitUntil("the news list") { rv.adapter!!.itemCount == 4 && rv.findViewHolderForAdapterPosition(1) != null }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = followTo(list)
        // The detail loads its content after opening, so the title is awaited before the text is
        // read.
        waitUntil("the news detail") { detail.findViewById<TextView>(R.id.tvTitle).text.toString() == "Sleep and recovery" }
        assertEquals("Muscles recover while you sleep. Seven to nine hours help you train better the next day.",
            detail.findViewById<TextView>(R.id.tvContent).text.toString().trim())
    }

    @Test
    fun newsListLoadsItsNextPageAtTheEndAndStopsAtTheLast() {
        // The news data is given 16 items, so the list has a full first page of 10 and a second of
        // 6.
        withBackendData({ data -> addCopies(File(data, "content.json"), "consults", "consultName", 16) }) {
            signUp()
            val home = openHome()
            home.page<DiscoverFragment>()!!.requireView().findViewById<View>(R.id.tvRecommendMore).performClick()
            val list = followTo(home)
            val refresh = list.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            fun names() = (list.findViewById<RecyclerView>(R.id.rvList).adapter as RecommendListAdapter).data.map { it.consultName }
            // Waits for the expected count, then moves the clock a second and requires the layout
            // to be idle, so the next pull starts from RefreshState.None.
            fun settle(what: String, size: Int) {
                waitUntil(what) { advance(50); names().size == size }
                advance(1000) // the layout closes its header or footer
                assertEquals(RefreshState.None, refresh.state)
            }
            settle("page 1", 10)
            refresh.autoLoadMore() // pulled up at the end
            settle("page 2", 16)
            list.findViewById<RecyclerView>(R.id.rvList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Opening an item and returning reloads the list from page 1, so it drops back to 10.
            followTo(list) // a news item, then back: the list starts again from page 1
            leaveAndReturn(list)
            settle("page 1 on return", 10)
            refresh.autoLoadMore()
            settle("page 2 again", 16)
            refresh.autoLoadMore() // the last page: nothing more
            // A pull-up past the last page leaves 16, and 16 distinct names show that no page was
            // added twice.
            settle("no page 3", 16)
            assertEquals(16, names().toSet().size)
            refresh.autoRefresh() // pulled down
            settle("page 1 again", 10)
        }
    }

    @Test
    fun savedWatchInRangeIsConnectedWhenDiscoverOpens() {
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val watch = StandInWatch()
        Watches.add(watch)
        PropertyManager.set("watch_address", watch.mac)
        signUp()
        openHome()
        // Each check moves the clock 100 ms until the manager reports the watch connected, then
        // its address is compared.
        waitUntil("the watch connected") { advance(100); BleWatchManager.hasWatch() }
        assertEquals(watch.mac, BleWatchManager.getWatchDeviceMac())
    }
}
