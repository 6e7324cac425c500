package com.pelvitro.android.tuda.ui.training

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ui.home.HomeActivity
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Training screens: a logged-in user with Bluetooth on, the Training tab of HomeActivity, the devices' clock. */
abstract class TrainingTest : AppTest() {

    @Before
    fun loggedInWithBluetoothOn() {
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        signUp()
    }

    /** Lets [ms] pass on the main looper's clock (the stand-in devices and the screens' timers). */
    protected lateinit var home: HomeActivity

    /** Opens Home, its Training tab and the sub-tab [index] (0 power pump, 1 treadmill, 2 elliptical); returns that [T] page's view. */
    protected inline fun <reified T : Fragment> openTraining(index: Int): View {
        home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.llTabTran).performClick()
        idle()
        home.page<TrainingFragment>()!!.requireView().findViewById<TabLayout>(R.id.mTab).getTabAt(index)!!.select()
        idle()
        return home.page<T>()!!.requireView()
    }

    protected val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    /** Clicks [id] in the dialog on top, then lets a moment pass (click guards count on the same clock). */
    protected fun clickInDialog(id: Int) = click(dialog.findViewById(id))

    protected fun click(view: View) {
        view.performClick()
        advance(600)
    }

    protected fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    protected fun Activity.text(id: Int) = window.decorView.text(id)

    protected fun Dialog.text(id: Int) = window!!.decorView.text(id)
}
