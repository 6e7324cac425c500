/*
 * Runs the treadmill training home screen: it shows whether a treadmill is linked, fills three
 * horizontal course lists and several cover images from TrainingVM, and starts courses or free
 * runs on the treadmill. Every start takes one path: a course click or a free-run choice builds
 * jumpIntent, openBle checks permissions and the treadmill link, and startTreadmill sends control,
 * pause/stop and start/resume requests in turn before launching jumpIntent through launcher.
 * jumpIntent is the shared pending target, replaced on each new start and cleared when the
 * launched screen returns or the add-device button is pressed. Connection status arrives as
 * TreadmillStatusData events, which reach this fragment while it is registered on EventBus, from
 * ON_START until ON_STOP.
 */
package com.pelvitro.android.tuda.ui.training.treadmill

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.clj.fastble.exception.BleException
import com.pelvitro.android.common.callback.OnTimerCallback
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.common.utils.ToastUtils
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.ble.BleTreadmillManager.OnTreadmillCallback
import com.pelvitro.android.tuda.callback.DistanceEditCallback
import com.pelvitro.android.tuda.callback.DownloadCallback
import com.pelvitro.android.tuda.callback.TimeEditCallback
import com.pelvitro.android.tuda.common.TrainingRhythmDecoration
import com.pelvitro.android.tuda.constants.DeviceType
import com.pelvitro.android.tuda.databinding.FragmentTreadmillBinding
import com.pelvitro.android.tuda.dialog.DeviceConnectTipDialog
import com.pelvitro.android.tuda.dialog.DistanceEditDialog
import com.pelvitro.android.tuda.dialog.DownloadingDialog
import com.pelvitro.android.tuda.dialog.FreeRunningDialog
import com.pelvitro.android.tuda.dialog.TimeEditDialog
import com.pelvitro.android.tuda.dialog.TreadmillDeviceScanDialog
import com.pelvitro.android.tuda.model.TreadmillStatusData
import com.pelvitro.android.tuda.model.result.CourseDetailEntity
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.model.result.SportCourseEntity
import com.pelvitro.android.tuda.ui.training.CourseListActivity
import com.pelvitro.android.tuda.ui.training.TrainingRhythmAdapter
import com.pelvitro.android.tuda.ui.training.TrainingSceneryAdapter
import com.pelvitro.android.tuda.ui.training.TrainingTrendingAdapter
import com.pelvitro.android.tuda.utils.FileUtils
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the item-click listener for all three lists, as the lifecycle observer registered in
 * bindingView, and as the LoadingListener handed to TrainingVM.
 */
class TreadmillFragment : BaseFragment(), OnItemClickListener, LifecycleCallback,LoadingListener {

    companion object {
        /**
         * A new fragment on each access, so adapters, lists and jumpIntent belong to one host.
         */
        val instance: TreadmillFragment get() = TreadmillFragment()
    }

    /**
     * Screen to open once the treadmill has started; when it is null, startTreadmill still runs
     * its requests but launches nothing.
     */
    private var jumpIntent: Intent? = null
    /**
     * Launches jumpIntent at the end of startTreadmill, so it has to be registered before any
     * start sequence can finish.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>
    private lateinit var vm: TrainingVM
    private lateinit var vb: FragmentTreadmillBinding
    private lateinit var rhythmAdapter: TrainingRhythmAdapter
    private lateinit var trendingAdapter: TrainingTrendingAdapter
    private lateinit var sceneryAdapter: TrainingSceneryAdapter
    private val TAG = TreadmillFragment::class.java.simpleName

    /**
     * Backing lists handed to the adapters in initListView; autoFresh clears and refills these
     * same objects, so each adapter keeps the list it was built with.
     */
    private val rhythmData = mutableListOf<SportCourseEntity>()
    private val trendingData = mutableListOf<SportCourseEntity>()
    private val sceneryData = mutableListOf<SportCourseEntity>()

    /**
     * Registers this fragment as a lifecycle observer before inflating, so onLifeEvent sees the
     * later start, resume and stop events.
     */
    override fun bindingView(): View {
        registerLifecycle(this)
        vb = FragmentTreadmillBinding.inflate(layoutInflater)
        return vb.root
    }

    /**
     * ON_START subscribes and reloads content each time the fragment becomes visible; ON_STOP
     * unsubscribes, so status events sent while stopped are missed, and ON_RESUME re-reads the
     * treadmill link to catch up.
     */
    override fun onLifeEvent(even: Lifecycle.Event) {
        when (even) {
            Lifecycle.Event.ON_START -> {
                registerEventBus()
                autoFresh()
            }
            Lifecycle.Event.ON_STOP -> {
                unregisterEventBus()
            }
            Lifecycle.Event.ON_RESUME -> {
                updateDeviceView()
            }
            else -> {

            }
        }
    }

    override fun initViews() {
        // vm.init receives this fragment, which implements LoadingListener through
        // showLoadingDialog and hideLoadingDialog.
        vm = ViewModelProvider(this).get(TrainingVM::class.java)
        vm.init(this)
        initListView()
        updateDeviceView()


        // Whatever the launched screen returns, jumpIntent is cleared, so the next start needs a
        // freshly built target.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            jumpIntent = null
            it.resultCode
        }

        vb.mIvExplore.setClickWithTrigger {
            // Offers free, distance or time running.
            openBle(1)
        }
        // Clears any pending course target first, so with a linked treadmill this button
        // disconnects it, and without one the connect flow starts with nothing queued to launch.
        vb.mIvAddDevice.setClickWithTrigger {
            jumpIntent = null
            openBle(0)
        }
        // The last argument matches the type this fragment passes to getCourseDetail for the same
        // list: 3 for rhythm, 1 for trending, 2 for scenery.
        vb.tvRhythmMore.setClickWithTrigger {
            CourseListActivity.startList(
                requireContext(),
                2,
                3
            )
        }
        vb.tvTrendingMore.setClickWithTrigger {
            CourseListActivity.startList(
                requireContext(),
                2,
                1
            )
        }
        vb.tvSceneryMore.setClickWithTrigger {
            CourseListActivity.startList(
                requireContext(),
                2,
                2
            )
        }
        // The spinner is dismissed at once instead of waiting for the requests in autoFresh to
        // finish.
        vb.swipeFresh.setOnRefreshListener {
            vb.swipeFresh.isRefreshing = false
            autoFresh()
        }
    }

    /**
     * type 0 disconnects an existing treadmill, type 1 offers free, distance or time running, and
     * type 2 starts with the jumpIntent the caller already set. With no treadmill, every type
     * shows the connect tip and keeps the pending intent. If permissions are refused, nothing
     * happens.
     */
    private fun openBle(type: Int) {
        openBluetooth(object : PermissionCallback {
            override fun onResult(allSuccess: Boolean) {
                if (allSuccess) {
                    if (BleTreadmillManager.hasTreadmill()) {
                        when (type) {
                            0 -> {
                                BleTreadmillManager.disconnect()
                                updateDeviceView()
                            }
                            1 -> showRunningDialog()
                            2 -> {
                                startTreadmill()
                            }
                        }
                    } else {
                        showDeviceConnectTip()
                    }
                }
            }
        })
    }

    /**
     * The selected state of the add-device icon mirrors whether BleTreadmillManager reports a
     * treadmill; this runs on resume, after a disconnect, and from the scan and status callbacks.
     */
    private fun updateDeviceView() {
        if (BleTreadmillManager.hasTreadmill()) {
            vb.mIvAddDevice.isSelected = true
            vb.mTvDeviceTitle.text = DeviceType.getBleDeviceName(1)
        } else {
            vb.mIvAddDevice.isSelected = false
            vb.mTvDeviceTitle.text = "No Device Connected"
        }
    }

    /**
     * Only the right button leads anywhere, into connectTreadmill; the left button triggers
     * nothing here.
     */
    private fun showDeviceConnectTip() {
        val dialog = DeviceConnectTipDialog(1, requireContext())
        dialog.addListener(object : DeviceConnectTipDialog.OnClickListener {
            override fun onLeftClick() {
            }

            override fun onRightClick() {
                connectTreadmill()
            }

        })
        dialog.show()
    }

    /**
     * A saved address under treadmill_address is reconnected directly with no callback, so this
     * fragment learns the outcome only through onEvent or the next ON_RESUME; with no saved
     * address the user scans instead.
     */
    private fun connectTreadmill() {
        val mac = PropertyManager.getString("treadmill_address")
        if (TextUtils.isEmpty(mac)) {
            showDeviceScanDialog()
        } else {
            BleTreadmillManager.connect(mac, null)
        }
    }

    /**
     * Holds the most recent scan dialog; each showDeviceScanDialog call builds a new one and
     * replaces it.
     */
    private var treadmillDeviceScanDialog: TreadmillDeviceScanDialog? = null

    private fun showDeviceScanDialog() {
        treadmillDeviceScanDialog = TreadmillDeviceScanDialog(requireContext(), layoutInflater)
        treadmillDeviceScanDialog?.show(object : TreadmillDeviceScanDialog.OnDeviceCallback {
            override fun onConnected() {
                updateDeviceView()
            }

            override fun onDisconnect() {
                updateDeviceView()
            }

        })
    }

    /**
     * Runs on the main thread, so views and dialogs are touched directly. States -1 and 200
     * refresh the device view and drop the loading dialog, 2 only cancels the start timeout, 5 and
     * 6 cancel it and warn, 100 shows Connecting, and 101 swaps the loading dialog for a scan
     * dialog; any other state is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TreadmillStatusData) {
        Log.d(TAG, "onEvent: " + event.state)
        when (event.state) {
            -1 -> {
                updateDeviceView()
                hideLoading()
            }
            2 -> {
                stopTimeout()
            }
            200 -> {
                updateDeviceView()
                hideLoading()
            }
            5, 6 -> {
                stopTimeout()
                ToastUtils.showToast("Please check the equipment")
            }
            100 -> {
                showLoading("Connecting")
            }
            101 -> {
                hideLoading()
                showDeviceScanDialog()
            }
        }
    }

    /**
     * All three lists scroll horizontally, share the same decoration and report clicks to
     * onItemClick, which tells them apart by adapter class.
     */
    private fun initListView() {
        rhythmAdapter = TrainingRhythmAdapter(R.layout.item_training_rhythm, rhythmData)
        vb.mRvRhythm.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = rhythmAdapter
            addItemDecoration(TrainingRhythmDecoration())
        }
        rhythmAdapter.setOnItemClickListener(this)
        trendingAdapter = TrainingTrendingAdapter(R.layout.item_training_trending, trendingData)
        vb.mRvTrending.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = trendingAdapter
            addItemDecoration(TrainingRhythmDecoration())
        }
        trendingAdapter.setOnItemClickListener(this)
        sceneryAdapter = TrainingSceneryAdapter(R.layout.item_training_explore, sceneryData)
        vb.mRvScenery.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = sceneryAdapter
            addItemDecoration(TrainingRhythmDecoration())
        }
        sceneryAdapter.setOnItemClickListener(this)
    }

    /**
     * Sends two independent requests: one for the device cover image and one for the grouped
     * course list. Each group is routed by sportType: 3 fills rhythm, 2 fills scenery, 4 only sets
     * the explore image, and any other value fills trending. For example, a response with groups
     * 3, 1 and 4 replaces the rhythm and trending lists and the explore image, and leaves scenery
     * as it was. A null or empty response changes nothing.
     */
    override fun autoFresh() {
        vm.getCoverUrl(3, object : RequestCallback<CoverUrlResponse> {
            override fun onSuccess(data: CoverUrlResponse?) {
                data?.let {
                    GlideUtils.loadCenterCropImage(vb.mIvDevice, it.coverUrl, 18)
                }
            }

            override fun onFail(msg: String) {
            }
        })
        vm.getTreadMillSportList {
            if (!it.isNullOrEmpty()) {
                it.forEach { bean ->
                    when (bean.sportType) {
                        3 -> {
                            GlideUtils.loadImage(vb.mIvRhythm, bean.imageUrl, 12)
                            // Cleared before refilling, so repeated refreshes replace the list
                            // instead of appending to it; setNewInstance receives the same list
                            // object the adapter already holds.
                            rhythmData.clear()
                            rhythmData.addAll(bean.sportCourseListVOList)
                            rhythmAdapter.setNewInstance(rhythmData)
                            rhythmAdapter.notifyDataSetChanged()
                        }
                        2 -> {
                            GlideUtils.loadImage(vb.mIvScenery, bean.imageUrl, 12)
                            sceneryData.clear()
                            sceneryData.addAll(bean.sportCourseListVOList)
                            sceneryAdapter.setNewInstance(sceneryData)
                            sceneryAdapter.notifyDataSetChanged()
                        }
                        4 -> {
                            GlideUtils.loadImage(vb.mIvExplore, bean.imageUrl, 12)
                        }
                        else -> {
                            // Any sportType not matched above, including 1, lands here; if several
                            // such groups arrive, the last one processed fills the trending list.
                            GlideUtils.loadImage(vb.mIvTrending, bean.imageUrl, 12)
                            trendingData.clear()
                            trendingData.addAll(bean.sportCourseListVOList)
                            trendingAdapter.setNewInstance(trendingData)
                            trendingAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * The item comes from the clicked adapter, and the type passed on matches the sportType that
     * filled that list in autoFresh.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is TrainingRhythmAdapter) {
            getCourseDetail(3, adapter.getItem(position))
        } else if (adapter is TrainingTrendingAdapter) {
            getCourseDetail(1, adapter.getItem(position))
        } else if (adapter is TrainingSceneryAdapter) {
            getCourseDetail(2, adapter.getItem(position))
        }
    }

    /**
     * 跳转训练
     */
    private fun getCourseDetail(type: Int, sportCourse: SportCourseEntity) {
        // Only a non-null detail goes further. Type 3 courses look for a local music file and open
        // MusicPlayActivity; all others look for a local video file and open VideoPlayActivity. A
        // missing file leads to the download dialog; otherwise jumpIntent is set and openBle(2)
        // runs the start sequence.
        vm.getCourseDetail(sportCourse.id, success = {
            it?.let {
                if (type == 3) {
                    val audioPath = FileUtils.getMusicFilePath(requireContext(), it.mediumName)
                    if (TextUtils.isEmpty(audioPath)) {
                        showDownloadDialog(type, it)
                    } else {
                        jumpIntent = MusicPlayActivity.getMusicIntent(
                            requireContext(),
                            audioPath!!,
                            it.id,
                            it.courseControlsTreadMillVOList
                        )
                        // Mode 2 starts with whatever jumpIntent holds, so it is assigned just
                        // before this call.
                        openBle(2)
                    }
                } else {
                    val videoPath = FileUtils.getVideoFilePath(requireContext(), it.mediumName)
                    if (TextUtils.isEmpty(videoPath)) {
                        showDownloadDialog(type, it)
                    } else {
                        jumpIntent = VideoPlayActivity.getVideoIntent(
                            requireContext(),
                            videoPath!!,
                            it.id,
                            it.courseControlsTreadMillVOList
                        )
                        openBle(2)
                    }
                }
            }
        })
    }

    /**
     * Uses the same branch on type as getCourseDetail, but with the path the download reports, and
     * then runs the same openBle(2) start; a failed download only shows a toast and leaves
     * jumpIntent as it was.
     */
    private fun showDownloadDialog(type: Int, entity: CourseDetailEntity) {
        val dialog = DownloadingDialog(requireContext(), entity)
        dialog.addCallback(object : DownloadCallback {
            override fun onSuccess(filePath: String) {
                jumpIntent = if (type == 3) {
                    MusicPlayActivity.getMusicIntent(
                        requireContext(),
                        filePath,
                        entity.id,
                        entity.courseControlsTreadMillVOList
                    )

                } else {
                    VideoPlayActivity.getVideoIntent(
                        requireContext(),
                        filePath,
                        entity.id,
                        entity.courseControlsTreadMillVOList
                    )
                }
                openBle(2)
            }

            override fun onFail(error: String) {
                requireContext().toast("Download file error:$error")
            }

        })
        dialog.show()
    }

    /**
     * 开始训练
     */
    private fun startTreadmill() {
        // The loading dialog and timeout cover the whole three-step exchange; if nothing stops the
        // timer first, onTimeout hides the loading dialog and reports a timeout.
        showLoading("")
        startTimeoutTimer(object : OnTimerCallback {
            override fun onTimeout() {
                hideLoading()
                ToastUtils.showToast("getState Timeout")
            }
        })
        // The steps run strictly in sequence: control is requested, then pause/stop with true,
        // then start/resume. Each is issued only from the previous step's success, after a 100 ms
        // pause. Any failure stops the timer, shows a toast and ends the chain.
        BleTreadmillManager.requestControl(object : OnTreadmillCallback {
            override fun onSuccess() {
                Thread.sleep(100)
                BleTreadmillManager.requestPauseOrStop(
                    true,
                    object : OnTreadmillCallback {
                        override fun onSuccess() {
                            Thread.sleep(100)
                            BleTreadmillManager.requestStartOrResume(
                                object : OnTreadmillCallback {
                                    override fun onSuccess() {
                                        stopTimeout()
                                        // The launch is posted to the UI thread, and the "timer"
                                        // extra is added to whichever intent is pending, whether a
                                        // course or a free run.
                                        requireActivity().runOnUiThread {
                                            stopTimeout()
                                            jumpIntent?.let {
                                                it.putExtra("timer", 5)
                                                launcher.launch(it)
                                            }
                                        }
                                    }

                                    override fun onFail(exception: BleException) {
                                        stopTimeout()
                                        showToast("Start fail")
                                    }
                                })
                        }

                        override fun onFail(exception: BleException) {
                            stopTimeout()
                            showToast("Start fail")
                        }
                    })
            }

            override fun onFail(exception: BleException) {
                stopTimeout()
                showToast("request Control fail")
            }
        })
    }

    /**
     * 自由运动
     */
    private fun showRunningDialog() {
        // 自由运动
        val freeDialog = FreeRunningDialog(requireContext())
        // Mode 0 starts at once; modes 1 and 2 keep the free-running dialog open until a distance
        // or a time is entered, then dismiss it. getFreeIntent receives 1, 2 and 3 for these
        // choices, with distance left at 0f except in the distance mode and the time set only in
        // the time mode.
        freeDialog.addCallback(object : FreeRunningDialog.OnClickCallback {
            override fun onStartTraining(type: Int) {
                when (type) {
                    0 -> {
                        freeDialog.dismiss()
                        jumpIntent =
                            FreeRunningActivity.getFreeIntent(requireContext(), 1, 0f, "")
                        startTreadmill()
                    }
                    1 -> {
                        showDistanceDialog(object : DistanceEditCallback {
                            override fun onResult(distance: Float) {
                                freeDialog.dismiss()
                                jumpIntent = FreeRunningActivity.getFreeIntent(
                                    requireContext(),
                                    2,
                                    distance,
                                    ""
                                )
                                startTreadmill()
                            }
                        })
                    }
                    2 -> {
                        showTimeDialog(object : TimeEditCallback {
                            override fun onResult(time: String) {
                                freeDialog.dismiss()
                                jumpIntent = FreeRunningActivity.getFreeIntent(
                                    requireContext(),
                                    3,
                                    0f,
                                    time
                                )
                                startTreadmill()
                            }
                        })
                    }
                }
            }

        })
        freeDialog.show()
    }

    /**
     * Back presses and outside touches cannot close it, so the free-running dialog stays behind it
     * until the user acts through the dialog's own controls.
     */
    private fun showDistanceDialog(callback: DistanceEditCallback) {
        val dialog = DistanceEditDialog(requireContext())
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.addCallback(callback)
        dialog.show()
    }

    /**
     * Uses the same non-cancelable setup as showDistanceDialog, but delivers a time string instead
     * of a distance.
     */
    private fun showTimeDialog(callback: TimeEditCallback) {
        val dialog = TimeEditDialog(requireContext())
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.addCallback(callback)
        dialog.show()
    }

    /**
     * LoadingListener hooks mapped onto the inherited showLoading and hideLoading.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
