/*
 * Covers the device screens. A StandInWatch or StandInTreadmill is registered with Watches or
 * Peripherals, then found or connected through BleWatchManager or BleTreadmillManager. The screens
 * then read what is connected, what the backend stored and what PropertyManager holds. A connect
 * is followed by advance(500) before the checks, so the connection has settled. The Body Data
 * figures in the first test come from the records that the watch screen uploads.
 */
package com.pelvitro.android.tuda.ui.mine.device

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.dialog.DeviceConnectTipDialog
import com.pelvitro.android.tuda.ui.mine.MineTest
import com.pelvitro.android.tuda.ui.mine.data.BodyDataFragment
import com.pelvitro.android.tuda.ui.mine.data.MyDataActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.devices.Peripherals
import stubs.devices.StandInTreadmill
import stubs.devices.StandInWatch
import stubs.devices.Watches

/** Mine → My device, the watch screen and the watch's about page. */
class DeviceScreensTest : MineTest() {

    @Test
    fun watchIsFoundConnectedAndItsRecordsUploadedAndShown() {
        // 00:01 today, so every record falls on today.
        val t = todayAt(1)
        val watch = StandInWatch().apply {
            addSteps(t, t + 600_000, 1200)
            // A single 5400 s deep segment, which is 90 min, the sleep figure that Body Data shows
            // later.
            addSleep(listOf(StandInWatch.SleepSegment(StandInWatch.Stage.DEEP, t, 5400)))
            addHeartRate(t, 72)
            addBloodOxygen(t, 97f)
            addTemperature(t, 36.5f)
        }
        Watches.add(watch)
        val screen = launch(WatchDetailActivity::class.java)
        // The title stays "No Device Connected" until a watch connects; afterwards it shows the
        // watch's name.
        assertEquals("No Device Connected", screen.text(R.id.mTvDeviceTitle))
        screen.findViewById<View>(R.id.mIvAddDevice).performClick()
        // Confirming the tip dialog leads to a bottom sheet listing the watches found.
        dialog(DeviceConnectTipDialog::class.java).findViewById<View>(R.id.btnRight).performClick()
        val found = dialog(BottomSheetDialog::class.java).findViewById<RecyclerView>(R.id.rvList)!!
        // Row 0 is the only watch registered in Watches.
        row(found, 0).performClick()
        advance(500)
        val kinds = listOf("step", "sleep", "heartRate", "bloodOxygen", "temperature")
        // One record for each of the five kinds.
        waitUntil("the records uploaded") { kinds.all { backend.stored("watch.$it").size() == 1 } }
        assertEquals(watch.name, screen.text(R.id.mTvDeviceTitle))
        screen.findViewById<TabLayout>(R.id.mTabDate).getTabAt(1)!!.select() // Week
        waitUntil("the week's steps") { screen.text(R.id.tvStepsData) == "1200" }
        assertEquals("48", screen.text(R.id.tvCalorieData))

        val myData = launch(MyDataActivity::class.java)
        myData.findViewById<TabLayout>(R.id.mTab).getTabAt(1)!!.select()
        val body = myData.page<BodyDataFragment>()!!.requireView()
        // No idle after the tab select; this poll covers the switch and the backend reply.
        waitUntil("the body summaries") { body.text(R.id.tvHeartRateData) == "72" }
        // Sleep is shown in minutes (5400 s = 90), blood oxygen as Float text "97.0", and
        // temperature as "36.5".
        assertEquals(listOf("90", "97.0", "36.5"), listOf(R.id.tvSleepData, R.id.tvBloodData, R.id.tvTemperatureData).map { body.text(it) })
    }

    @Test
    fun aboutDeviceShowsTheWatchsFirmwareAndAddress() {
        val watch = StandInWatch().apply { firmware = "2.4.1" }
        Watches.add(watch)
        BleWatchManager.connect(watch.mac, null)
        advance(500)
        // The watch is already connected when the screen opens, so no scan dialog is involved.
        val screen = launch(WatchDetailActivity::class.java)
        screen.findViewById<View>(R.id.sivAbout).performClick()
        val about = followTo(screen)
        waitUntil("the firmware") { about.text(R.id.tvFirmwareVersion) == "2.4.1" }
        // The address shown is the watch's MAC.
        assertEquals(watch.mac, about.text(R.id.tvAddress))
    }

    @Test
    fun storeOpensTheBackendsShopLinkInTheBrowser() {
        // Launched directly, with no device connected.
        val about = launch(AboutDeviceActivity::class.java)
        about.findViewById<View>(R.id.clStore).performClick()
        val browser = nextStarted(about)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The same shop page as Mine's shop mall, without a fragment naming a good.
        assertEquals("http://127.0.0.1:${backend.port()}/files/shop.html", browser.dataString)
    }

    @Test
    fun myDeviceShowsWhatIsOnlineAndItsRowsOpenTheSavedAddresses() {
        val treadmill = StandInTreadmill()
        Peripherals.add(treadmill)
        BleTreadmillManager.connect(treadmill.mac, null)
        advance(500)
        // Saves an elliptical address with no device behind it, so it is known but cannot connect.
        PropertyManager.set("elliptical_address", "C0:FF:EE:00:02:01")
        openMine().findViewById<View>(R.id.sivMyDevice).performClick()
        val devices = followTo(home)
        // Only the connected treadmill is online; the saved elliptical, the power device and the
        // watch are offline.
        assertEquals(listOf("Online", "Offline", "Offline", "Offline"),
            listOf(R.id.tvTreadmillState, R.id.tvEllipticalState, R.id.tvPowerState, R.id.tvWatchState).map { devices.text(it) })

        devices.findViewById<View>(R.id.clTreadmill).performClick()
        // Each category row opens a list of saved addresses; row 0 is the treadmill, which is
        // connected.
        val saved = row(followTo(devices).findViewById(R.id.rvList), 0)
        assertEquals(listOf(treadmill.mac, "Connected"), listOf(saved.text(R.id.tvMac), saved.text(R.id.tvState)))
        devices.findViewById<View>(R.id.clEllipticalMachine).performClick()
        val savedElliptical = row(followTo(devices).findViewById(R.id.rvList), 0)
        // A saved address with no connection reads "Not connected".
        assertEquals(listOf("C0:FF:EE:00:02:01", "Not connected"),
            listOf(savedElliptical.text(R.id.tvMac), savedElliptical.text(R.id.tvState)))
    }
}
