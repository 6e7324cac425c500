/*
 * Shows the header for TudaApp.userInfo, a star count and a mall cover image, opens the detail
 * screens, and sends watch readings to the server. Each refresh starts two view-model requests
 * whose callbacks raise a shared counter. When both have answered, loading is hidden and Bluetooth
 * is opened, which either reads the known watch or connects to a saved address. Watch status
 * arrives as EventBus events. Each data event passes a reading list to an upload method, which
 * asks for the last stored timestamp, keeps only newer records and posts them through the matching
 * insert method.
 */
package com.pelvitro.android.tuda.ui.mine

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.databinding.FragmentMineBinding
import com.pelvitro.android.tuda.model.WatchStatusData
import com.pelvitro.android.tuda.model.request.WatchBloodOxygenModel
import com.pelvitro.android.tuda.model.request.WatchDataRequest
import com.pelvitro.android.tuda.model.request.WatchHeartRateModel
import com.pelvitro.android.tuda.model.request.WatchSleepModel
import com.pelvitro.android.tuda.model.request.WatchStepModel
import com.pelvitro.android.tuda.model.request.WatchTemperatureModel
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.ui.mine.about.AboutUsActivity
import com.pelvitro.android.tuda.ui.mine.data.MyDataActivity
import com.pelvitro.android.tuda.ui.mine.device.DeviceActivity
import com.pelvitro.android.tuda.ui.mine.mall.ShopMallActivity
import com.pelvitro.android.tuda.ui.mine.privacy.SecurityCenterActivity
import com.pelvitro.android.tuda.ui.mine.profile.ProfileActivity
import com.pelvitro.android.tuda.ui.mine.service.ServeActivity
import com.pelvitro.android.tuda.ui.mine.setting.SettingActivity
import com.pelvitro.android.tuda.ui.mine.star.StarRecordActivity
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment(), LoadingListener, LifecycleCallback {

    companion object {
        /**
         * A new fragment on each access, so no host's views or state pass to the next host.
         */
        val instance: MineFragment get() = MineFragment()
    }

    private val TAG = "MineFragment"
    /**
     * Set in bindingView; every view access below needs that call to have happened first, or the
     * lateinit read throws.
     */
    private lateinit var vb: FragmentMineBinding
    /**
     * Assigned in initViews, so any request or upload must come after it.
     */
    private lateinit var vm: MineVM

    /**
     * Counts answers from the two requests in autoFresh, success or failure alike; updateCount
     * resets it to 0 at 2.
     */
    var count = 0

    /**
     * Registers the event bus on start and unregisters it on stop, so event delivery is tied to
     * the started period; each resume refreshes the screen.
     */
    override fun onLifeEvent(even: Lifecycle.Event) {
        when (even) {
            Lifecycle.Event.ON_START -> registerEventBus()
            Lifecycle.Event.ON_STOP -> unregisterEventBus()
            Lifecycle.Event.ON_RESUME -> {
                autoFresh()
            }
            else -> {

            }
        }
    }

    override fun bindingView(): View {
        // Registered before inflating, so this fragment is already set to receive lifecycle
        // events.
        registerLifecycle(this)
        vb = FragmentMineBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm =
            ViewModelProvider(this).get(MineVM::class.java)
        // Passes this fragment to the view model; it also serves as the LoadingListener
        // implemented at the end of the class.
        vm.init(this)
        vb.ivEdit.setOnClickListener {
            startActivity(Intent(requireContext(), ProfileActivity::class.java))
        }
        vb.clStar.setOnClickListener {
            startActivity(Intent(requireContext(), StarRecordActivity::class.java))
        }
        vb.sivMyDevice.setOnClickListener {
            startActivity(Intent(requireContext(), DeviceActivity::class.java))
        }
        vb.sivMyData.setOnClickListener {
            startActivity(Intent(requireContext(), MyDataActivity::class.java))
        }
        vb.sivPrivacyCenter.setOnClickListener {
            startActivity(Intent(requireContext(), SecurityCenterActivity::class.java))
        }
        vb.sivOnlineService.setOnClickListener {
            startActivity(Intent(requireContext(), ServeActivity::class.java))
        }
        vb.sivAboutUs.setOnClickListener {
            startActivity(Intent(requireContext(), AboutUsActivity::class.java))
        }
        vb.sivSetting.setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
        // Uses setClickWithTrigger, unlike the other rows, which use a plain click listener.
        vb.ivShopMall.setClickWithTrigger {
            startActivity(Intent(requireContext(), ShopMallActivity::class.java))
        }
        vb.swipeFresh.setOnRefreshListener {
            // The swipe spinner is stopped at once; autoFresh then shows its own loading indicator
            // until both requests answer.
            vb.swipeFresh.isRefreshing = false
            autoFresh()
        }
    }

    /**
     * Asks for a public page and opens its publicValue as a URI with ACTION_VIEW; a null result or
     * a failure does nothing.
     */
    private fun getMallData() {
        vm.getPublicPage(4, true, object : RequestCallback<PublicPageResponse> {

            override fun onSuccess(data: PublicPageResponse?) {
                data?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.publicValue)))
                }
            }

            override fun onFail(msg: String) {
            }
        })
    }

    /**
     * If userInfo is null, the header is left as it is, but the star and cover requests still run.
     */
    override fun autoFresh() {
        TudaApp.userInfo?.let {
            // An empty avatar URL skips loading, so the previous image stays.
            if (!TextUtils.isEmpty(it.avatarUrl)) {
                GlideUtils.loadCircleImage(vb.ivAvatar, it.avatarUrl)
            }
            vb.tvName.text = it.userName
            // Sex 1 picks the female icon and 2 the male icon; any other value, such as 0, shows
            // the neutral icon.
            when (it.sex) {
                1 -> vb.ivGender.setImageResource(R.mipmap.ic_female)
                2 -> vb.ivGender.setImageResource(R.mipmap.ic_male)
                else -> vb.ivGender.setImageResource(R.mipmap.ic_gender_other)
            }
        }
        // Stays visible until updateCount has seen both callbacks below.
        showLoading()
        vm.getUserIntegral(object : RequestCallback<UserIntegralEntity> {

            override fun onSuccess(data: UserIntegralEntity?) {
                updateCount()
                data?.let {
                    // A null result still counts toward the two answers but leaves the old star
                    // text.
                    vb.tvStar.text = it.integralCount.toString()
                }
            }

            override fun onFail(msg: String) {
                updateCount()
            }
        })
        vm.getCoverUrl(6, object : RequestCallback<CoverUrlResponse> {
            override fun onSuccess(data: CoverUrlResponse?) {
                updateCount()
                data?.let {
                    GlideUtils.loadImage(vb.ivShopMall, it.coverUrl)
                }
            }

            override fun onFail(msg: String) {
                updateCount()
            }

        })
    }

    /**
     * Example: the star request succeeds (count 1) and the cover request fails (count 2), so count
     * returns to 0, loading hides and openBle runs. With one answer only, nothing happens yet.
     */
    private fun updateCount() {
        count++
        if (count == 2) {
            count = 0
            hideLoading()
            openBle()
        }
    }

    /**
     * Nothing happens unless every permission in the request is granted. With a known watch, its
     * data is read at once; without one, a connect is tried.
     */
    private fun openBle() {
        openBluetooth(object : PermissionCallback {
            override fun onResult(allSuccess: Boolean) {
                if (allSuccess) {
                    if (BleWatchManager.hasWatch()) {
                        BleWatchManager.readWatchData()
                    } else {
                        connectWatch()
                    }
                }
            }

        })
    }

    private fun connectWatch() {
        // The address saved under "watch_address"; if it is empty or missing, no connect is tried.
        val address = PropertyManager.getString("watch_address")
        if (!TextUtils.isEmpty(address)) {
            BleWatchManager.connect(address, null)
        }
    }

    /**
     * Which watch state codes arrive is set by the sender; codes not listed below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WatchStatusData) {
        Log.d(TAG, "onEvent: ${event.state}")
        requireActivity().runOnUiThread {
            when (event.state) {
                -1 -> {
                    hideLoading()
                }

                100 -> {
                    // Status 100 shows loading with the text "Connecting", while status 1011 shows
                    // the default loading.
                    showLoading("Connecting")
                }

                101 -> {
                    hideLoading()
                }

                1011 -> {
                    showLoading()
                }

                1022 -> {
                    hideLoading()
                }

                // Status 200 hides loading and then starts a read of the watch data, whose results
                // come back as the data events below.
                200 -> {
                    hideLoading()
                    BleWatchManager.readWatchData()
                }

                1282 -> { //步数据
                    event.stepData?.let {
                        // Empty or null lists are skipped, so no timestamp request is made for
                        // them.
                        if (it.isNotEmpty()) {
                            uploadStepData(it)
                        }
                    }
                }

                1284 -> { //睡眠
                    event.sleepData?.let {
                        if (it.isNotEmpty()) {
                            uploadSleepData(it)
                        }
                    }
                }

                1286 -> { //心率
                    event.heartRateData?.let {
                        if (it.isNotEmpty()) {
                            uploadHeartRateData(it)
                        }
                    }
                }

                // One event can carry both blood oxygen and temperature lists; each is uploaded on
                // its own, and either may be null or empty.
                1289 -> { //血氧，温度
                    val bloodOxygenData = event.bloodOxygenData
                    val temperatureData = event.temperatureData
                    bloodOxygenData?.let {
                        if (it.isNotEmpty()) {
                            uploadBloodData(it)
                        }
                    }
                    temperatureData?.let {
                        if (it.isNotEmpty()) {
                            uploadTemperatureData(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: a last timestamp of 1234567890123 has 13 digits and becomes 1234567890; only
     * records whose stepStartTime is greater are kept. A null reply uploads nothing.
     */
    private fun uploadStepData(dataList: MutableList<WatchStepModel>) {
        vm.getLastWatchStepTimeStamp({
            it?.let {
                // A missing or non-positive timestamp means nothing is stored yet, so the whole
                // list is uploaded.
                if (it.timeStamp == null || it.timeStamp!! <= 0) {
                    insertStepData(dataList)
                } else {
                    var startTime = it.timeStamp!!
                    val time = startTime.toString()
                    // 13 digits means milliseconds; compare in seconds
                    if (time.length == 13) {
                        startTime /= 1000
                    }
                    val list = mutableListOf<WatchStepModel>()
                    dataList.forEach { model ->
                        if (model.stepStartTime.toLong() > startTime) {
                            list.add(model)
                        }
                    }
                    // When every record is old, no insert request is made.
                    if (list.isNotEmpty()) {
                        insertStepData(list)
                    }
                }
            }
        })
    }

    /**
     * Needs a connected watch MAC, since !! throws if getWatchDeviceMac returns null. Step data
     * takes the second slot of the request.
     */
    private fun insertStepData(dataList: MutableList<WatchStepModel>) {
        val request = WatchDataRequest(
            BleWatchManager.getWatchDeviceMac()!!, dataList
        )
        // Both result callbacks are empty, so neither success nor failure changes the screen.
        vm.insertStepData(request, {

        }, {

        })
    }

    /**
     * Same filter as steps, keyed on sleepStartTime against the last stored sleep timestamp.
     */
    private fun uploadSleepData(dataList: MutableList<WatchSleepModel>) {
        vm.getLastSleepTimeStamp({
            it?.let {
                if (it.timeStamp == null || it.timeStamp!! <= 0) {
                    insertSleepData(dataList)
                } else {
                    var startTime = it.timeStamp!!
                    val time = startTime.toString()
                    if (time.length == 13) {
                        startTime /= 1000
                    }
                    val list = mutableListOf<WatchSleepModel>()
                    dataList.forEach { model ->
                        if (model.sleepStartTime.toLong() > startTime) {
                            list.add(model)
                        }
                    }
                    if (list.isNotEmpty()) {
                        insertSleepData(list)
                    }
                }
            }
        })
    }

    private fun insertSleepData(dataList: MutableList<WatchSleepModel>) {
        // Sleep data takes the third slot; the step slot is null.
        val request = WatchDataRequest(
            BleWatchManager.getWatchDeviceMac()!!, null, dataList
        )
        vm.insertSleepData(request, {

        }, {

        })
    }

    /**
     * Filters on detectionTime against the last stored heart-rate timestamp, after the same
     * 13-digit scaling.
     */
    private fun uploadHeartRateData(dataList: MutableList<WatchHeartRateModel>) {
        vm.getLastHeartRateTimeStamp({
            it?.let {
                if (it.timeStamp == null || it.timeStamp!! <= 0) {
                    insertHeartRateData(dataList)
                } else {
                    var startTime = it.timeStamp!!
                    val time = startTime.toString()
                    if (time.length == 13) {
                        startTime /= 1000
                    }
                    val list = mutableListOf<WatchHeartRateModel>()
                    dataList.forEach { model ->
                        if (model.detectionTime.toLong() > startTime) {
                            list.add(model)
                        }
                    }
                    if (list.isNotEmpty()) {
                        insertHeartRateData(list)
                    }
                }
            }
        })
    }

    private fun insertHeartRateData(dataList: MutableList<WatchHeartRateModel>) {
        // Heart-rate data takes the fourth slot, with earlier slots null.
        val request = WatchDataRequest(
            BleWatchManager.getWatchDeviceMac()!!, null, null, dataList
        )
        vm.insertHeartRateData(request, {

        }, {

        })
    }

    /**
     * Filters blood oxygen records on detectionTime; the server's last timestamp is scaled to
     * seconds when it has 13 digits.
     */
    private fun uploadBloodData(dataList: MutableList<WatchBloodOxygenModel>) {
        vm.getLastBloodOxygenTimeStamp({
            it?.let {
                if (it.timeStamp == null || it.timeStamp!! <= 0) {
                    insertBloodData(dataList)
                } else {
                    var startTime = it.timeStamp!!
                    val time = startTime.toString()
                    if (time.length == 13) {
                        startTime /= 1000
                    }
                    val list = mutableListOf<WatchBloodOxygenModel>()
                    dataList.forEach { model ->
                        if (model.detectionTime.toLong() > startTime) {
                            list.add(model)
                        }
                    }
                    if (list.isNotEmpty()) {
                        insertBloodData(list)
                    }
                }
            }
        })
    }

    private fun insertBloodData(dataList: MutableList<WatchBloodOxygenModel>) {
        // Blood oxygen data takes the fifth slot.
        val request = WatchDataRequest(
            BleWatchManager.getWatchDeviceMac()!!, null, null, null, dataList
        )
        vm.insertBloodOxygenData(request, {

        }, {

        })
    }

    /**
     * Same newer-than filter for temperature, keyed on detectionTime.
     */
    private fun uploadTemperatureData(dataList: MutableList<WatchTemperatureModel>) {
        vm.getLastTemperatureTimeStamp({
            it?.let {
                if (it.timeStamp == null || it.timeStamp!! <= 0) {
                    insertTempData(dataList)
                } else {
                    var startTime = it.timeStamp!!
                    val time = startTime.toString()
                    if (time.length == 13) {
                        startTime /= 1000
                    }
                    val list = mutableListOf<WatchTemperatureModel>()
                    dataList.forEach { model ->
                        if (model.detectionTime.toLong() > startTime) {
                            list.add(model)
                        }
                    }
                    if (list.isNotEmpty()) {
                        insertTempData(list)
                    }
                }
            }
        })
    }

    private fun insertTempData(dataList: MutableList<WatchTemperatureModel>) {
        // Temperature data takes the sixth slot, with the four data slots before it null.
        val request = WatchDataRequest(
            BleWatchManager.getWatchDeviceMac()!!,
            null,
            null,
            null,
            null,
            dataList
        )
        vm.insertTemperatureData(request, {

        }, {

        })
    }

    /**
     * LoadingListener callbacks pass straight through to the base fragment's loading indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
