package com.pelvitro.android.tuda.ui.mine

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.Chart
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.request.TreadmillEndSportRequest
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Mine-area screens: a logged-in user with Bluetooth on; Home's Mine tab; what the screens show. */
abstract class MineTest : AppTest() {

    @Before
    fun loggedInWithBluetoothOn() {
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        signUp()
    }

    protected lateinit var home: HomeActivity

    /** Opens Home on its Mine tab; returns the Mine page. */
    protected fun openMine(): View {
        home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.llTabMine).performClick()
        waitUntil("the Mine page") { advance(20); home.page<MineFragment>()?.view != null }
        return home.page<MineFragment>()!!.requireView()
    }

    /** Lets [ms] pass on the main looper's clock (stand-in devices, frames, click guards). */
    protected fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    protected fun Activity.text(id: Int) = window.decorView.text(id)

    /** The row at [position] of [list], once laid out. */
    protected fun row(list: RecyclerView, position: Int): View {
        var holder: RecyclerView.ViewHolder? = null
        waitUntil("row $position") { advance(20); holder = list.findViewHolderForAdapterPosition(position); holder != null }
        return holder!!.itemView
    }

    protected fun tabTitles(tabs: TabLayout) = (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).single() }

    /** Waits for a showing dialog of [type] on top. */
    protected fun <T : Dialog> dialog(type: Class<T>): T {
        waitUntil("a ${type.simpleName}") { ShadowDialog.getLatestDialog().let { type.isInstance(it) && it.isShowing } }
        return type.cast(ShadowDialog.getLatestDialog())
    }

    /** The y values of the chart's first data set. */
    protected fun ys(chart: Chart<*>): List<Float> {
        val set = chart.data.getDataSetByIndex(0)
        return (0 until set.entryCount).map { set.getEntryForIndex(it).y }
    }

    /** Epoch ms [minute] minutes after today's midnight. */
    protected fun todayAt(minute: Int) =
        LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + minute * 60_000L

    /** Ends a treadmill session through the app's TrainingVM (the backend awards duration/300 + calorie/50 stars). */
    protected fun finishWorkout(duration: Int, calorie: Int) {
        var stored = false
        TrainingVM().updateTreadMillEndSport(TreadmillEndSportRequest(calorie = calorie, duration = duration), { stored = true })
        waitUntil("the workout stored") { stored }
    }
}
