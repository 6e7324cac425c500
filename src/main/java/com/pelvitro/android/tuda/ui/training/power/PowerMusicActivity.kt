/*
 * Runs a music-backed strength session: a local audio file plays while one or two BLE power
 * devices count reps, and the screen tracks elapsed time, calories, repetitions and resistance.
 * Playback and device counting start together in onPrepared. The play button pauses or resumes the
 * player, the device counting and the timer as one. onStart subscribes to EventBus and requests
 * power data, and the PowerStatusData events then update the shared counters on the main thread.
 * stopPower halts everything and uploads those counters; the upload result either finishes the
 * screen or shows a summary dialog.
 */
package com.pelvitro.android.tuda.ui.training.power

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
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.ble.BlePower1Manager
import com.pelvitro.android.tuda.ble.BlePower2Manager
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.callback.OnRealHeartCallback
import com.pelvitro.android.tuda.callback.OneBtnCallback
import com.pelvitro.android.tuda.callback.TwoBtnCallback
import com.pelvitro.android.tuda.databinding.ActivityPowerMusicBinding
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
import com.pelvitro.android.tuda.utils.MusicPlayerCallback
import com.pelvitro.android.tuda.utils.MusicPlayerUtils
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
import java.io.File
import kotlin.math.abs

class PowerMusicActivity  : BaseFullScreenActivity(), CustomAdapt, MusicPlayerCallback, LoadingListener {

    companion object{
        /**
         * initViews reads the extras back under the same "path" and "course_id" keys, so both
         * sides must change together.
         */
        fun getMusicIntent(context: Context,path: String, courseId: String):Intent{
            val intent = Intent(context, PowerMusicActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("course_id", courseId)
            return intent
        }
    }

    private val TAG = PowerMusicActivity::class.java.simpleName
    private lateinit var vb: ActivityPowerMusicBinding
    private lateinit var vm: TrainingVM
    private var running = false
    /**
     * Cleared at the end of the first onResume.
     */
    private var isFirst = true
    /**
     * Set only by the play button; onStart and onResume check it so that returning to the
     * foreground does not restart a timer or track the user paused.
     */
    private var pausedByUser = false

    /**
     * Assigned only when the path is non-empty and the file exists, which is why the lifecycle
     * methods check isInitialized before using it.
     */
    private lateinit var musicPlayerUtils: MusicPlayerUtils
    private var courseId: String? = null
    private var mTimer: CountTimer? = null

    /**
     * Session totals passed to uploadData: seconds from the timer, the resistance in kg reported
     * by the device, the highest rep count seen and the summed calorie increments.
     */
    private var currentDuration = 0
    private var currentWeight = 0
    private var currentTimes = 0
    private var currentCalorie = 0f

    override fun bindLayout(): View {
        // layoutInDisplayCutoutMode exists only from API 28, so older devices keep the default
        // cutout handling.
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        vb = ActivityPowerMusicBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        statusBar { fitWindow = false }
        navigationBar { fitWindow = false }
        vm = ViewModelProvider(this)[TrainingVM::class.java]
        vm.init(this)
        val path = intent.getStringExtra("path")
        courseId = intent.getStringExtra("course_id")
        // Returning here leaves the player uninitialized and sets none of the click listeners
        // below.
        if (TextUtils.isEmpty(path)){
            return
        }
        if (!File(path!!).exists()) return
        musicPlayerUtils = MusicPlayerUtils(this, path)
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

            if (musicPlayerUtils.isPlaying()){
                vb.clFun.visibility = View.GONE

            }

        }

        vb.btnPlay.setClickWithTrigger {
            // The value of whichever branch runs becomes the new running state.
            running = if (musicPlayerUtils.isPlaying()) {
                musicPlayerUtils.pause()
                stopCount()
                mTimer?.pause()
                vb.btnPlay.text = "Continue"
                pausedByUser = true
                false
            } else {
                if (!musicPlayerUtils.isPlaying()){
                    musicPlayerUtils.resume()
                }
                // startTimer resumes the existing timer if there is one, so elapsed time continues
                // instead of resetting.
                startTimer()
                startCount()
                vb.btnPlay.text = "Pause"
                pausedByUser = false
                true
            }
        }
        vb.btnFinish.setClickWithTrigger {
            showStopTip()
        }

        // The label and button states are not refreshed here; they change when the next state 1
        // event calls updateWeightViews.
        vb.btnAdd.setClickWithTrigger {
            currentWeight++
            setWeight(currentWeight)
        }
        vb.btnReduce.setClickWithTrigger {
            currentWeight--
            setWeight(currentWeight)
        }

        // Chosen once at start: "Left-Right" only when both power devices are connected at that
        // moment.
        vb.tvMode.text = if(BlePower1Manager.hasPower() && BlePower2Manager.hasPower()){
            "Left-Right"
        }else{
            "Unilateral"
        }

        updateWeightViews()

    }

    /**
     * The heart rate may arrive off the main thread, so the text is set through runOnUiThread.
     */
    private val realHeartCallback = object : OnRealHeartCallback{

        override fun onResult(heart: Int) {
            Log.d(TAG, "onResult: $heart")
            runOnUiThread {
                vb.tvStar.text = "$heart"
            }
        }

    }

    private fun startTimer(){
        // The timer is created once and never cleared, so later calls, including from onStart
        // after onStop, resume the same count.
        if (mTimer == null){
            mTimer = CountTimer(object : TimerCallback{
                override fun onTimeChanged(seconds: Int) {
                    runOnUiThread {
                        currentDuration = seconds
                        vb.tvTime.text = StringUtils.getDurationString(seconds)
                    }
                }
            })
            mTimer?.start()
        }else{
            mTimer?.resume()
        }
    }

    override fun onBackPressed() {
        showStopTip()
    }

    private fun showWatchPopup() {
        val pop = TrainingWatchPopup(this)
        pop.addCallback(object : OnChoosePositionCallback{

            override fun onChoose(value: Int) {
                // 0 opens the watch details and 1 fetches the mall link; other values do nothing.
                if (value == 0){
                    startActivity(Intent(this@PowerMusicActivity, WatchDetailActivity::class.java))
                }else if (value == 1){
                    getMallData()
                }
            }

        })

        pop.showPopupWindow(vb.llStar)
    }

    private fun getMallData() {
        // On success the returned publicValue is opened with an ACTION_VIEW intent; null data and
        // failures are ignored.
        vm.getPublicPage(4, true, object : RequestCallback<PublicPageResponse> {

            override fun onSuccess(data: PublicPageResponse?) {
                data?.let {
                    val uri = Uri.parse(it.publicValue)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
            override fun onFail(msg: String) {
            }
        })
    }

    /**
     * Only the right button ends the session; the left button just closes the dialog.
     */
    private fun showStopTip() {
        val dialog = StopSportTipDialog(this)
        dialog.addCallback(object : TwoBtnCallback {

            override fun onRightClick() {
                stopPower()
            }

            override fun onLeftClick() {
            }
        })
        dialog.show()
    }

    /**
     * Wrapped in runOnUiThread because onComplete may call it from a player callback. Counting
     * stops and the timer freezes before uploadData, so the uploaded duration and totals are
     * final.
     */
    private fun stopPower(){
        runOnUiThread {
            if (musicPlayerUtils.isPlaying()){
                musicPlayerUtils.stop()
            }

            stopCount()
            stopNotify()
            mTimer?.pause()
            running = false
            uploadData()
        }

    }

    /**
     * Power data is requested each time the screen becomes visible, and the timer restarts unless
     * the user paused it.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus()
        startNotify()
        if (!pausedByUser) {
            startTimer()
        }
    }

    /**
     * Pauses music and heart rate streaming while in the background; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        if (::musicPlayerUtils.isInitialized && musicPlayerUtils.isPlaying()){
            musicPlayerUtils.pause()
        }
        if (BleWatchManager.hasWatch()){
            BleWatchManager.stopRealHeart()
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback is started from onPrepared, so the first onResume skips resume; later onResume
        // calls continue from where onPause paused, unless the user paused playback.
        if (!isFirst && !pausedByUser && ::musicPlayerUtils.isInitialized){
            musicPlayerUtils.resume()
        }

        isFirst = false
        if (BleWatchManager.hasWatch()){
            BleWatchManager.getRealHeart(realHeartCallback)
        }
        // The star icon shows whether a watch is connected.
        vb.ivStar.isSelected = BleWatchManager.hasWatch()
    }

    override fun onStop() {
        super.onStop()
        if (::musicPlayerUtils.isInitialized && musicPlayerUtils.isPlaying()){
            musicPlayerUtils.stop()
        }
        unregisterEventBus()
        stopNotify()

    }

    /**
     * Asks each connected device to stream power data, which arrives as PowerStatusData events.
     */
    private fun startNotify(){
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestPowerData()
        }

        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestPowerData()
        }
        running = true
    }

    private fun stopNotify(){
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.stopPowerData()
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.stopPowerData()
        }
    }


    /**
     * Separate from the data stream: these tell each connected device to start or resume counting,
     * and stopCount pauses it.
     */
    private fun startCount(){
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestStartOrResume(null)
        }

        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestStartOrResume(null)
        }
    }

    private fun stopCount(){
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestPauseOrStop(null)
        }

        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestPauseOrStop(null)
        }
    }

    /**
     * Delivered on the main thread, so views are updated directly. Only states -1 and 1 are
     * handled; other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(content: PowerStatusData) {
        when(content.state){
            -1 -> {
                // Stop once no power device is connected any more
                if (!BlePower1Manager.hasPower() && !BlePower2Manager.hasPower()){
                    stopPower()
                }
            }
            1 -> {

                // Calories are accumulated, not replaced, and shown with no decimals: 0.4 added
                // three times totals 1.2 and shows "1".
                currentCalorie += content.calorie
                vb.tvCalorie.text = FloatUtils.formatFloat(currentCalorie, 0).toInt().toString()
                // Keeps the highest count seen. With two devices, if one reports 12 and then the
                // other reports 8, the count stays 12.
                if (content.times > currentTimes){
                    currentTimes = content.times
                    vb.tvTimes.text = "$currentTimes"
                }
                // The weight comes from device 1 whenever it is connected, otherwise from device
                // 2. Readings from the other device do not change it.
                if (BlePower1Manager.hasPower()){
                    if (content.number == 1){
                        currentWeight = content.weight
                    }
                }else if (BlePower2Manager.hasPower()){
                    if (content.number == 2){
                        currentWeight = content.weight
                    }
                }


                updateWeightViews()
            }
        }
    }




    /**
     * Clamped to 5..30 before sending to each connected device: 31 becomes 30 and 4 becomes 5. The
     * log prints the unclamped value, and currentWeight itself is not clamped.
     */
    private fun setWeight(weight: Int) {
        val addWeight = when {
            weight < 5 -> 5
            weight > 30 -> 30
            else -> {
                weight
            }
        }
        if (BlePower1Manager.hasPower()){
            BlePower1Manager.setTargetWeight(addWeight, object : BlePower1Manager.OnPowerCallback {
                override fun onSuccess() {
                    Log.d(TAG, "setSpeed onSuccess: $weight")
                }

                override fun onFail(exception: BleException) {
                    Log.d(TAG, "setSpeed onFail: $exception")
                }

            })
        }
        if (BlePower2Manager.hasPower()){
            BlePower2Manager.setTargetWeight(addWeight, object : BlePower2Manager.OnPowerCallback {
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
     * The duration, resistance and counts come from the session fields. pattern 0 and sportType 3
     * are fixed, and eccentricity is sent as null.
     */
    private fun uploadData(){
        val request = PowerEndSportRequest(
            currentCalorie.toInt(),
            courseId,
            currentDuration,
            eccentricity = null,
            pattern = 0,
            resistance = currentWeight,
            sportType = 3,
            times = currentTimes
        )
        // A null result or a failure finishes the screen at once; otherwise the summary dialog
        // decides when to leave.
        vm.updatePowerEndSport(request, success = {
            if (it == null) {
                finish()
                return@updatePowerEndSport
            }
            showEndSportDialog(it)
        }, fail = {
            finish()
        })
    }

    private fun showEndSportDialog(endSportEntity: EndSportEntity) {
        // Its button opens the record screen and closes this one.
        val dialog = EndSportBlackDialog(this, endSportEntity)
        dialog.addCallback(object : OneBtnCallback {

            override fun onClickBtn() {
                startActivity(Intent(this@PowerMusicActivity, StarRecordActivity::class.java))
                finish()
            }
        })
        dialog.show()
    }

    /**
     * Music and device counting start together here; the timer is started separately from onStart.
     */
    override fun onPrepared() {
        musicPlayerUtils.start()
        startCount()
    }

    override fun onProgressUpdated(currentPosition: String) {
    }

    override fun onDecibelUpdated(decibel: Double) {
        // Takes the absolute level and caps it at 60. toInt truncates toward zero, so -72.5 gives
        // 72 and then 60, while -35.2 gives 35.
        var de = abs(decibel.toInt())
        if (de> 60) de = 60
        runOnUiThread {
            vb.mwvMusic.setVolume(de)
        }

    }

    override fun onComplete() {
        // When the track ends, the session ends the same way as a confirmed stop, without asking.
        stopPower()
    }

    private fun updateWeightViews(){
        vb.tvWeight.text = "${currentWeight}kg"
        vb.tvResistance.text = "$currentWeight"
        // The disabled buttons match the 5..30 clamp in setWeight, so at 5 only add works and at
        // 30 only reduce works.
        if (currentWeight <= 5){
            vb.btnReduce.isEnabled = false
            vb.btnAdd.isEnabled = true
        }else if (currentWeight >= 30){
            vb.btnReduce.isEnabled = true
            vb.btnAdd.isEnabled = false
        }else{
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

    override fun getSizeInDp(): Float {
        // With isBaseOnWidth false, AutoSize applies this 375 dp design size to the screen height.
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

}
