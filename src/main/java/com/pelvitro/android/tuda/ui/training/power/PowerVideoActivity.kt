/*
 * Plays a course video full-screen while coordinating up to two BLE power devices, an optional
 * heart-rate watch and a session timer, and ends by uploading the session totals. Preparing the
 * video starts device counting, the play button pauses or resumes video, device counting and timer
 * together, and onStart/onStop switch event delivery and device data on and off with visibility.
 * Device readings arrive as PowerStatusData events on the main thread and accumulate into the
 * current* fields. Video completion, confirming the stop dialog, or a stop event with no device
 * left all go through stopPower, which uploads the totals and then finishes or shows a result
 * dialog.
 */
package com.pelvitro.android.tuda.ui.training.power

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.clj.fastble.exception.BleException
import com.pelvitro.android.common.activity.BaseFullScreenActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.ble.BlePower1Manager
import com.pelvitro.android.tuda.ble.BlePower2Manager
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.callback.OnRealHeartCallback
import com.pelvitro.android.tuda.callback.OneBtnCallback
import com.pelvitro.android.tuda.callback.TwoBtnCallback
import com.pelvitro.android.tuda.databinding.ActivityPowerVideoBinding
import com.pelvitro.android.tuda.dialog.EndSportBlackDialog
import com.pelvitro.android.tuda.dialog.StopSportTipDialog
import com.pelvitro.android.tuda.model.PowerStatusData
import com.pelvitro.android.tuda.model.request.PowerEndSportRequest
import com.pelvitro.android.tuda.model.result.EndSportEntity
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.popup.OnChoosePositionCallback
import com.pelvitro.android.tuda.popup.TrainingWatchPopup
import com.pelvitro.android.tuda.ui.mine.device.WatchDetailActivity
import com.pelvitro.android.tuda.ui.mine.star.StarRecordActivity
import com.pelvitro.android.tuda.utils.CountTimer
import com.pelvitro.android.tuda.utils.FloatUtils
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.utils.TimerCallback
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PowerVideoActivity : BaseFullScreenActivity(), CustomAdapt, LoadingListener {

    private val TAG: String = "PowerVideoActivity"
    private lateinit var vm: TrainingVM
    private lateinit var vb: ActivityPowerVideoBinding
    private var path: String? = null

    //课程ID
    private var courseId: String? = null
    private var mTimer: CountTimer? = null
    /**
     * Lets onResume skip vbVideo.resume() on the first resume, because initial playback is started
     * by the prepared listener.
     */
    private var isFirst = true                                //是否是第一次进入

    //当前时长
    private var currentDuration = 0

    //当前动作次数
    private var currentTimes = 0

    //当前卡路里
    private var currentCalorie = 0f

    //当前阻力
    private var currentWeight = 0
    /**
     * Read in onStart to decide whether the timer should run again when the activity returns to
     * the foreground.
     */
    private var running = false

    companion object {
        /**
         * The extras "path" and "course_id" are read back in initViews.
         */
        fun getVideoIntent(context: Context, path: String, courseId: String): Intent {
            val intent = Intent(context, PowerVideoActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("course_id", courseId)
            return intent
        }
    }

    override fun bindLayout(): View {
        // On API 28 and later, the window may lay out into a display cutout on the short edges, so
        // the video can fill the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        vb = ActivityPowerVideoBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun onBackPressed() {
        showStopTip()
    }

    override fun initViews() {
        //设置全面屏
        statusBar {
            fitWindow = false
        }
        navigationBar {
            fitWindow = false
        }

        // The view model gets this activity as its LoadingListener, which routes its loading state
        // to showLoading/hideLoading.
        vm = ViewModelProvider(this)[TrainingVM::class.java]
        vm.init(this)
        path = intent.getStringExtra("path")
        courseId = intent.getStringExtra("course_id")
        with(vb) {
            ivBack.setClickWithTrigger {
                showStopTip()
            }
            llStar.setClickWithTrigger {
                showWatchPopup()
            }
            vbVideo.setVideoPath(path)
            // Device counting starts once the video is ready; the timer itself is started from
            // onStart.
            vbVideo.setOnPreparedListener {
                vbVideo.start()
                startCount()
            }
            vbVideo.setOnCompletionListener {
                //完成后停止
                stopPower()
            }
            //隐藏系统自带控制器
            vbVideo.setMediaController(null)

            // Tapping the screen shows the control panel; tapping the panel hides it only while
            // the video plays, so it stays visible when paused.
            clRoot.setClickWithTrigger {
                clFun.visibility = View.VISIBLE
            }
            clFun.setClickWithTrigger {
                if (vbVideo.isPlaying) {
                    clFun.visibility = View.GONE
                }
            }
            // Pause stops device counting and pauses the timer; play restarts counting and resumes
            // the existing timer through startTimer. running tracks the choice for onStart.
            btnPlay.setClickWithTrigger {
                if (vbVideo.isPlaying) {        //暂停
                    stopCount()
                    vbVideo.pause()
                    running = false
                    mTimer?.pause()
                    btnPlay.text = "Continue"
                } else {                        //播放
                    vbVideo.start()
                    startCount()
                    startTimer()
                    running = true
                    btnPlay.text = "Pause"
                }
            }
            btnFinish.setClickWithTrigger {
                showStopTip()
            }
            btnFinish.setClickWithTrigger {
                showStopTip()
            }
            btnAdd.setClickWithTrigger {
                // Both buttons clamp to 5..30, e.g. 30 + 1 = 31 becomes 30, then send the value
                // and refresh the buttons.
                currentWeight = (currentWeight + 1).coerceIn(5, 30)
                setWeight(currentWeight)
                updateWeightViews()
            }
            btnReduce.setClickWithTrigger {
                currentWeight = (currentWeight - 1).coerceIn(5, 30)
                setWeight(currentWeight)
                updateWeightViews()
            }
            //设置模式
            tvMode.text = if (BlePower1Manager.hasPower() && BlePower2Manager.hasPower()) {
                "Left-Right"
            } else {
                "Unilateral"
            }
            updateWeightViews()
        }
    }

    /**
     * Creates and starts the timer on the first call and only resumes it on later calls; each tick
     * is posted to the UI thread before the fields and view are touched.
     */
    private fun startTimer() {
        if (mTimer == null) {
            mTimer = CountTimer(object : TimerCallback {
                override fun onTimeChanged(seconds: Int) {
                    runOnUiThread {
                        currentDuration = seconds
                        vb.tvDuration.text = StringUtils.getDurationString(seconds)
                    }
                }
            })
            mTimer?.start()
        } else {
            mTimer?.resume()
        }
    }

    /**
     * Pauses the video and stops heart-rate updates; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        if (vb.vbVideo.isPlaying) {
            vb.vbVideo.pause()
        }
        //注销心率回调
        if (BleWatchManager.hasWatch()) {
            BleWatchManager.stopRealHeart()
        }
    }

    /**
     * Asks each connected device to send data; the running flag set here is overwritten right
     * after in onStart.
     */
    private fun startNotify() {
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestPowerData()
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestPowerData()
        }
        running = true
    }

    private fun stopNotify() {
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.stopPowerData()
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.stopPowerData()
        }
    }

    /**
     * 开始/继续计数
     */
    private fun startCount() {
        // Callbacks are null, so the outcome of the start/resume request is not observed.
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestStartOrResume(null)
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestStartOrResume(null)
        }
    }

    /**
     * 停止计数
     */
    private fun stopCount() {
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestPauseOrStop(null)
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestPauseOrStop(null)
        }
    }

    /**
     * After the first resume the video continues from its paused position, the heart-rate listener
     * is registered again, and the star icon reflects whether a watch is connected.
     */
    override fun onResume() {
        super.onResume()
        //返回界面时继续播放
        if (!isFirst) {
            vb.vbVideo.resume()
        }
        isFirst = false

        //启动心跳监听
        if (BleWatchManager.hasWatch()) {
            BleWatchManager.getRealHeart(realHeartCallback)
        }
        vb.ivStar.isSelected = BleWatchManager.hasWatch()
    }

    /**
     * 切换手环对应的Popup
     */
    private fun showWatchPopup() {
        // Choice 0 opens the watch detail screen, choice 1 loads the mall page; any other value
        // does nothing.
        val watchPopup = TrainingWatchPopup(this)
        watchPopup.addCallback(object : OnChoosePositionCallback {
            override fun onChoose(value: Int) {
                when (value) {
                    0 -> {
                        //我的手环
                        startActivity(Intent(this@PowerVideoActivity, WatchDetailActivity::class.java))
                    }
                    1 -> {
                        //商城
                        getMallData()
                    }
                    else -> {}
                }
            }
        })
        watchPopup.showPopupWindow(vb.llStar)
    }

    /**
     * 获取商城网址
     */
    private fun getMallData() {
        // On success publicValue is opened through an ACTION_VIEW intent; null data and failures
        // are ignored.
        vm.getPublicPage(4, true, object : RequestCallback<PublicPageResponse> {
            override fun onSuccess(data: PublicPageResponse?) {
                data?.run {
                    this@PowerVideoActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(publicValue)))
                }
            }

            override fun onFail(msg: String) {

            }

        })
    }

    /**
     * 停止提示弹窗
     */
    private fun showStopTip() {
        // The left button does nothing extra; the right button ends the session.
        val stopSportTipDialog = StopSportTipDialog(this)
        stopSportTipDialog.addCallback(object : TwoBtnCallback {

            override fun onLeftClick() {
            }

            override fun onRightClick() {
                stopPower()
            }
        })
        stopSportTipDialog.show()
    }

    /**
     * 停止动力器运动
     */
    private fun stopPower() {
        // Runs on the UI thread because it can be reached from device events and player callbacks
        // as well as UI clicks.
        runOnUiThread {
            if (vb.vbVideo.isPlaying) {
                vb.vbVideo.stopPlayback()
            }
            stopCount()
            stopNotify()
            running = false
            mTimer?.pause()
            // Upload happens after the timer is paused, so currentDuration no longer changes while
            // the request is built.
            uploadData()
        }
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
        // Captured before startNotify sets running to true: true on the first start (no timer yet)
        // or when the session was running at onStop. A user-paused session returns with running
        // false and the timer left paused.
        val resumeTimer = running || mTimer == null
        startNotify()
        running = resumeTimer
        if (resumeTimer) {
            startTimer()
        }
    }

    /**
     * Stops event delivery, device data and the timer while the activity is not visible; onStart
     * restores them.
     */
    override fun onStop() {
        super.onStop()
        unregisterEventBus()
        stopNotify()
        mTimer?.pause()
    }

    /**
     * State 1 carries running data; -1 reports a stop; other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PowerStatusData) {
        when (event.state) {
            1 -> {
                //运动中
                currentCalorie += event.calorie
                vb.tvCalorie.text = FloatUtils.formatFloat(currentCalorie, 0).toInt().toString()
                //动作次数，赋值较大值
                if (event.times > currentTimes) {
                    currentTimes = event.times
                    vb.tvTimes.text = currentTimes.toString()
                }
                //根据不同设备取数，以及左右手
                if (BlePower1Manager.hasPower()) {
                    // Resistance is taken from device 1's events when device 1 is connected,
                    // otherwise from device 2's events.
                    if (event.number == 1) {
                        currentWeight = event.weight
                    }
                } else if (BlePower2Manager.hasPower()) {
                    if (event.number == 2) {
                        currentWeight = event.weight
                    }
                }
                updateWeightViews()
            }
            -1 -> {
                //停止，两个设备都没连接时结束运动
                if (!BlePower1Manager.hasPower() && !BlePower2Manager.hasPower()) {
                    // A stop event only ends the session when neither device is still connected.
                    stopPower()
                }
            }
        }
    }

    /**
     * 设置阻力
     */
    private fun setWeight(weight: Int) {
        // The resistance sent is clamped to 5..30, so 4 is sent as 5 and 31 as 30. The same value
        // goes to every connected device. The local currentWeight is also replaced when a device
        // event reports its weight.
        var targetWeight = weight
        if (targetWeight < 5) {
            targetWeight = 5
        } else if (targetWeight > 30) {
            targetWeight = 30
        }
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.setTargetWeight(targetWeight, object : BlePower1Manager.OnPowerCallback {
                override fun onSuccess() {
                    Log.d(TAG, "setSpeed onSuccess: $weight")
                }

                override fun onFail(exception: BleException) {
                    Log.d(TAG, "setSpeed onFail: $exception")
                }
            })
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.setTargetWeight(targetWeight, object : BlePower2Manager.OnPowerCallback {
                override fun onSuccess() {
                    Log.d(TAG, "setSpeed onSuccess: $weight")
                }

                override fun onFail(exception: BleException) {
                    Log.d(TAG, "setSpeed onFail: $exception")
                }
            })
        }
    }

    /**
     * 上传数据
     */
    private fun uploadData() {
        // Calorie is truncated, e.g. 12.7 becomes 12; resistance is the last displayed weight.
        val request = PowerEndSportRequest(
            calorie = currentCalorie.toInt(),
            courseId = courseId,
            duration = currentDuration,
            resistance = currentWeight,
            sportType = 1,
            times = currentTimes
        )
        // A null result finishes at once, a result shows the end dialog, and a failed request also
        // finishes.
        vm.updatePowerEndSport(request, {
            if (it == null) {
                finish()
            } else {
                showEndSportDialog(it)
            }
        }, {
            finish()
        })
    }

    /**
     * 显示结束运动弹窗
     */
    private fun showEndSportDialog(endSportEntity: EndSportEntity) {
        // The dialog's single button opens StarRecordActivity and closes this screen.
        val dialog = EndSportBlackDialog(this, endSportEntity)
        dialog.addCallback(object : OneBtnCallback {
            override fun onClickBtn() {
                startActivity(Intent(this@PowerVideoActivity, StarRecordActivity::class.java))
                finish()
            }
        })
        dialog.show()
    }

    /**
     * Heart-rate values are posted to the UI thread before the text is set.
     */
    private val realHeartCallback = object : OnRealHeartCallback {
        override fun onResult(heart: Int) {
            Log.d(TAG, "onResult: $heart")
            runOnUiThread {
                vb.tvStar.text = heart.toString()
            }
        }
    }

    /**
     * 更新阻力值相关UI
     */
    private fun updateWeightViews() {
        vb.tvWeight.text = "${currentWeight}kg"
        vb.tvResistance.text = currentWeight.toString()
        // At or below 5 only add is enabled, at or above 30 only reduce, otherwise both, so 0 at
        // start also disables reduce.
        if (currentWeight <= 5) {
            vb.btnReduce.isEnabled = false
            vb.btnAdd.isEnabled = true
        } else if (currentWeight >= 30) {
            vb.btnReduce.isEnabled = true
            vb.btnAdd.isEnabled = false
        } else {
            vb.btnReduce.isEnabled = true
            vb.btnAdd.isEnabled = true
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    /**
     * AndroidAutoSize scales this screen against a 375dp design size measured along the height,
     * since isBaseOnWidth returns false.
     */
    override fun getSizeInDp(): Float = 375f

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
