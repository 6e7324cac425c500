/*
 * Drives Home's Course tab against the test backend: choosing categories and the type and
 * difficulty filters, paging by pull-up, starting a power or treadmill course, and the course
 * questionnaire. openCourses signs up, launches HomeActivity into home and waits for the first
 * list. The other helpers reach the fragment through home, so openCourses runs first in each test.
 * A resume or a filter change reloads the list asynchronously, so waits combine settled() (no
 * child job still running in the CourseVM's viewModelScope) with the expected titles, which keeps
 * a late answer from passing for the newest one. Layout and popups need the clock moved, so most
 * waits call advance(20).
 */
package com.pelvitro.android.tuda.ui.course

import android.bluetooth.BluetoothManager
import android.content.Intent
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.dialog.SurveyTipDialog
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.ui.training.TrainingFragment
import com.pelvitro.android.tuda.ui.training.treadmill.MusicPlayActivity
import com.pelvitro.android.tuda.viewmodel.course.CourseVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.devices.Peripherals
import stubs.devices.StandInTreadmill

/** Home tab 2: courses by category and filter, starting a course, the course questionnaire. */
class CourseTest : AppTest() {

    /**
     * Set only by openCourses; courses reads through it and throws before that call.
     */
    private lateinit var home: HomeActivity

    /** Signs up, opens Home's Course tab and waits for its first list; returns the tab's view. */
    private fun openCourses(): View {
        signUp()
        home = launch(HomeActivity::class.java)
        // Discover has answered all its requests once it prompts the new user for the survey.
        waitUntil("Discover loaded") { ShadowDialog.getShownDialogs().any { it is SurveyTipDialog } }
        // The Course tab is opened only after Discover's requests have answered, so the course
        // list's first load starts on its own.
        home.findViewById<View>(R.id.llTabCourse).performClick()
        waitUntil("the course list") {
            advance(20)
            // The first title Morning Jog marks the All list; resumed and settled rule out a list
            // that is still being replaced.
            courses?.isResumed == true && settled() && titles(courses!!.requireView()).firstOrNull() == "Morning Jog"
        }
        return courses!!.requireView()
    }

    /** The row at [position] once laid out (a frame needs the clock to move). */
    private fun row(list: RecyclerView, position: Int): View {
        waitUntil("row $position") { advance(20); list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the adapter's data, not the views, so rows not yet laid out are counted too.
     */
    private fun titles(page: View) = (page.findViewById<RecyclerView>(R.id.rvList).adapter as CourseAdapter).data.map { it.courseName }

    private val courses get() = home.page<CourseFragment>()

    /** The page's requests have all answered (a resume reloads the list, so a late answer could replace a newer one). */
    private fun settled() = ViewModelProvider(courses!!)[CourseVM::class.java].viewModelScope.coroutineContext[Job]!!.children.none()

    /**
     * The category strip is a RecyclerView too; after the tap the wait needs both settled and the
     * new first title, since the previous list can still be showing until the answer arrives.
     */
    private fun pickCategory(page: View, position: Int, firstTitle: String) {
        row(page.findViewById(R.id.mTabList), position).performClick()
        waitUntil("the category's courses") { settled() && titles(page).firstOrNull() == firstTitle }
    }

    /** The list of the filter popup on top (a window of its own). */
    private fun popupList(): RecyclerView {
        // Depth-first search that returns the first RecyclerView in child order, or null if the
        // tree has none.
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val wm = WindowManagerGlobal.getInstance()
        // The last root name is taken as the newest window; the wait ends once it belongs to a
        // PopupWindow, and the next line's !! fails if that window holds no RecyclerView.
        waitUntil("the filter popup") { wm.viewRootNames.last().startsWith("PopupWindow") }
        return find(wm.getRootView(wm.viewRootNames.last()))!!
    }

    @Test
    fun categoryTypeAndDifficultyFiltersNarrowTheCourseList() {
        val page = openCourses()
        pickCategory(page, 2, "Power Basics") // Strength
        assertEquals(listOf("Power Basics", "Full Body Pump", "Power Challenge"), titles(page))
        page.findViewById<View>(R.id.clFilterType).performClick()
        row(popupList(), 1).performClick() // Trending Course
        waitUntil("the type's courses") { settled() && titles(page) == listOf("Power Basics", "Full Body Pump") }
        page.findViewById<View>(R.id.clFilterType).performClick()
        assertEquals(Typeface.BOLD, row(popupList(), 1).findViewById<TextView>(R.id.tvValue).typeface.style) // reopens on it
        row(popupList(), 1).performClick()
        // No title list is asserted after the second tap on the type row; the wait only lets its
        // request finish before the difficulty filter is opened.
        waitUntil("the list again") { settled() }
        page.findViewById<View>(R.id.clFilterDifficulty).performClick()
        row(popupList(), 2).performClick() // Mid-Level
        waitUntil("the filtered list") { titles(page) == listOf("Full Body Pump") }
        assertEquals("Mid-Level", row(page.findViewById(R.id.rvList), 0).findViewById<TextView>(R.id.tvLevel).text.toString())
    }

    @Test
    fun courseListReturnedToRepeatsNoRowAndPagesOnAfterAShortCategory() {
        // The All list is given 13 courses here, three more than the 10 one load brings, so a
        // second page exists.
        withBackendData({ data -> addCopies(File(data, "courses.json"), "courses", "courseName", 13) }) {
            val page = openCourses()
            val refresh = page.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            // Moves the clock a second so the previous load's footer has closed, starts a
            // load-more and waits until exactly size titles are present with no request running.
            fun pullUp(size: Int) {
                advance(1000) // the last load's footer closes
                refresh.autoLoadMore()
                waitUntil("$size courses") { advance(20); settled() && titles(page).size == size }
            }
            pullUp(13) // All: 10 and the 3 extra
            // Switching to Mine and back resumes the Course page, which reloads from page 1.
            home.findViewById<View>(R.id.llTabMine).performClick()
            idle()
            home.findViewById<View>(R.id.llTabCourse).performClick()
            waitUntil("the list reloaded") { advance(20); courses!!.isResumed && settled() }
            // Ten rows that are all different show that the reload replaced the 13 rather than
            // adding to them or repeating a page.
            assertEquals(10, titles(page).toSet().size)
            assertEquals(10, titles(page).size)
            pickCategory(page, 1, "Morning Jog") // Running: 4, no more data
            assertEquals(4, titles(page).size)
            advance(1000) // its footer closes and shows no more data
            // Back on All, pulling up has to bring 13 again, so the no-more-data state Running
            // left must not stop paging.
            pickCategory(page, 0, "Morning Jog")
            pullUp(13)
            page.findViewById<View>(R.id.clFilterDifficulty).performClick()
            row(popupList(), 1).performClick() // Elementary: 3, no more data
            waitUntil("the filtered list") { settled() && titles(page).size == 3 }
            advance(1000)
            page.findViewById<View>(R.id.clFilterDifficulty).performClick()
            row(popupList(), 0).performClick() // All
            // Setting difficulty back to All reloads page 1 with 10, and the final pull-up checks
            // that paging works after the short filtered list too.
            waitUntil("the list again") { settled() && titles(page).size == 10 }
            pullUp(13)
        }
    }

    @Test
    fun powerCourseWithoutAPowerUnitLeadsToTrainingPowerPump() {
        val page = openCourses()
        // Training's tab 1 is selected first, so the final check that tab 0 is selected shows that
        // the course switched it.
        home.findViewById<View>(R.id.llTabTran).performClick()
        idle()
        home.page<TrainingFragment>()!!.requireView().findViewById<TabLayout>(R.id.mTab).getTabAt(1)!!.select()
        home.findViewById<View>(R.id.llTabCourse).performClick()
        // Coming back resumes the Course page, which reloads; the wait lets that finish before a
        // category is picked.
        waitUntil("the list reloaded") { advance(20); courses!!.isResumed && settled() }
        pickCategory(page, 2, "Power Basics")
        row(page.findViewById(R.id.rvList), 0).performClick()
        waitUntil("the Training tab") { home.findViewById<ViewPager2>(R.id.mMainViewPager).currentItem == 1 }
        idle()
        // With no power unit connected, the app asks for a device in a toast and selects
        // Training's tab 0.
        assertEquals("Please connect device first!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, home.page<TrainingFragment>()!!.requireView().findViewById<TabLayout>(R.id.mTab).selectedTabPosition)
    }

    @Test
    fun treadmillCourseDownloadsItsMusicStartsTheBeltAndOpensThePlayer() {
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val treadmill = StandInTreadmill()
        Peripherals.add(treadmill)
        // The treadmill is connected and checked before the courses open, so the music course
        // finds a device.
        BleTreadmillManager.connect(treadmill.mac, null)
        advance(500)
        assertTrue(BleTreadmillManager.hasTreadmill())
        val page = openCourses()
        row(page.findViewById(R.id.rvList), 0).performClick() // Morning Jog, a music course
        var next: Intent? = null
        // Waiting up to 20 s, with 50 ms moved per check, leaves time for the music download
        // before the player starts.
        waitUntil("the player started", 20_000) { advance(50); next = shadowOf(home).nextStartedActivity; next != null }
        assertEquals(MusicPlayActivity::class.java.name, next!!.component!!.className)
        assertEquals("t1", next!!.getStringExtra("course_id"))
        assertEquals(5, next!!.getIntExtra("timer", 0))
        assertTrue(File(next!!.getStringExtra("path")!!).length() > 0)
        assertTrue(treadmill.running)
    }

    /** Drags [view] by [dx], [dy] pixels as a finger would. */
    private fun drag(view: View, dx: Float, dy: Float) {
        // All three events share the down time t; DOWN lands at (100, 100) and both MOVE and UP at
        // (100 + dx, 100 + dy), so the view sees a single jump.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f).forEach { (action, f) ->
            MotionEvent.obtain(t, t, action, 100 + dx * f, 100 + dy * f, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
    }

    @Test
    fun questionnaireThroughAllPagesIsStoredOnTheBackend() {
        openCourses().findViewById<View>(R.id.ivResearch).performClick()
        val research = followTo(home) as CourseResearchActivity
        val next = research.findViewById<View>(R.id.btnNext)
        fun pageView() = research.supportFragmentManager.fragments.last().requireView()
        fun choose(position: Int) = row(pageView().findViewById(R.id.rvList), position).performClick().also { idle() }
        // One tick is 10 dp in pixels, e.g. 20 px at density 2; 15 ticks down move the height 1.5
        // ft (0.1 ft a tick), and 20 ticks left move the weight 20 lb (1 lb a tick).
        val tick = 10 * research.resources.displayMetrics.density

        drag(pageView().findViewById(R.id.rvHeight), 0f, 15 * tick) // 5.5 -> 7.0 ft
        drag(pageView().findViewById(R.id.rvWeight), -20 * tick, 0f) // 150 -> 170 lb
        assertEquals("7.0 ft", pageView().findViewById<TextView>(R.id.tvHeight).text.toString())
        next.performClick(); idle()
        choose(2); next.performClick(); idle() // Outside
        choose(2); next.performClick(); idle() // Gain muscle
        choose(2); next.performClick(); idle() // Buttocks
        // The goal-weight page offers Skip, which leaves no goal weight in the stored survey.
        assertEquals(View.VISIBLE, research.findViewById<View>(R.id.tvSkip).visibility)
        research.findViewById<View>(R.id.tvSkip).performClick(); idle() // no goal weight
        choose(1); next.performClick(); idle() // Look more confident
        next.performClick(); idle() // this year
        choose(1); next.performClick() // Around Average
        // The wait ends when the activity finishes, after which the toast and the stored user are
        // read.
        waitUntil("the survey sent") { research.isFinishing }

        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        val user = backend.stored("users")[0].asJsonObject
        // Beside the nine survey fields, the stored user's surveyState is 2 after a completed
        // questionnaire; every survey value is stored as a string, height and weight with one
        // decimal.
        assertEquals(2, user["surveyState"].asInt)
        val survey = user["survey"].asJsonObject
        assertEquals(mapOf("userHeight" to "7.0", "userWeight" to "170.0", "pastSport" to "Outside",
            "mainGoal" to "Gain muscle", "goalPosition" to "Buttocks", "wantWhat" to "Look more confident",
            "birthday" to Calendar.getInstance().get(Calendar.YEAR).toString(), "sportGrade" to "Around Average", "step" to "8"),
            survey.keySet().associateWith { survey[it].asString })
    }
}
