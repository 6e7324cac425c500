/*
 * Hosts the power pump training screen: two device slots, each showing and toggling its
 * connection, plus rhythm and trending course lists loaded through TrainingVM. While resumed, it
 * follows connection changes from PowerStatusData EventBus events and redraws the slot labels. A
 * course tap fetches its detail, finds or downloads the local music or video file, stores the
 * player Intent in jumpIntent, then calls openBle(2). openBle(2) launches that Intent only once
 * Bluetooth permission is granted and at least one device is connected; otherwise it offers to
 * connect. jumpIntent is cleared when the launched activity returns and when a connect button is
 * pressed, so a stale course is never replayed.
 */
package com.pelvitro.android.tuda.ui.training.power

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BlePower1Manager
import com.pelvitro.android.tuda.ble.BlePower2Manager
import com.pelvitro.android.tuda.callback.DownloadCallback
import com.pelvitro.android.tuda.common.TrainingRhythmDecoration
import com.pelvitro.android.tuda.constants.DeviceType
import com.pelvitro.android.tuda.databinding.FragmentPowerPumpBinding
import com.pelvitro.android.tuda.dialog.DeviceConnectTipDialog
import com.pelvitro.android.tuda.dialog.DownloadingDialog
import com.pelvitro.android.tuda.dialog.PowerDeviceScanDialog
import com.pelvitro.android.tuda.model.PowerStatusData
import com.pelvitro.android.tuda.model.result.CourseDetailEntity
import com.pelvitro.android.tuda.model.result.SportCourseEntity
import com.pelvitro.android.tuda.ui.training.CourseListActivity
import com.pelvitro.android.tuda.ui.training.TrainingRhythmAdapter
import com.pelvitro.android.tuda.ui.training.TrainingTrendingAdapter
import com.pelvitro.android.tuda.utils.FileUtils
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own item-click, loading and lifecycle listener, so the adapters, the view model and
 * the lifecycle registration all call back into this one object.
 */
class PowerPumpFragment : BaseFragment(), OnItemClickListener, LoadingListener, LifecycleCallback {

    private val TAG = "PowerPumpFragment"

    private lateinit var vb: FragmentPowerPumpBinding
    private lateinit var vm: TrainingVM
    private lateinit var rhythmAdapter: TrainingRhythmAdapter
    private lateinit var trendingAdapter: TrainingTrendingAdapter
    /**
     * These lists are the adapters' backing lists; autoFresh clears and refills them in place.
     */
    private val rhythmData = mutableListOf<SportCourseEntity>()
    private val trendingData = mutableListOf<SportCourseEntity>()
    /**
     * Holds only the most recently shown scan dialog; each call to showDeviceScanDialog replaces
     * it.
     */
    private var powerDeviceScanDialog: PowerDeviceScanDialog? = null

    /**
     * Pending course player Intent, set by getCourseDetail or a finished download and launched by
     * openBle(2); null means there is no course to start.
     */
    var jumpIntent: Intent? = null
    /**
     * Assigned in initViews, so openBle must not reach launch before initViews has run.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    companion object {
        // A new fragment on each access, so no host's views or state pass to the next host.
        val instance: PowerPumpFragment get() = PowerPumpFragment()
    }

    override fun bindingView(): View {
        // Registers this fragment as its own LifecycleCallback, which is how onLifeEvent receives
        // resume and pause.
        registerLifecycle(this)
        vb = FragmentPowerPumpBinding.inflate(layoutInflater)
        return vb.root
    }

    /**
     * The subscription exists only between resume and pause, so events sent while paused are
     * missed; the labels and lists are refreshed on every resume to catch up.
     */
    override fun onLifeEvent(even: Lifecycle.Event) {
        when (even) {
            Lifecycle.Event.ON_RESUME -> {
                registerEventBus()
                updateDeviceView()
                autoFresh()
            }
            Lifecycle.Event.ON_PAUSE -> {
                unregisterEventBus()
            }
            else -> {}
        }
    }

    /**
     * Delivered on the main thread because every branch touches views; state codes not listed here
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PowerStatusData) {
        Log.d(TAG, "onEvent: ${event.state}")
        // Connection state codes reported by the power device managers
        when (event.state) {
            200 -> {
                updateDeviceView()
                hideLoading()
            }
            100 -> {
                showLoading("Connecting")
            }
            // After hiding the loader, opens the scan dialog for the first slot with no device.
            // For example, if power 1 is connected and power 2 is not, dialog 2 opens; if both are
            // connected, nothing opens.
            101 -> {
                hideLoading()
                if (!BlePower1Manager.hasPower()) {
                    showDeviceScanDialog(1)
                } else if (!BlePower2Manager.hasPower()) {
                    showDeviceScanDialog(2)
                }
            }
            -1 -> {
                updateDeviceView()
                hideLoading()
            }
        }
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[TrainingVM::class.java]
        // Passes this fragment as the LoadingListener, so the view model can show and hide the
        // loading dialog through showLoadingDialog and hideLoadingDialog.
        vm.init(this)
        initListView()
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                jumpIntent = null
            }
        vb.swipeFresh.setOnRefreshListener {
            // The spinner is stopped at once; autoFresh then runs without showing refresh
            // progress.
            vb.swipeFresh.isRefreshing = false
            autoFresh()
        }
        vb.btnPower1Connect.setClickWithTrigger {
            // Clears any pending course before toggling this slot, so a later openBle(2) cannot
            // start an old course.
            jumpIntent = null
            openBle(0, 1)
        }
        vb.btnPower2Connect.setClickWithTrigger {
            jumpIntent = null
            openBle(0, 2)
        }
        vb.mIvSports.setClickWithTrigger {
            // The sports image is the entry to free training through openBle(1).
            openBle(1)
        }
        vb.tvTrendingMore.setClickWithTrigger {
            CourseListActivity.startList(requireContext(), 1, 1)
        }
    }

    private fun initListView() {
        // Rhythm sports 节奏运动
        rhythmAdapter = TrainingRhythmAdapter(R.layout.item_training_rhythm, rhythmData)
        vb.mRvRhythm.layoutManager = LinearLayoutManager(requireContext(),
            RecyclerView.HORIZONTAL,
            false)
        vb.mRvRhythm.adapter = rhythmAdapter
        vb.mRvRhythm.addItemDecoration(TrainingRhythmDecoration())
        rhythmAdapter.setOnItemClickListener(this)
        // Trending sports
        trendingAdapter = TrainingTrendingAdapter(R.layout.item_training_trending, trendingData)
        vb.mRvTrending.layoutManager = LinearLayoutManager(requireContext(),
            RecyclerView.HORIZONTAL,
            false)
        vb.mRvTrending.adapter = trendingAdapter
        vb.mRvTrending.addItemDecoration(TrainingRhythmDecoration())
        trendingAdapter.setOnItemClickListener(this)
    }

    override fun autoFresh() {
        // Each returned group goes to a section by sportType: 3 fills the rhythm image and list, 4
        // only sets the sports image, and any other type fills trending. For example, groups typed
        // 3, 4 and 1 fill all three sections. If several groups fall into the else branch, the
        // last one wins. A null or empty result leaves the screen unchanged.
        vm.getPowerPumpSportList({ list ->
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    when (item.sportType) {
                        3 -> {
                            GlideUtils.loadImage(vb.mIvRhythm, item.imageUrl, 12)
                            rhythmData.clear()
                            rhythmData.addAll(item.sportCourseListVOList)
                            rhythmAdapter.setNewInstance(rhythmData)
                            rhythmAdapter.notifyDataSetChanged()
                        }
                        4 -> {
                            GlideUtils.loadImage(vb.mIvSports, item.imageUrl, 12)
                        }
                        else -> {
                            GlideUtils.loadImage(vb.mIvTrending, item.imageUrl, 12)
                            trendingData.clear()
                            trendingData.addAll(item.sportCourseListVOList)
                            trendingAdapter.setNewInstance(trendingData)
                            trendingAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    /**
     * @param type 0-Connect 1-Free train 2-Course train
     * @param powerNumber Power No.1 or No.2
     */
    private fun openBle(type: Int, powerNumber: Int? = 0) {
        // Nothing happens unless openBluetooth reports that every permission was granted. Type 0
        // toggles a slot: it disconnects if that slot has a device, otherwise it shows the connect
        // tip. Types 1 and 2 need at least one connected device, or they fall back to the connect
        // tip with the default powerNumber 0, which connectPower treats as both slots.
        openBluetooth(object : PermissionCallback {
            override fun onResult(allSuccess: Boolean) {
                if (allSuccess) {
                    if (type == 0) {
                        if (powerNumber != null
                            && powerNumber == 1
                            && BlePower1Manager.hasPower()
                        ) {
                            BlePower1Manager.disconnect()
                            updateDeviceView()
                        } else if (powerNumber != null
                            && powerNumber == 2
                            && BlePower2Manager.hasPower()
                        ) {
                            BlePower2Manager.disconnect()
                            updateDeviceView()
                        } else {
                            showDeviceConnectTip(powerNumber)
                        }
                    } else {
                        if (!BlePower1Manager.hasPower() && !BlePower2Manager.hasPower()) {
                            showDeviceConnectTip(powerNumber)
                        } else {
                            when (type) {
                                1 -> {
                                    jumpIntent = FreePowerActivity.getFreeIntent(requireContext())
                                    launcher.launch(jumpIntent)
                                }
                                2 -> {
                                    // With no pending course Intent, type 2 does nothing.
                                    jumpIntent?.let { launcher.launch(it) }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun updateDeviceView() {
        // Each slot is redrawn on its own from its manager's hasPower, so both labels stay right
        // whichever device changed.
        if (BlePower1Manager.hasPower()) {
            vb.btnPower1Connect.text = "Disconnect"
            vb.tvPower1State.text = DeviceType.getBleDeviceName(3, 1)
        } else {
            vb.btnPower1Connect.text = "Connect"
            vb.tvPower1State.text = "No Device Connected"
        }
        if (BlePower2Manager.hasPower()) {
            vb.btnPower2Connect.text = "Disconnect"
            vb.tvPower2State.text = DeviceType.getBleDeviceName(3, 2)
        } else {
            vb.btnPower2Connect.text = "Connect"
            vb.tvPower2State.text = "No Device Connected"
        }
    }

    private fun showDeviceConnectTip(powerNumber: Int?) {
        val dialog = DeviceConnectTipDialog(3, requireContext())
        dialog.addListener(object : DeviceConnectTipDialog.OnClickListener {
            // The left button takes no action here.
            override fun onLeftClick() {}
            override fun onRightClick() {
                connectPower(powerNumber)
            }
        })
        dialog.show()
    }

    /**
     * Uses the address saved for the slot; if none is saved, it opens that slot's scan dialog
     * instead. A null or 0 powerNumber connects every saved address. For example, with only
     * power_address2 saved, only power 2 connects. Slot 1's scan dialog opens only when neither
     * address is saved.
     */
    private fun connectPower(powerNumber: Int?) {
        if (powerNumber == 1) {
            val power1Address = PropertyManager.getString("power_address1")
            if (TextUtils.isEmpty(power1Address)) {
                showDeviceScanDialog(1)
            } else {
                // Results of the connect attempt arrive as PowerStatusData events in onEvent, not
                // here.
                BlePower1Manager.connect(power1Address, null)
            }
        } else if (powerNumber == 2) {
            val power2Address = PropertyManager.getString("power_address2")
            if (TextUtils.isEmpty(power2Address)) {
                showDeviceScanDialog(2)
            } else {
                BlePower2Manager.connect(power2Address, null)
            }
        } else {
            val power1Address = PropertyManager.getString("power_address1")
            val power2Address = PropertyManager.getString("power_address2")
            if (TextUtils.isEmpty(power1Address) && TextUtils.isEmpty(power2Address)) {
                showDeviceScanDialog(1)
            } else {
                if (!TextUtils.isEmpty(power1Address))
                    BlePower1Manager.connect(power1Address, null)
                if (!TextUtils.isEmpty(power2Address))
                    BlePower2Manager.connect(power2Address, null)
            }
        }
    }

    private fun showDeviceScanDialog(powerNumber: Int) {
        // A new dialog is built on each call; its connect and disconnect callbacks only redraw the
        // slot labels.
        powerDeviceScanDialog = PowerDeviceScanDialog(requireContext(), powerNumber, layoutInflater)
        powerDeviceScanDialog!!.show(object : PowerDeviceScanDialog.OnDeviceCallback {
            override fun onConnected() {
                updateDeviceView()
            }

            override fun onDisconnect() {
                updateDeviceView()
            }
        })
    }

    /**
     * Rhythm items are treated as music (type 3); trending items take the video path (type 1),
     * since getCourseDetail handles only 3 specially.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is TrainingRhythmAdapter) {
            getCourseDetail(3, adapter.getItem(position))
        } else if (adapter is TrainingTrendingAdapter) {
            getCourseDetail(1, adapter.getItem(position))
        }
    }

    private fun getCourseDetail(type: Int, item: SportCourseEntity) {
        // A null detail is ignored. If the media file is not stored locally (empty path), it is
        // downloaded first; otherwise the player Intent is stored and openBle(2) checks the
        // devices before launching it.
        vm.getCourseDetail(item.id, { entity ->
            if (entity != null) {
                if (type == 3) {
                    val path = FileUtils.getMusicFilePath(requireContext(), entity.mediumName)
                    if (TextUtils.isEmpty(path)) {
                        showDownloadDialog(type, entity)
                    } else {
                        // Jump to play music
                        jumpIntent = PowerMusicActivity.getMusicIntent(requireContext(),
                            path!!,
                            entity.id)
                        openBle(2)
                    }
                } else {
                    val path = FileUtils.getVideoFilePath(requireContext(), entity.mediumName)
                    if (TextUtils.isEmpty(path)) {
                        showDownloadDialog(type, entity)
                    } else {
                        // Jump to play video
                        jumpIntent = PowerVideoActivity.getVideoIntent(requireContext(),
                            path!!,
                            entity.id)
                        openBle(2)
                    }
                }
            }
        })
    }

    private fun showDownloadDialog(type: Int, entity: CourseDetailEntity) {
        val dialog = DownloadingDialog(requireContext(), entity)
        dialog.addCallback(object : DownloadCallback {
            override fun onSuccess(path: String) {
                // Builds the Intent from the path the download returned, then starts it through
                // the same device check as a locally found file.
                jumpIntent = if (type == 3) {
                    // Music
                    PowerMusicActivity.getMusicIntent(requireContext(), path, entity.id)
                } else {
                    // Video
                    PowerVideoActivity.getVideoIntent(requireContext(), path, entity.id)
                }
                openBle(2)
            }

            override fun onFail(error: String) {
                // On failure no Intent is set, so any earlier pending course stays in jumpIntent.
                requireContext().toast("Download file error:$error")
            }
        })
        dialog.show()
    }

    /**
     * Both LoadingListener methods forward to the base fragment's loading dialog.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
