/*
 * Shows the paired watch's connection state, a cover image, step and calorie totals for a chosen
 * period and the latest body readings, and sends new watch readings to the server. Each onStart
 * reloads the server-side figures through MineVM, and each onResume refreshes the device row and,
 * when a watch is present, asks BleWatchManager to read the watch. Watch results arrive as
 * WatchStatusData events on the main thread. Each list of readings goes through an upload method
 * that fetches the newest stored timestamp, keeps only later records and hands them to an insert
 * method that wraps them in a WatchDataRequest with the watch MAC. The event bus and
 * connect-change registrations made in initViews are undone in onDestroy.
 */
package com.pelvitro.android.tuda.ui.mine.device

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.constants.DeviceType
import com.pelvitro.android.tuda.databinding.ActivityWatchDetailBinding
import com.pelvitro.android.tuda.dialog.DeviceConnectTipDialog
import com.pelvitro.android.tuda.dialog.WatchDeviceScanDialog
import com.pelvitro.android.tuda.model.WatchStatusData
import com.pelvitro.android.tuda.model.request.WatchBloodOxygenModel
import com.pelvitro.android.tuda.model.request.WatchDataRequest
import com.pelvitro.android.tuda.model.request.WatchHeartRateModel
import com.pelvitro.android.tuda.model.request.WatchSleepModel
import com.pelvitro.android.tuda.model.request.WatchStepModel
import com.pelvitro.android.tuda.model.request.WatchTemperatureModel
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.model.result.LastTimestampEntity
import com.pelvitro.android.tuda.ui.mine.data.BloodOxygenActivity
import com.pelvitro.android.tuda.ui.mine.data.BodyTemperatureActivity
import com.pelvitro.android.tuda.ui.mine.data.HeartRateActivity
import com.pelvitro.android.tuda.ui.mine.data.SleepActivity
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WatchDetailActivity : BaseTitleBarActivity(), LoadingListener {
    private val TAG = "WatchDetailActivity"
    private lateinit var vb: ActivityWatchDetailBinding;
    private lateinit var vm: MineVM;
    /**
     * Set each time the scan dialog is opened, replacing any earlier instance; nothing else in
     * this class reads it.
     */
    private var watchDeviceScanDialog: WatchDeviceScanDialog? = null

    override fun bindLayout(): View {
        vb = ActivityWatchDetailBinding.inflate(layoutInflater)
        return vb.root
    }


    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        // Passes this activity, which implements LoadingListener, so the view model can show and
        // hide the loading dialog through the two overrides at the bottom.
        vm.init(this)
        initDateTab()
        // Only opens the about screen while a watch is present; updateDeviceView also hides this
        // row when there is none.
        vb.sivAbout.setClickWithTrigger {
            if (BleWatchManager.hasWatch()) {
                startActivity(Intent(this, AboutDeviceActivity::class.java))
            }
        }

        // The same icon both connects and disconnects, depending on whether a watch is present
        // when permissions come back; see openBle.
        vb.mIvAddDevice.setClickWithTrigger(200L) {
            openBle()
        }

        vb.clHeartRate.setClickWithTrigger { startActivity(Intent(this, HeartRateActivity::class.java)) }
        vb.clSleep.setClickWithTrigger { startActivity(Intent(this, SleepActivity::class.java)) }
        vb.clBlood.setClickWithTrigger { startActivity(Intent(this, BloodOxygenActivity::class.java)) }
        vb.clTemperature.setClickWithTrigger { startActivity(Intent(this, BodyTemperatureActivity::class.java)) }

        // Both registrations must stay paired with the unregister calls in onDestroy, or events
        // and connect changes keep reaching a destroyed activity.
        registerEventBus()
        BleWatchManager.registerConnectChange()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the figures refresh after the detail screens
        // opened below are closed.
        getData()
    }

    private fun getData() {
        // On failure or a null body the current image is left as it is.
        vm.getCoverUrl(
            5,
            object : RequestCallback<CoverUrlResponse> {
                override fun onSuccess(data: CoverUrlResponse?) {
                    if (null != data)
                        GlideUtils.loadImage(vb.mIvDevice, data.coverUrl)
                }

                override fun onFail(msg: String) {}

            })

        getStepData()

        // Fields are written only when the result is non-null; the failure callback is empty, so
        // earlier values stay on screen.
        vm.getBodyDataDetail({
            run {
                if (null != it) {
                    vb.tvHeartRateData.text = it.heartRate.toString()
                    // sleepDuration is divided by 60 before display.
                    vb.tvSleepData.text = (it.sleepDuration / 60).toString()
                    vb.tvBloodData.text = it.bloodOxygen.toString()
                    vb.tvTemperatureData.text = it.temperature.toString()
                }
            }
        }, {})
    }


    private fun getStepData() {
        // The period sent is the tab index plus one: Day gives 1, Week 2, Month 3, Year 4 and
        // Total 5.
        vm.getStepData(vb.mTabDate.selectedTabPosition + 1,{
            run {
                if (null != it) {
                    vb.tvCalorieData.text = it.calorie.toString()
                    vb.tvStepsData.text = it.steps.toString()
                }
            }
        },{})

    }

    override fun onResume() {
        super.onResume()
        // Refreshing here keeps the device row in step with connection changes that happened while
        // another screen was in front.
        updateDeviceView()
        if (BleWatchManager.hasWatch()) {
            BleWatchManager.readWatchData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()

        BleWatchManager.unregisterConnectChange()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WatchStatusData) {
        Log.d(TAG, "onEvent: ${event.state}")
        // Delivery is already on the main thread, so this block runs immediately.
        runOnUiThread {
            when (event.state) {
                // Only 100 passes a message to the loading dialog; 1011 shows it without one.
                100 -> {
                    showLoading("Connecting")
                }

                101 -> {
                    hideLoading()
                }

                -1 -> {
                    hideLoading()
                    updateDeviceView()
                }

                // After this state a new read is started, and its results come back as the reading
                // events handled below.
                200 -> {
                    hideLoading()
                    updateDeviceView()
                    if (BleWatchManager.hasWatch()) {
                        BleWatchManager.readWatchData()
                    }
                }

                1011 -> {
                    showLoading()
                }

                1022 -> {
                    hideLoading()
                }

                // Each reading branch skips a null or empty list, so no timestamp request is made
                // for it.
                1286 -> {
                    var heartRateData = event.heartRateData
                    if (heartRateData != null && heartRateData.isNotEmpty()) {
                        uploadHeartRateData(heartRateData)
                    }
                }

                1282 -> {
                    var stepData = event.stepData
                    if (stepData != null && stepData.isNotEmpty()) {
                        uploadStepData(stepData)
                    }
                }

                1284 -> {
                    var sleepData = event.sleepData
                    if (sleepData != null && sleepData.isNotEmpty()) {
                        uploadSleepData(sleepData)
                    }
                }

                // One event can carry two lists; each is checked and uploaded on its own, so
                // either may be sent without the other.
                1289 -> {
                    var bloodOxygenData = event.bloodOxygenData
                    var temperatureData = event.temperatureData

                    if (bloodOxygenData != null && bloodOxygenData.isNotEmpty()) {
                        uploadBloodData(bloodOxygenData)
                    }

                    if (temperatureData != null && temperatureData.isNotEmpty()) {
                        uploadTemperatureData(temperatureData)
                    }
                }
            }
        }
    }


    /**
     * Nothing is uploaded when the last-timestamp lookup returns null. A null or non-positive
     * timestamp sends the whole list. Otherwise only records that start strictly after the stored
     * time are sent, and an empty result sends nothing.
     */
    private fun uploadStepData(dataList: MutableList<WatchStepModel>) {
        vm.getLastWatchStepTimeStamp({ lastTimeStamp: LastTimestampEntity? ->
            if (null != lastTimeStamp) {
                val timeStamp = lastTimeStamp.timeStamp
                if (null != timeStamp && timeStamp > 0) {
                    val length = timeStamp.toString().length
                    // Thirteen digits is read as milliseconds and cut to seconds; any other length
                    // is used as seconds. For example 1234567890123 becomes 1234567890, while
                    // 1234567890 is kept.
                    val longLength = if (length == 13) 13 else 10

                    var timeLong = if (longLength == 10) {
                        timeStamp.toString().toLong()
                    } else {
                        timeStamp.toString().toLong() / 1000
                    }

                    var list = mutableListOf<WatchStepModel>()
                    for (model in dataList) {
                        // A record whose start equals the stored time is dropped, so the last
                        // record already on the server is not sent again.
                        if (model.stepStartTime.toLong() > timeLong) {
                            list.add(model)
                        }
                    }

                    if (list.isNotEmpty()) {
                        insertStepData(list)
                    }
                } else {
                    insertStepData(dataList)
                }
            }
        })
    }


    private fun insertStepData(dataList: MutableList<WatchStepModel>) {
        // Skipped if no watch MAC is available when the callback runs, e.g. after a disconnect.
        val mac = BleWatchManager.getWatchDeviceMac() ?: return
        // The step list takes the first list slot of the request; the other four slots stay null.
        val request = WatchDataRequest(mac, dataList, null, null, null, null)
        vm.insertStepData(
            request,
            {
                // dataList 数据发送成功
            },
            {
                // 上传失败
            })
    }


    private fun uploadSleepData(dataList: MutableList<WatchSleepModel>) {
        // Uses the same filtering rule as uploadStepData, comparing sleepStartTime with the stored
        // time.
        vm.getLastSleepTimeStamp({ lastTimeStamp: LastTimestampEntity? ->
            if (null != lastTimeStamp) {
                val timeStamp = lastTimeStamp.timeStamp
                if (null != timeStamp && timeStamp > 0) {
                    val length = timeStamp.toString().length
                    val longLength = if (length == 13) 13 else 10

                    var timeLong = if (longLength == 10) {
                        timeStamp.toString().toLong()
                    } else {
                        timeStamp.toString().toLong() / 1000
                    }

                    var list = mutableListOf<WatchSleepModel>()
                    for (model in dataList) {
                        if (model.sleepStartTime.toLong() > timeLong) {
                            list.add(model)
                        }
                    }

                    if (list.isNotEmpty()) {
                        insertSleepData(list)
                    }
                } else {
                    insertSleepData(dataList)
                }
            }
        })
    }


    private fun insertSleepData(dataList: MutableList<WatchSleepModel>) {
        // The watch MAC must be non-null when the callback gets here, or the !! throws; sleep data
        // fills the second list slot.
        val request = WatchDataRequest(BleWatchManager.getWatchDeviceMac()!!, null, dataList, null, null, null)
        vm.insertSleepData(
            request,
            {
                // dataList 数据发送成功
            },
            {
                // 上传失败
            })
    }


    private fun uploadHeartRateData(dataList: MutableList<WatchHeartRateModel>) {
        // Same filtering as the step upload, keyed on detectionTime.
        vm.getLastHeartRateTimeStamp({ lastTimeStamp: LastTimestampEntity? ->
            if (null != lastTimeStamp) {
                val timeStamp = lastTimeStamp.timeStamp
                if (null != timeStamp && timeStamp > 0) {
                    val length = timeStamp.toString().length
                    val longLength = if (length == 13) 13 else 10

                    var timeLong = if (longLength == 10) {
                        timeStamp.toString().toLong()
                    } else {
                        timeStamp.toString().toLong() / 1000
                    }
                    var list = mutableListOf<WatchHeartRateModel>()
                    for (model in dataList) {
                        if (model.detectionTime.toLong() > timeLong) {
                            list.add(model)
                        }
                    }
                    if (list.isNotEmpty()) {
                        insertHeartRateData(list)
                    }
                } else {
                    insertHeartRateData(dataList)
                }
            }
        })
    }


    private fun insertHeartRateData(dataList: MutableList<WatchHeartRateModel>) {
        // Heart-rate data fills the third slot; the !! needs a MAC when the callback runs.
        val request = WatchDataRequest(BleWatchManager.getWatchDeviceMac()!!, null, null, dataList, null, null)
        vm.insertHeartRateData(
            request,
            {
                // dataList 数据发送成功
            },
            {
                // 上传失败
            })
    }


    private fun uploadBloodData(dataList: MutableList<WatchBloodOxygenModel>) {
        // Same filtering as the other uploads, comparing detectionTime with the stored blood
        // oxygen time.
        vm.getLastBloodOxygenTimeStamp({ lastTimeStamp: LastTimestampEntity? ->
            if (null != lastTimeStamp) {
                val timeStamp = lastTimeStamp.timeStamp
                if (null != timeStamp && timeStamp > 0) {
                    val length = timeStamp.toString().length
                    val longLength = if (length == 13) 13 else 10

                    var timeLong = if (longLength == 10) {
                        timeStamp.toString().toLong()
                    } else {
                        timeStamp.toString().toLong() / 1000
                    }

                    var list = mutableListOf<WatchBloodOxygenModel>()
                    for (model in dataList) {
                        if (model.detectionTime.toLong() > timeLong) {
                            list.add(model)
                        }
                    }

                    if (list.isNotEmpty()) {
                        insertBloodData(list)
                    }
                } else {
                    insertBloodData(dataList)
                }
            }
        })
    }


    private fun insertBloodData(dataList: MutableList<WatchBloodOxygenModel>) {
        // Blood oxygen data fills the fourth slot; a null MAC here throws.
        val request = WatchDataRequest(BleWatchManager.getWatchDeviceMac()!!, null, null, null, dataList, null)
        vm.insertBloodOxygenData(
            request,
            {
                // dataList 数据发送成功
            },
            {
                // 上传失败
            })
    }


    private fun uploadTemperatureData(dataList: MutableList<WatchTemperatureModel>) {
        // Same filtering rule, keyed on detectionTime against the stored temperature time.
        vm.getLastTemperatureTimeStamp({ lastTimeStamp: LastTimestampEntity? ->
            if (null != lastTimeStamp) {
                val timeStamp = lastTimeStamp.timeStamp
                if (null != timeStamp && timeStamp > 0) {
                    val length = timeStamp.toString().length
                    val longLength = if (length == 13) 13 else 10

                    var timeLong = if (longLength == 10) {
                        timeStamp.toString().toLong()
                    } else {
                        timeStamp.toString().toLong() / 1000
                    }

                    var list = mutableListOf<WatchTemperatureModel>()
                    for (model in dataList) {
                        if (model.detectionTime.toLong() > timeLong) {
                            list.add(model)
                        }
                    }

                    if (list.isNotEmpty()) {
                        insertTempData(list)
                    }
                } else {
                    insertTempData(dataList)
                }
            }
        })
    }


    private fun insertTempData(dataList: MutableList<WatchTemperatureModel>) {
        // Temperature data fills the fifth and last slot; both result callbacks are empty.
        val request = WatchDataRequest(BleWatchManager.getWatchDeviceMac()!!, null, null, null, null, dataList)
        vm.insertTemperatureData(
            request,
            {},
            {})
    }


    private fun openBle() {
        // Nothing happens unless every requested permission is granted. With a watch present the
        // tap disconnects it and redraws the row; otherwise the connect tip is shown.
        openBluetooth(object : PermissionCallback {
            override fun onResult(allSuccess: Boolean) {
                if (allSuccess) {
                    if (BleWatchManager.hasWatch()) {
                        BleWatchManager.disconnect()
                        updateDeviceView()
                    } else {
                        showDeviceConnectTip()
                    }
                }
            }

        })
    }


    private fun showDeviceConnectTip() {
        // Only the right button acts; the left one just closes the tip.
        val dialog = DeviceConnectTipDialog(4, this)
        dialog.addListener(object : DeviceConnectTipDialog.OnClickListener {
            override fun onLeftClick() {
            }

            override fun onRightClick() {
                connectWatch()
            }
        })
        dialog.show()
    }

    private fun connectWatch() {
        // With no saved address, empty or null, the scan dialog lets the user pick a watch; with
        // one, it reconnects directly and skips scanning.
        val address: String = PropertyManager.getString("watch_address")

        if (TextUtils.isEmpty(address)) {
            showDeviceScanDialog()
        } else {
            BleWatchManager.connect(address, null)
        }
    }


    private fun showDeviceScanDialog() {
        watchDeviceScanDialog = WatchDeviceScanDialog(this, layoutInflater)
        watchDeviceScanDialog!!.show(null)
    }


    private fun updateDeviceView() {
        // The icon's selected state, title text and about-row visibility all follow this single
        // check.
        val hasWatch = BleWatchManager.hasWatch()

        if (hasWatch) {
            vb.mIvAddDevice.isSelected = true
            vb.mTvDeviceTitle.text = DeviceType.getBleDeviceName(4)
            vb.sivAbout.visibility = View.VISIBLE
        } else {
            vb.mIvAddDevice.isSelected = false
            vb.mTvDeviceTitle.text = "No Device Connected"
            vb.sivAbout.visibility = View.GONE
        }
    }

    private fun initDateTab() {
        // Tab order fixes the period numbers built in getStepData, so inserting or reordering tabs
        // changes what is requested.
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Day"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Week"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Month"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Year"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Total"))

        // 默认选第一个，并加载第一个数据
        vb.mTabDate.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                getStepData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        vb.mTabDate.getTabAt(0)?.select()
    }

    /**
     * These two overrides route the view model's loading requests to the base activity's dialog.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun setTitle(): String {
        return "Watch"
    }
}
