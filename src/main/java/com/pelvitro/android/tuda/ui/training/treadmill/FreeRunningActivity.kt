/*
 * Runs a treadmill workout screen over Bluetooth. After an on-screen countdown it sends a starting
 * speed, then reacts to TreadmillStatusData events from EventBus to refresh live figures, track
 * the pause state and enforce a distance or time goal. Speed, pause and finish controls send
 * commands through BleTreadmillManager. Stopping snapshots the manager's last status into lastData
 * before uploadData sends it through TrainingVM and shows the result dialog. The running,
 * isStopping and resumeTask fields are shared between click handlers and onEvent, and the bus is
 * registered in onStart and unregistered in onStop, so status only arrives while the screen is
 * started.
 */
package com.pelvitro.android.tuda.ui.training.treadmill

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.clj.fastble.exception.BleException
import com.pelvitro.android.common.activity.BaseFullActivity
import com.pelvitro.android.common.callback.OnTimerCallback
import com.pelvitro.android.common.kotlins.countDown
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.callback.OnRealHeartCallback
import com.pelvitro.android.tuda.callback.OneBtnCallback
import com.pelvitro.android.tuda.callback.TwoBtnCallback
import com.pelvitro.android.tuda.databinding.ActivityFreeRunningBinding
import com.pelvitro.android.tuda.dialog.EndSportWhiteDialog
import com.pelvitro.android.tuda.dialog.StopSportTipDialog
import com.pelvitro.android.tuda.model.TreadmillStatusData
import com.pelvitro.android.tuda.model.request.TreadmillEndSportRequest
import com.pelvitro.android.tuda.model.result.EndSportEntity
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.popup.OnChoosePositionCallback
import com.pelvitro.android.tuda.popup.TrainingWatchPopup
import com.pelvitro.android.tuda.ui.mine.device.WatchDetailActivity
import com.pelvitro.android.tuda.ui.mine.star.StarRecordActivity
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.ViewModelProvider

/**
 * 普通跑步 模式1 自由跑步 模式2 按公里  模式3 按时间
 */
class FreeRunningActivity : BaseFullActivity(),LoadingListener  {
    internal val TAG = "FreeRunningActivity"

    /**
     * Selects the goal behaviour: 1 hides the goal views, 2 compares distance against goalMile, 3
     * compares elapsed time against goalMinute, and any other value checks no goal.
     */
    private var mode = 1
    /**
     * Countdown length, read from the "timer" extra with a default of 3.
     */
    private var timer = 3
    private var goalMile = 0F
    /**
     * Filled from StringUtils.getDurationSecond on the "goalTime" extra and compared directly with
     * event.currentTime, so both sides must use the same unit.
     */
    private var goalMinute = 0
    /**
     * Gates the speed buttons and decides whether the pause button pauses or resumes; it turns
     * false on a state-3 event and true again only 5.1 s after a state-1 event.
     */
    private var running = true
    /**
     * Mirrors the speed shown on screen; the buttons step it locally and each state-2 event
     * overwrites it with the treadmill's reported speed.
     */
    internal var currentSpeed = 1F
    /**
     * Snapshot of BleTreadmillManager.lastData taken just before the data stream is stopped;
     * uploadData builds the request from it and finishes without uploading when it is null.
     */
    private var lastData: TreadmillStatusData? = null
    /**
     * Set by stopTreadmill so the state-4 event that follows is swallowed instead of uploading a
     * second time, and so later state-2 goal checks do not stop again.
     */
    private var isStopping = false
    /**
     * Pending delayed switch back to the running state, kept so a later state-1 or state-3 event
     * can cancel it.
     */
    private var resumeTask: Disposable? = null
    /**
     * Guards the countdown in onStart so it runs once per activity instance.
     */
    private var countdownDone = false
    private lateinit var vb: ActivityFreeRunningBinding
    private lateinit var vm: TrainingVM
    override fun bindLayout(): View {
        vb = ActivityFreeRunningBinding.inflate(layoutInflater)
        setBlackTheme()
        return vb.root
    }

    override fun initViews() {
        // vm.init(this) hands this activity to the view model as its LoadingListener, whose calls
        // arrive at showLoadingDialog and hideLoadingDialog below.
        vm = ViewModelProvider(this).get(TrainingVM::class.java)
        vm.init(this)
        val extras = intent.extras
        if (extras != null) {
            mode = extras.getInt("mode", 1)
            timer = extras.getInt("timer", 3)
            goalMile = extras.getFloat("goalMile", 0F)
            val goalTime = extras.getString("goalTime", "00:00:00")
            goalMinute = StringUtils.getDurationSecond(goalTime)
        }
        // The data panel stays hidden and the countdown label visible until the countdown's final
        // block swaps them.
        vb.clData.visibility = View.GONE
        vb.tvTimer.visibility = View.VISIBLE
        currentSpeed = BleTreadmillManager.minSpeed
        updateSpeedViews()
        // Clicks are throttled to one per 300 ms and ignored while paused; each accepted click
        // sends the new target straight to the treadmill.
        vb.ivSpeedReduce.setClickWithTrigger(300) {
            if (running) {
                // Clamped here, because button enabling only catches up when updateSpeedViews runs
                // on the next status event.
                currentSpeed = (currentSpeed - BleTreadmillManager.minSpeedInc).coerceAtLeast(BleTreadmillManager.minSpeed)
                setSpeed(currentSpeed)
            }
        }
        vb.llStar.setClickWithTrigger {
            showWatchPopup()
        }
        vb.ivSpeedAdd.setClickWithTrigger(300) {
            if (running) {
                // For example, with an increment of 0.5 and a maximum of 12, a click at 11.8 sends
                // 12 rather than 12.3.
                currentSpeed = (currentSpeed + BleTreadmillManager.minSpeedInc).coerceAtMost(BleTreadmillManager.maxSpeed)
                setSpeed(currentSpeed)
            }
        }
        vb.ivFinish.setClickWithTrigger {
            showStopTip()
        }
        vb.ivPause.setClickWithTrigger {
            // The toggle follows the running flag rather than the command reply: a successful
            // pause only logs, and the label changes when the state-3 event arrives.
            if (running) {
                BleTreadmillManager.requestPauseOrStop(false, object : BleTreadmillManager.OnTreadmillCallback{
                    override fun onSuccess() {
                        Log.d(TAG, "Pause onSuccess: ")
                    }
                    override fun onFail(exception: BleException) {
                        Log.e(TAG, "Pause onFail: $exception")
                        toast("Pause fail")
                    }
                })
            } else {
                // The loading overlay is hidden either by the timeout callback or by the delayed
                // task a state-1 event schedules, whichever comes first.
                showLoading("")
                startTimeoutTimer(object : OnTimerCallback {
                    override fun onTimeout() {
                        hideLoading()
                    }
                })
                BleTreadmillManager.requestStartOrResume(object : BleTreadmillManager.OnTreadmillCallback{
                    override fun onSuccess() {
                        // Resetting to the minimum makes the display and button limits restart
                        // from there until the next state-2 event reports the actual speed.
                        currentSpeed = BleTreadmillManager.minSpeed
                        updateSpeedViews()
                        Log.d(TAG, "Resume onSuccess: ")
                    }
                    override fun onFail(exception: BleException) {
                        Log.e(TAG, "Resume onFail: $exception")
                        toast("Resume fail")
                    }
                })
            }
        }
        // Modes 2 and 3 show the goal as miles or as a formatted duration; any mode other than 1
        // to 3 leaves the layout defaults.
        if (mode == 1) {
            vb.pbGoalProgress.visibility = View.INVISIBLE
            vb.tvGoal.visibility = View.INVISIBLE
        } else if (mode == 2) {
            vb.pbGoalProgress.visibility = View.VISIBLE
            vb.tvGoal.visibility = View.VISIBLE
            vb.tvGoal.text = "$goalMile miles"
        } else if (mode == 3) {
            vb.pbGoalProgress.visibility = View.VISIBLE
            vb.tvGoal.visibility = View.VISIBLE
            vb.tvGoal.text = StringUtils.getDurationString(goalMinute)
        }

        // Unit labels are switched to metric here only; the other case keeps whatever text the
        // layout provides.
        if (!BleTreadmillManager.isBritish) {
            vb.tvSpeedUnit.text = "(km/h)"
            vb.tvDistanceUnit.text = "(km)"
        }
    }

    /**
     * Choice 0 opens the watch details screen and choice 1 loads a page link and opens it with
     * ACTION_VIEW; other values do nothing.
     */
    private fun showWatchPopup() {
        val popup = TrainingWatchPopup(this)
        popup.addCallback(object : OnChoosePositionCallback{
            override fun onChoose(value: Int) {
                when (value) {
                    0->{
                        startActivity(Intent(this@FreeRunningActivity, WatchDetailActivity::class.java))
                    }
                    1->{
                        getMallData()
                    }
                }
            }
        })
        popup.showPopupWindow(vb.llStar)
    }

    private fun getMallData() {
        // A failed request is ignored and a null response opens nothing.
        vm.getPublicPage(4, true, object : RequestCallback<PublicPageResponse> {
            override fun onSuccess(data: PublicPageResponse?) {
                if (data != null) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.publicValue)))
                }
            }
            override fun onFail(msg: String) {
            }
        })
    }

    /**
     * Back never closes the screen directly; only the confirmation dialog's right button stops the
     * run, and its left button does nothing.
     */
    override fun onBackPressed() {
        showStopTip()
    }

    private fun showStopTip() {
        val dialog = StopSportTipDialog(this)
        dialog.addCallback(object : TwoBtnCallback{
            override fun onLeftClick() {

            }
            override fun onRightClick() {
                stopTreadmill()
            }
        })
        dialog.show()
    }

    private fun stopTreadmill() {
        // Flag set before sending the stop command so onEvent ignores the state-4 event that may
        // follow.
        isStopping = true
        lastData = BleTreadmillManager.lastData
        BleTreadmillManager.requestPauseOrStop(true, object : BleTreadmillManager.OnTreadmillCallback{
            override fun onSuccess() {
                Log.d(TAG, "Stop onSuccess: ")
            }
            override fun onFail(exception: BleException) {
                Log.e(TAG, "Stop onFail: $exception")
                toast("Stop fail")
            }
        })
        // Blocks the calling thread, normally the main thread, for 150 ms between the stop command
        // and stopping the data stream; uploadData then runs whether or not the stop command
        // succeeds.
        Thread.sleep(150)
        BleTreadmillManager.stopTreadmillData()
        uploadData()
    }

    /**
     * Sends the target without touching currentSpeed or the views; failures are only logged, and
     * the display follows the next state-2 event.
     */
    private fun setSpeed(speed: Float) {
        BleTreadmillManager.setTargetSpeed(speed, object : BleTreadmillManager.OnTreadmillCallback{
            override fun onSuccess() {
                Log.d(TAG, "setSpeed onSuccess: " + speed)
            }
            override fun onFail(exception: BleException) {
                Log.d(TAG, "setSpeed onFail: $exception")
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TreadmillStatusData) {
        // Branches on the reported state number; values other than 1, 2, 3, 4 and -1 are ignored.
        when(event.state) {
            1->{
                resumeTask?.dispose()
                // Each state-1 event cancels the pending task and waits 5.1 s again, so running
                // returns only 5.1 s after the last of a burst; the flag is set on the I/O thread
                // while the views go through runOnUiThread.
                resumeTask = Schedulers.io().scheduleDirect({
                    running = true
                    runOnUiThread {
                        hideLoading()
                        vb.tvPause.text = "Pause"
                        vb.ivPause.setImageResource(R.mipmap.ic_running_pause)
                    }
                }, 5100, TimeUnit.MILLISECONDS)
            }
            2->{
                currentSpeed = event.currentSpeed
                updateSpeedViews()
                vb.tvCalorie.text = "${event.currentCalorie}"
                vb.tvSpeed.text = "${BleTreadmillManager.getBritishData(event.currentSpeed, 1)}"
                val distance = BleTreadmillManager.getBritishData(event.currentDistance, 3)
                vb.tvDistance.text = "$distance"
                vb.tvDuration.text = StringUtils.getDurationString(event.currentTime)
                // Mode 2 example: goalMile 3 and distance 1.5 give 1500 / 3000 * 100 = 50; once
                // distance exceeds the goal, isStopping limits it to one stop.
                if (mode == 2) {
                    if (distance > goalMile) {
                        if (!isStopping) {
                            stopTreadmill()
                        }
                    } else {
                        vb.pbGoalProgress.progress = (distance * 1000F / (goalMile * 1000F) * 100).toInt()
                    }
                } else if (mode == 3) {
                    // Mode 3 example: currentTime 90 against a goal of 600 gives 15; a time equal
                    // to the goal still updates progress, and the stop comes on the next larger
                    // value.
                    if (event.currentTime > goalMinute) {
                        if (!isStopping) {
                            stopTreadmill()
                        }
                    } else {
                        vb.pbGoalProgress.progress = (event.currentTime.toFloat() / goalMinute * 100).toInt()
                    }
                }
            }
            3->{
                // Cancels any pending switch back to running, so a pause arriving within 5.1 s of
                // a state-1 event is not undone by that delayed task.
                resumeTask?.dispose()
                running = false
                vb.tvPause.text = "Continue"
                vb.ivPause.setImageResource(R.mipmap.ic_running_continue)
            }
            4->{
                // A stop this screen requested has already uploaded in stopTreadmill, so this
                // event only clears the flag.
                if (isStopping) {
                    isStopping = false
                    return
                }
                // A state-4 event with no stop pending from this screen snapshots, stops the data
                // stream and uploads here.
                lastData = BleTreadmillManager.lastData
                BleTreadmillManager.stopTreadmillData()
                uploadData()
            }
            -1->{
                // State -1 takes the same stop-and-upload path as the finish dialog, without
                // checking isStopping.
                stopTreadmill()
            }
        }
    }

    private fun uploadData() {
        // lastData is assigned in stopTreadmill and on a state-4 stop. Without it the screen
        // finishes without uploading.
        if (lastData == null) {
            finish()
            return
        }
        Log.d(TAG, "uploadData: " + lastData!!)
        // Prefers the MAC of the treadmill device the manager holds and falls back to the stored
        // "treadmill_address" value when it holds none.
        var deviceId: String? = null
        if (BleTreadmillManager.treadmillDevice != null) {
            val treadmillDevice = BleTreadmillManager.treadmillDevice
            deviceId = treadmillDevice?.mac
        } else {
            deviceId = PropertyManager.getString("treadmill_address")
        }
        // Goal fields are sent only for their mode, goalMile for 2 and goalMinute for 3, otherwise
        // null; speed and distance pass through getBritishData like the on-screen values.
        val param = TreadmillEndSportRequest(
            lastData!!.currentCalorie, null, null,
            lastData!!.currentTime, lastData!!.currentRamp, deviceId, mode,
            null, null, null
            , if (mode == 2) goalMile else null
            , if (mode == 3) goalMinute else null
            , isBritish = if (BleTreadmillManager.isBritish) 1 else 0, speed = BleTreadmillManager.getBritishData(lastData!!.currentSpeed,1),
            sportDistance = BleTreadmillManager.getBritishData(lastData!!.currentDistance,3), null, null, null)
        // A null result or a failure finishes the screen at once; only a returned EndSportEntity
        // shows the summary dialog.
        vm.updateTreadMillEndSport(param, {
            if (it == null) {
                finish()
            } else {
                showEndSportDialog(it)
            }
        }, {
            finish()
        })
    }

    private fun showEndSportDialog(endSportEntity: EndSportEntity) {
        val dialog = EndSportWhiteDialog(this, endSportEntity)
        dialog.addCallback(object : OneBtnCallback{
            // The summary button leads to StarRecordActivity and closes this screen.
            override fun onClickBtn() {
                startActivity(Intent(this@FreeRunningActivity, StarRecordActivity::class.java))
                finish()
            }
        })
        dialog.show()
    }

    internal fun updateSpeedViews() {
        vb.tvSpeedLevel.text = "${BleTreadmillManager.getBritishData(currentSpeed, 1)}"
        // The 0.1 margin treats a speed within 0.1 of a limit as at that limit: with minSpeed 1.0,
        // a speed of 1.05 gives 0.95 < 1.0, so reduce is disabled. The minimum check comes first,
        // so when both limits match only reduce is disabled.
        if (currentSpeed <= BleTreadmillManager.minSpeed || currentSpeed -0.1 < BleTreadmillManager.minSpeed) {
            vb.ivSpeedReduce.isEnabled = false
            vb.ivSpeedAdd.isEnabled = true
        } else if (currentSpeed >= BleTreadmillManager.maxSpeed || currentSpeed + 0.1 > BleTreadmillManager.maxSpeed) {
            vb.ivSpeedReduce.isEnabled = true
            vb.ivSpeedAdd.isEnabled = false
        } else {
            vb.ivSpeedReduce.isEnabled = true
            vb.ivSpeedAdd.isEnabled = true
        }
    }

    /**
     * Runs on every onStart, so returning to this screen subscribes again and requests data again.
     * The countdown and the initial speed command run only the first time.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus()
        BleTreadmillManager.requestTreadmillData()
        if (countdownDone) return
        countdownDone = true
        // The first block shows the starting count, the second writes each value the countdown
        // passes, and the last swaps the countdown label for the data panel.
        countDown(timer, {
            vb.tvTimer.text = "$timer"
        }, {
            vb.tvTimer.text = it
        }, {
            vb.tvTimer.visibility = View.GONE
            vb.clData.visibility = View.VISIBLE
            // The first speed command goes out 200 ms after the countdown ends, back on the main
            // thread, and uses a fixed 1F rather than BleTreadmillManager.minSpeed.
            Schedulers.io().scheduleDirect({
                runOnUiThread { setSpeed(1F) }
            }, 200, TimeUnit.MILLISECONDS)
        })
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the heart-rate stream runs only while the screen is in the
        // foreground and a watch is present.
        if (BleWatchManager.hasWatch())
            BleWatchManager.stopRealHeart()
    }

    override fun onResume() {
        super.onResume()
        if (BleWatchManager.hasWatch()) {
            BleWatchManager.getRealHeart(realHeartCallback)
        }
        // The star icon's selected state is refreshed on each resume from whether a watch is
        // present.
        vb.ivStar.isSelected = BleWatchManager.hasWatch()
    }

    private val realHeartCallback = object : OnRealHeartCallback {
        override fun onResult(heart: Int) {
            Log.d(TAG, "onResult: " + heart)
            // Posted with runOnUiThread so the label changes on the main thread whichever thread
            // delivers the value.
            runOnUiThread {
                vb.tvStar.text = "" + heart
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with registerEventBus in onStart; while stopped the screen receives no status
        // events, so neither goal checks nor stop events are handled.
        unregisterEventBus()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    companion object {
        /**
         * No "timer" extra is added, so screens opened this way count down from 3; goalTime is
         * later parsed by StringUtils.getDurationSecond.
         */
        fun getFreeIntent(context: Context, mode: Int, goalMile: Float, goalTime: String): Intent {
            val intent = Intent(context, FreeRunningActivity::class.java)
            intent.putExtra("mode", mode)
            intent.putExtra("goalMile", goalMile)
            intent.putExtra("goalTime", goalTime)
            return intent
        }
    }
}
