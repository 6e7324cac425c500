/*
 * Plays a training video while driving and mirroring a Bluetooth treadmill, with an optional watch
 * streaming heart rate. The intent built by getVideoIntent carries the video path, course id and a
 * timed speed plan. onStart subscribes to treadmill status events, requests data and runs a
 * five-second countdown before playback. onEvent then updates the readouts, applies planned
 * speeds, changes the playback rate, and handles pause, resume and stop. Every stop path goes
 * through stopTreadmill, which snapshots the last status, stops the treadmill and uploads the
 * result before the activity finishes.
 */
package com.pelvitro.android.tuda.ui.training.treadmill

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.clj.fastble.exception.BleException
import com.pelvitro.android.common.activity.BaseFullScreenActivity
import com.pelvitro.android.common.kotlins.countDown
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.callback.OnRealHeartCallback
import com.pelvitro.android.tuda.callback.OneBtnCallback
import com.pelvitro.android.tuda.callback.TwoBtnCallback
import com.pelvitro.android.tuda.databinding.ActivityVideoPlayBinding
import com.pelvitro.android.tuda.dialog.EndSportBlackDialog
import com.pelvitro.android.tuda.dialog.StopSportTipDialog
import com.pelvitro.android.tuda.model.TreadmillStatusData
import com.pelvitro.android.tuda.model.request.TreadmillEndSportRequest
import com.pelvitro.android.tuda.model.result.CourseControlsTreadMillEntity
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
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class VideoPlayActivity : BaseFullScreenActivity(), CustomAdapt, LoadingListener {
    companion object {
        /**
         * The course_control extra is added only for a non-empty list, so initViews reads
         * courseControls as null for both a null and an empty list.
         */
        fun getVideoIntent(
            context: Context,
            path: String,
            courseId: String,
            courseControls: List<CourseControlsTreadMillEntity>?
        ): Intent {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("course_id", courseId)
            if (!courseControls.isNullOrEmpty()) {
                // putParcelableArrayListExtra takes an ArrayList, so the List is wrapped in one.
                intent.putParcelableArrayListExtra("course_control", ArrayList(courseControls))
            }
            return intent
        }
    }

    val TAG = "VideoPlayActivity"
    private lateinit var vb: ActivityVideoPlayBinding
    private lateinit var vm: TrainingVM
    private var path: String? = null
    private var courseId: String? = null
    private var courseControls: ArrayList<CourseControlsTreadMillEntity>? = null
    /**
     * Lets the first onResume skip resume(), because the countdown started in onStart begins the
     * first playback.
     */
    private var isFirst = true
    /**
     * Set only in onPrepared; until then setPlaybackSpeed does nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Snapshot taken by stopTreadmill; if it is still null, uploadData finishes without uploading.
     */
    private var lastData: TreadmillStatusData? = null
    /**
     * Makes stopTreadmill run once, even though video completion, the stop dialog and a state -1
     * event can each call it.
     */
    private var isStopped = false
    /**
     * Set by the pause button and state 3 and cleared by the delayed resume; the countdown does
     * not start the video while it is true.
     */
    private var isTreadmillPaused = false
    /**
     * Pending delayed restart from a state 1 event; each 1 or 3 event disposes it, so only the
     * newest start can fire.
     */
    private var resumeTask: Disposable? = null
    /**
     * The heart callback posts to the UI thread before it writes tvStar.
     */
    private val realHeartCallback = object : OnRealHeartCallback{
        override fun onResult(heart: Int) {
            Log.d(TAG, "onResult: ${heart}")
            runOnUiThread {
                vb.tvStar.text = heart.toString()
            }
        }

    }

    override fun bindLayout(): View {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // On API 28+ the window extends into the display cutout on the short edges for
            // full-screen video.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        vb = ActivityVideoPlayBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun onBackPressed() {
        showStopTip()
    }

    override fun initViews() {
        statusBar { fitWindow = false }
        navigationBar { fitWindow = false }
        vm = ViewModelProvider(this)[TrainingVM::class.java]
        vm.init(this)
        path = intent.getStringExtra("path")
        courseId = intent.getStringExtra("course_id")
        courseControls = intent.getParcelableArrayListExtra("course_control")
        vb.ivBack.setClickWithTrigger {
            showStopTip()
        }
        vb.llStar.setClickWithTrigger {
            showWatchPopup()
        }
        vb.vbVideo.setVideoPath(path)
        vb.vbVideo.setOnPreparedListener(object: MediaPlayer.OnPreparedListener{
            override fun onPrepared(mp: MediaPlayer?) {
                mediaPlayer = mp
            }

        })
        // The video ending stops the treadmill the same way as confirming the stop dialog.
        vb.vbVideo.setOnCompletionListener {
            stopTreadmill()
        }
        vb.vbVideo.setMediaController(null)
        // Tapping the screen shows the control panel; tapping the panel hides it only while the
        // video plays, so it stays visible when paused.
        vb.clRoot.setClickWithTrigger {
            vb.clFun.visibility = View.VISIBLE
        }
        vb.clFun.setClickWithTrigger {
            if (vb.vbVideo.isPlaying) {
                vb.clFun.visibility = View.GONE
            }
        }
        vb.btnPlay.setClickWithTrigger {
            if (vb.vbVideo.isPlaying) {
                // false asks for a pause rather than a stop; the video pauses at once, whatever
                // the Bluetooth result.
                BleTreadmillManager.requestPauseOrStop(false, object :
                    BleTreadmillManager.OnTreadmillCallback {
                    override fun onSuccess() {
                        Log.d(TAG, "Pause onSuccess: ")
                    }

                    override fun onFail(exception: BleException) {
                        Log.e(TAG, "Pause onFail: $exception")
                        toast("Pause fail")
                    }

                })
                vb.vbVideo.pause()
                isTreadmillPaused = true
            } else {
                // The video is not restarted here: it restarts, and loading is hidden, only when a
                // state 1 event arrives and its 5.1 s delay passes.
                showLoading("")
                BleTreadmillManager.requestStartOrResume(object : BleTreadmillManager.OnTreadmillCallback{
                    override fun onSuccess() {
                        Log.d(TAG, "Resume onSuccess: ")
                    }

                    override fun onFail(exception: BleException) {
                        Log.e(TAG, "Resume onFail: $exception")
                        toast("Resume fail")
                    }

                })
            }
        }
        vb.btnFinish.setClickWithTrigger {
            showStopTip()
        }
        // The unit labels are replaced with km only when not British; otherwise the layout's text
        // stays.
        if (!BleTreadmillManager.isBritish) {
            vb.tvSpeedUnit.text = "Speed(km/h)"
            vb.tvDistanceUnit.text = "Distance(km)"
        }
    }

    /**
     * Pauses playback and stops the heart stream while hidden; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        if (vb.vbVideo.isPlaying) {
            vb.vbVideo.pause()
        }
        if (BleWatchManager.hasWatch()) {
            BleWatchManager.stopRealHeart()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            vb.vbVideo.resume()
        }
        isFirst = false
        if (BleWatchManager.hasWatch()) {
            BleWatchManager.getRealHeart(realHeartCallback)
        }
        // The star icon shows as selected only while a watch is connected.
        vb.ivStar.isSelected = BleWatchManager.hasWatch()
    }

    private fun showWatchPopup() {
        val popup = TrainingWatchPopup(this)
        popup.addCallback(object : OnChoosePositionCallback {
            override fun onChoose(position: Int) {
                // Popup position 0 opens the watch details and 1 loads a public page; any other
                // position is ignored.
                when (position) {
                    0 -> startActivity(Intent(this@VideoPlayActivity, WatchDetailActivity::class.java))
                    1 -> getMallData()
                    else -> {}
                }
            }
        })
        popup.showPopupWindow(vb.llStar)
    }

    private fun getMallData() {
        // On success the page's publicValue is opened as a URI with ACTION_VIEW; a null result or
        // a failure does nothing.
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

    private fun showStopTip() {
        val dialog = StopSportTipDialog(this)
        dialog.addCallback(object : TwoBtnCallback {
            // The left button does nothing here; only the right one stops.
            override fun onLeftClick() {

            }

            override fun onRightClick() {
                stopTreadmill()
            }
        })
        dialog.show()
    }

    private fun stopTreadmill() {
        // Runs on the UI thread so callers on other threads are safe for the view calls and the
        // isStopped check. The order matters: lastData is copied before the stop request, so the
        // upload uses the last running values. The UI thread is then blocked for 150 ms before the
        // data stream is stopped and the upload begins.
        runOnUiThread {
            if (isStopped) {
                return@runOnUiThread
            }
            isStopped = true
            if (vb.vbVideo.isPlaying) {
                vb.vbVideo.stopPlayback()
            }
            lastData = BleTreadmillManager.lastData
            BleTreadmillManager.requestPauseOrStop(true, object :
                BleTreadmillManager.OnTreadmillCallback {
                override fun onSuccess() {
                    Log.d(TAG, "Stop onSuccess: ")
                }

                override fun onFail(exception: BleException) {
                    Log.e(TAG, "Stop onFail: $exception")
                    toast("Stop fail")
                }

            })
            Thread.sleep(150)
            BleTreadmillManager.stopTreadmillData()
            uploadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregistration in onStop, so status events are missed while
        // the activity is stopped. Each onStart also re-requests data and runs the countdown
        // again.
        registerEventBus()
        BleTreadmillManager.requestTreadmillData()
        // Shows 5 and then each tick value; at the end it hides the timer and starts the video
        // unless the treadmill is paused.
        countDown(
            5,
            startAction = { vb.tvTimer.text = "5" },
            tickAction = { vb.tvTimer.text=it },
            endAction = {
                vb.tvTimer.visibility = View.GONE
                if (!isTreadmillPaused) {
                    vb.vbVideo.start()
                }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TreadmillStatusData) {
        // States handled: -1 stop, 1 start, 2 running, 3 paused; any other state is ignored.
        when (event.state) {
            -1 -> {  //停止
                stopTreadmill()
            }

            3 -> { //暂停
                resumeTask?.dispose()
                isTreadmillPaused = true
                vb.btnPlay.text = "Continue"
            }

            1 -> { //开始
                resumeTask?.dispose()
                // Playback restarts 5100 ms after the start event. For example, an event at t = 0
                // starts the video at t = 5.1 s, and a second event at t = 3 s moves that to 8.1
                // s.
                resumeTask = Schedulers.io().scheduleDirect({
                    runOnUiThread {
                        hideLoading()
                        isTreadmillPaused = false
                        vb.btnPlay.text = "Pause"
                        vb.vbVideo.start()
                    }
                }, 5100, TimeUnit.MILLISECONDS)
            }

            2 -> {   //运行中
                // The speed and distance shown go through getBritishData with 1 and 3 as the
                // second argument, matching the values uploadData sends.
                val speed = BleTreadmillManager.getBritishData(event.currentSpeed, 1)
                vb.tvCalorie.text = event.currentCalorie.toString() //热量
                vb.tvSpeed.text = speed.toString()
                vb.tvIncline.text = event.currentRamp.toString()
                vb.tvDistance.text = BleTreadmillManager.getBritishData(event.currentDistance, 3).toString()
                vb.tvDuration.text = StringUtils.getDurationString(event.currentTime)
                // The first plan item whose eventTimeSecond equals the event's currentTime sets
                // the target speed. Every running event in that same second matches again and
                // sends the same speed.
                courseControls?.let {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            if (item.eventTimeSecond == event.currentTime.toLong()) {
                                setSpeed(item.speed)
                                break
                            }
                        }
                    }
                }
                // Runs on every running event: a speed of 6.0 plays at 1x, and 6.5 plays at 1.5x.
                setPlaybackSpeed(if (speed <= 6f) 1f else 1.5f)
            }
        }
    }

    private fun setSpeed(speed: Float) {
        // Clamps the requested speed to the treadmill's range, so a value above maxSpeed is sent
        // as maxSpeed. The success log shows the unclamped value.
        val safeSpeed = when {
            speed < BleTreadmillManager.minSpeed -> BleTreadmillManager.minSpeed
            speed > BleTreadmillManager.maxSpeed -> BleTreadmillManager.maxSpeed
            else -> {
                speed
            }
        }
        BleTreadmillManager.setTargetSpeed(safeSpeed, object : BleTreadmillManager.OnTreadmillCallback{
            override fun onSuccess() {
                Log.d(TAG, "setSpeed onSuccess: $speed")
            }

            override fun onFail(exception: BleException) {
                Log.d(TAG, "setSpeed onFail: $exception")
            }

        })

    }

    fun setPlaybackSpeed(speed: Float) {
        // Speeds below 0.1 are ignored. PlaybackParams needs API 23, and nothing happens before
        // the player is prepared.
        if (speed < 0.1) {
            return
        }
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val playbackParams = PlaybackParams()
            playbackParams.speed = speed //设置播放速度，1为正常速度，2为两倍速，0.5为半速
            mediaPlayer?.playbackParams = playbackParams
        }
    }

    private fun uploadData() {
        // With no snapshot, the activity just closes.
        if (lastData == null) {
            finish()
            return
        }
        Log.d(TAG, "uploadData: $lastData")
        // Uses the connected device's MAC, or the stored treadmill_address when no device object
        // exists.
        val address = if (BleTreadmillManager.treadmillDevice != null) {
            BleTreadmillManager.treadmillDevice?.mac
        } else {
            PropertyManager.getString("treadmill_address")
        }
        val request = TreadmillEndSportRequest(
            calorie = lastData!!.currentCalorie,
            courseId = courseId,
            duration = lastData!!.currentTime,
            speed = BleTreadmillManager.getBritishData(lastData!!.currentSpeed, 1),
            sportDistance = BleTreadmillManager.getBritishData(lastData!!.currentDistance, 3),
            eccentricity = lastData!!.currentRamp,
            isBritish = if (BleTreadmillManager.isBritish) 1 else 0,
            equipmentCode = address
        )
        // A null result or a failure closes the activity; an entity shows the summary dialog
        // first.
        vm.updateTreadMillEndSport(request, success = {
            if (it == null) {
                finish()
            } else {
                showEndSportDialog(it)
            }
        }, fail = {
            finish()
        })
    }

    private fun showEndSportDialog(endSportEntity: EndSportEntity) {
        val dialog = EndSportBlackDialog(this, endSportEntity)
        dialog.addCallback(object : OneBtnCallback {
            // The dialog's button opens the star record screen and then closes this activity.
            override fun onClickBtn() {
                startActivity(Intent(this@VideoPlayActivity, StarRecordActivity::class.java))
                finish()
            }
        })
        dialog.show()
    }

    /**
     * The LoadingListener methods let the view model show and hide the base activity's loading
     * indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    /**
     * With isBaseOnWidth false, AutoSize scales the layout so the screen height equals 375 dp.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
