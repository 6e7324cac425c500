/*
 * Plays a local audio file alongside a Bluetooth treadmill workout, showing the treadmill's live
 * figures and a paired watch's heart rate. Treadmill status arrives as EventBus events in onEvent:
 * state 1 resumes the music after a delay, state 2 refreshes the figures and applies course speed
 * changes, state 3 marks a pause, and state -1 ends the session. Every way of ending the session
 * goes through stopTreadmill: the back key, the finish button, the end of the song and treadmill
 * state -1. stopTreadmill runs its body once, keeps the treadmill's last reading and uploads it.
 * The server's reply decides whether the activity just finishes or first shows the end-of-sport
 * dialog.
 */
package com.pelvitro.android.tuda.ui.training.treadmill

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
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
import com.pelvitro.android.tuda.databinding.ActivityMusicPlayBinding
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
import com.pelvitro.android.tuda.utils.MusicPlayerCallback
import com.pelvitro.android.tuda.utils.MusicPlayerUtils
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MusicPlayActivity :
    BaseFullScreenActivity(),
    CustomAdapt,
    MusicPlayerCallback ,
    LoadingListener{

    val TAG = MusicPlayActivity::class.java.simpleName

    private lateinit var vb: ActivityMusicPlayBinding

    private lateinit var vm: TrainingVM

    /**
     * Skips the resume call on the first onResume, because the countdown started in onStart is
     * what begins playback; later onResume calls resume music paused in onPause.
     */
    private var isFirst = true


    private lateinit var musicPlayerUtils: MusicPlayerUtils

    /**
     * Course id read from the intent and sent with the upload in uploadData.
     */
    private var courseId: String? = null

    /**
     * Timed speed changes matched against the treadmill's elapsed seconds in onEvent. This is null
     * when the intent has no such extra, which getMusicIntent omits for null or empty lists.
     */
    private var courseControls: ArrayList<CourseControlsTreadMillEntity>? = null

    /**
     * Snapshot of BleTreadmillManager.lastData taken in stopTreadmill; uploadData builds its
     * request from it and finishes without uploading when it is null.
     */
    private var lastData: TreadmillStatusData? = null
    /**
     * Set on the first stopTreadmill call, so song end, treadmill state -1 and the stop dialog
     * together trigger only one stop and one upload.
     */
    private var isStopped = false
    /**
     * Pending delayed music resume scheduled by state 1; it is disposed by a new state 1 or by
     * state 3, so a late resume cannot restart music after a pause.
     */
    private var resumeTask: Disposable? = null

    override fun bindLayout(): View {
        // On Android P and newer, lets the layout extend into the display cutout on the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        vb = ActivityMusicPlayBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        statusBar { fitWindow = false }
        navigationBar { fitWindow = false }


        vm = ViewModelProvider(this)[TrainingVM::class.java]
        vm.init(this)

        val path = intent.getStringExtra("path")
        courseId = intent.getStringExtra("course_id")
        courseControls = intent.getParcelableArrayListExtra("course_control")
        // With an empty path or a missing file, the activity finishes before the player and all
        // click listeners are set up.
        if (TextUtils.isEmpty(path)) {
            finish()
            return
        }
        val file = File(path)
        if (!file.exists()) {
            finish()
            return
        }

        musicPlayerUtils = MusicPlayerUtils(this, path!!)
        musicPlayerUtils.setCallback(this)


        vb.ivBack.setClickWithTrigger {
            showStopTip()
        }
        vb.llStar.setClickWithTrigger {
            showWatchPopup()
        }
        vb.clRoot.setClickWithTrigger {
            vb.clFun.visibility = View.VISIBLE
        }
        vb.clFun.setClickWithTrigger {
            // The control panel hides on tap only while music plays; while paused it stays
            // visible.
            if (musicPlayerUtils.isPlaying()) {
                vb.clFun.visibility = View.GONE
            }
        }
        // When playing, the music pauses at once and the treadmill is asked to pause (false here,
        // true in stopTreadmill for a full stop). Otherwise only a start or resume request is
        // sent. The music then resumes when the treadmill reports state 1 in onEvent, which also
        // hides the loading view.
        vb.btnPlay.setClickWithTrigger {
            if (musicPlayerUtils.isPlaying()) {
                musicPlayerUtils.pause()
                BleTreadmillManager.requestPauseOrStop(false,object : BleTreadmillManager.OnTreadmillCallback {
                    override fun onSuccess() {
                        Log.d(TAG, "Pause onSuccess: ")
                    }

                    override fun onFail(exception: BleException) {
                        Log.e(TAG, "Pause onFail: $exception")
                        this@MusicPlayActivity.toast("Pause fail")

                    }
                })

            } else {
                showLoading()
                BleTreadmillManager.requestStartOrResume(object : BleTreadmillManager.OnTreadmillCallback {
                    override fun onSuccess() {
                        Log.d(TAG, "Resume onSuccess: ")
                    }

                    override fun onFail(exception: BleException) {
                        Log.e(TAG, "Resume onFail: $exception")
                        this@MusicPlayActivity.toast("Resume fail")
                    }
                })
            }
        }
        vb.btnFinish.setClickWithTrigger {
            showStopTip()
        }
        // British units keep the layout's own labels; otherwise metric labels are set here,
        // matching the values converted by getBritishData.
        if (!BleTreadmillManager.isBritish){
            vb.tvSpeedUnit.text = "Speed(km/h)"
            vb.tvDistanceUnit.text = "Distance(km)"
        }

    }

    override fun onBackPressed() {
        showStopTip()
    }

    /**
     * Popup position 0 opens the watch details screen and position 1 opens the mall link; other
     * positions do nothing.
     */
    private fun showWatchPopup(){
        val popup = TrainingWatchPopup(this)
        popup.addCallback(object : OnChoosePositionCallback {
            override fun onChoose(position: Int) {
                when(position){
                    0->{
                        startActivity(Intent(this@MusicPlayActivity, WatchDetailActivity::class.java))

                    }
                    1->{
                        getMallData()
                    }
                }
            }
        })
        popup.showPopupWindow(vb.llStar)
    }

    private fun getMallData(){
        // On success the returned publicValue is opened as a URI with a VIEW intent; null data or
        // a failed request does nothing.
        vm.getPublicPage(4,true,object : RequestCallback<PublicPageResponse> {
            override fun onSuccess(data: PublicPageResponse?) {
                if (data != null) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(data.publicValue)
                    startActivity(intent)
                }
            }
            override  fun onFail(msg: String) {
            }
        })
    }

    private fun showStopTip(){
        val dialog = StopSportTipDialog(this)
        dialog.addCallback(object : TwoBtnCallback {
            // The left button only closes the dialog; only the right button stops the session.
            override fun onLeftClick() {

            }

            override fun onRightClick() {
                stopTreadmill()
            }
        })
        dialog.show()
    }

    /**
     * The body runs on the main thread, so the isStopped check and set happen on one thread. The
     * last reading is copied before the stop request and before the data stream is stopped. The
     * thread then waits 150 ms on the main thread between sending the stop command and stopping
     * the data stream. uploadData runs last and decides how the activity closes.
     */
    private fun stopTreadmill(){

        runOnUiThread {
            if (isStopped) {
                return@runOnUiThread
            }
            isStopped = true
            musicPlayerUtils.let {
                if (it.isPlaying()) {
                    it.stop()
                }
            }
            lastData = BleTreadmillManager.lastData
            BleTreadmillManager.requestPauseOrStop(true,object : BleTreadmillManager.OnTreadmillCallback {
                override fun onSuccess() {
                    Log.d(TAG, "Stop onSuccess: ")
                }

                override fun onFail(exception: BleException) {
                    Log.e(TAG, "Stop onFail: $exception")
                    this@MusicPlayActivity.toast("Stop fail")
                }
            })
            Thread.sleep(150)
            BleTreadmillManager.stopTreadmillData()
            uploadData()
        }


    }

    /**
     * Runs on every onStart, so after returning from another screen the data request and the
     * 5-second countdown run again before musicPlayerUtils.start. The isRegistered check prevents
     * a second EventBus registration.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        BleTreadmillManager.requestTreadmillData()
        countDown(5, {
            vb.tvTimer.text = "5"
        },{
            vb.tvTimer.text = it.toString()
        }){
            vb.tvTimer.visibility = View.GONE
            musicPlayerUtils.start()
        }
    }

    /**
     * Pauses the music and stops the watch's heart-rate stream; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        if (musicPlayerUtils.isPlaying()) {
            musicPlayerUtils.pause()
        }
        if (BleWatchManager.hasWatch()){
            BleWatchManager.stopRealHeart()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            musicPlayerUtils.resume()
        }
        isFirst = false

        // The star icon's selected state reflects whether a watch is present, and heart rate is
        // requested only in that case.
        if (BleWatchManager.hasWatch()) {
            BleWatchManager.getRealHeart(realHeartCallback)
        }
        vb.ivStar.isSelected = BleWatchManager.hasWatch()
    }

    /**
     * Unregistering here means no treadmill status events are handled while the activity is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        if (musicPlayerUtils.isPlaying()) {
            musicPlayerUtils.stop()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the view updates below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TreadmillStatusData) {

        when (event.state) {
            -1 -> {
                stopTreadmill()
            }

            1 -> {
                // Resume the music once the treadmill's start countdown has passed
                resumeTask?.dispose()
                // Scheduled on the io scheduler with a 5100 ms delay, then posted back to the main
                // thread to hide loading, relabel the button and resume the music.
                resumeTask = Schedulers.io().scheduleDirect({
                    runOnUiThread {
                        hideLoading()
                        vb.btnPlay.text = "Pause"
                        musicPlayerUtils.resume()
                    }
                }, 5100L, TimeUnit.MILLISECONDS)
            }

            2 -> {
                // Speed is converted with precision 1 and distance with precision 3; the same
                // conversions are used in uploadData.
                val speed = BleTreadmillManager.getBritishData(
                    event.currentSpeed,
                    1
                )
                vb.tvCalorie.text = event.currentCalorie.toString()
                vb.tvSpeed.text = speed.toString()
                vb.tvIncline.text = event.currentRamp.toString()
                vb.tvDistance.text = BleTreadmillManager.getBritishData(
                    event.currentDistance,
                    3
                ).toString()
                vb.tvTime.text = StringUtils.getDurationString(event.currentTime)
                courseControls?.let { list ->
                    if (list.isNotEmpty()) {
                        // Only a control whose second equals currentTime exactly fires, and only
                        // the first such entry. A reading that skips that second never applies its
                        // speed.
                        for (c in list) {
                            if (c.eventTimeSecond == event.currentTime.toLong()) {
                                setSpeed(c.speed)
                                break
                            }
                        }
                    }
                }
                // Uses the converted speed: for example 5.5 gives normal rate 1.0, while 8.0 gives
                // 1.5.
                musicPlayerUtils.setPlaybackSpeed(
                    if (speed <= 6f) 1.0f else 1.5f
                )

            }

            3 -> {
                resumeTask?.dispose()
                vb.btnPlay.text = "Continue"
            }
        }
    }

    /**
     * Clamps the requested speed into the treadmill's min to max range before sending. For
     * example, with a min of 1.0, a course speed of 0.5 is sent as 1.0. The log line shows the
     * unclamped value.
     */
    private fun setSpeed(speed: Float) {
        var targetSpeed = speed
        if (targetSpeed < BleTreadmillManager.minSpeed) {
            targetSpeed = BleTreadmillManager.minSpeed
        } else if (targetSpeed > BleTreadmillManager.maxSpeed) {
            targetSpeed = BleTreadmillManager.maxSpeed
        }
        BleTreadmillManager.setTargetSpeed(targetSpeed, object : BleTreadmillManager.OnTreadmillCallback {
            override fun onSuccess() {
                Log.d(TAG, "setSpeed onSuccess: $speed")
            }

            override fun onFail(exception: BleException) {
                Log.d(TAG, "setSpeed onFail: $exception")
            }
        })
    }

    private fun uploadData() {
        val lastData = this.lastData
        if (lastData == null){
            finish()
            return
        }
        Log.d(TAG, "uploadData: $lastData")
        // Uses the connected device's MAC when present, otherwise the address stored under
        // treadmill_address.
        var treadmillMac: String? = null
        if (BleTreadmillManager.treadmillDevice != null) {
            treadmillMac = BleTreadmillManager.treadmillDevice?.mac
        } else {
            treadmillMac = PropertyManager.getString("treadmill_address")
        }

        val entity = TreadmillEndSportRequest(
            calorie = lastData.currentCalorie,
            courseId = courseId,
            duration = lastData.currentTime,
            eccentricity = lastData.currentRamp,
            equipmentCode = treadmillMac ,
            isBritish = if (BleTreadmillManager.isBritish) 1 else 0,
            speed = BleTreadmillManager.getBritishData(lastData.currentSpeed, 1),
            sportDistance = BleTreadmillManager.getBritishData(lastData.currentDistance, 3),
        )

        // A null result and a failed request both just finish; only a non-null result shows the
        // end-of-sport dialog, which finishes later.
        vm.updateTreadMillEndSport(entity,{
            if (it == null){
                finish()
            }else{
                showEndSportDialog(it)
            }
        }){
            finish()
        }


    }

    private fun showEndSportDialog(endSportEntity: EndSportEntity){
        val dialog = EndSportBlackDialog(this, endSportEntity)
        // The dialog's single button opens the star record screen and closes this activity.
        dialog.addCallback(object : OneBtnCallback {
            override fun onClickBtn() {
                startActivity(Intent(this@MusicPlayActivity, StarRecordActivity::class.java))
                finish()
            }
        })
        dialog.show()
    }



    override fun onPrepared() {

    }

    /**
     * The end of the song ends the whole treadmill session.
     */
    override fun onComplete() {
        stopTreadmill()
    }

    override fun onProgressUpdated(currentPosition: String) {
    }

    /**
     * For example, a decibel value of -72.4 becomes 72 and is capped to 60; the result is posted
     * to the main thread for the wave view.
     */
    override fun onDecibelUpdated(decibel: Double) {
        // Wave amplitude is capped at 60
        var volume = abs(decibel.toInt())
        if (volume > 60)volume = 60
        runOnUiThread {
            vb.mwvMusic.volume = volume
        }
    }

    /**
     * AutoSize adapts this screen to a 375 dp design size measured on height, since isBaseOnWidth
     * returns false.
     */
    override fun getSizeInDp(): Float {
        return 375F
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * Lets TrainingVM, given this activity in vm.init, show and hide the activity's loading view.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    companion object{

        /**
         * Adds the course_control extra only for a non-empty list, copied into an ArrayList as
         * putParcelableArrayListExtra requires.
         */
        fun getMusicIntent(context: Context, path:String,courseId:String, courseControls: List<CourseControlsTreadMillEntity>?): Intent {
            val intent = Intent(context, MusicPlayActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("course_id", courseId)
            if (courseControls != null && !courseControls.isEmpty()) {
                intent.putParcelableArrayListExtra("course_control", ArrayList(courseControls))
            }
            return intent
        }
    }

    /**
     * Registered in onResume when a watch is present and stopped in onPause. Each reading is
     * written to the heart-rate text on the main thread.
     */
    private val realHeartCallback: OnRealHeartCallback = object : OnRealHeartCallback {
        override fun onResult(heart: Int) {
            Log.d(TAG, "onResult: $heart")
            runOnUiThread {
                vb.tvStar.text = heart.toString()
            }

        }
    }
}
