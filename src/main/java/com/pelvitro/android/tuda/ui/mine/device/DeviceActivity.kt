/*
 * Lists each kind of equipment with an Online or Offline label and sends taps to the matching
 * detail screen. onResume refreshes the labels from the BLE managers each time the screen comes to
 * the front, so a device that connects or drops while a detail screen is open shows its new state
 * on return. The power label reads Online when either of the two power managers reports a device.
 */
package com.pelvitro.android.tuda.ui.mine.device

import android.content.Intent
import android.view.View
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.ble.BleEllipticalManager
import com.pelvitro.android.tuda.ble.BlePower1Manager
import com.pelvitro.android.tuda.ble.BlePower2Manager
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.databinding.ActivityDeviceBinding

class DeviceActivity : BaseTitleBarActivity() {
    private lateinit var vb:ActivityDeviceBinding

    override fun bindLayout(): View {
        vb=ActivityDeviceBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "Device"
    }

    override fun onResume() {
        super.onResume()
        updateDeviceState()
    }

    private fun updateDeviceState(){
        setTreadmillState(BleTreadmillManager.hasTreadmill())
        setEllipticalState(BleEllipticalManager.hasElliptical())
        setWatchState(BleWatchManager.hasWatch())

        setPowerState(BlePower1Manager.hasPower() || BlePower2Manager.hasPower())
    }

    /**
     * Besides the text, isSelected is set to the same flag, so state-based styling on the view
     * follows it; the four setters differ only in which view they update.
     */
    private fun setTreadmillState(isOnline:Boolean){
        vb.tvTreadmillState.text=if (isOnline) "Online" else "Offline"
        vb.tvTreadmillState.isSelected=isOnline
    }

    private fun setEllipticalState(isOnline: Boolean){
        vb.tvEllipticalState.text=if (isOnline) "Online" else "Offline"
        vb.tvEllipticalState.isSelected=isOnline
    }

    private fun setPowerState(isOnline: Boolean){
        vb.tvPowerState.text=if (isOnline) "Online" else "Offline"
        vb.tvPowerState.isSelected=isOnline
    }

    private fun setWatchState(isOnline: Boolean){
        vb.tvWatchState.text=if (isOnline) "Online" else "Offline"
        vb.tvWatchState.isSelected=isOnline
    }

    override fun initViews() {
        // Types 1 and 2 are the values DeviceDetailActivity reads from its device_type extra to
        // choose treadmill or elliptical data, while the watch opens its own screen.
        vb.clTreadmill.setOnClickListener { DeviceDetailActivity.startDeviceDetail(1, this) }
        vb.clEllipticalMachine.setOnClickListener { DeviceDetailActivity.startDeviceDetail(2, this) }
        vb.clWatch.setOnClickListener { startActivity(Intent(this, WatchDetailActivity::class.java)) }
    }
}
