/*
 * Runs a free-form power training session against one or two BLE power devices, showing elapsed
 * time, calories, repetition count, target weight and a rolling distance chart. The start/pause
 * button drives both the devices' counting commands and a CountTimer. Device status arrives over
 * EventBus as PowerStatusData on the main thread and updates counters held in the activity. A
 * session ends through the finish button, back, or a state -1 event when neither manager has
 * power; the totals are then uploaded through TrainingVM, and the activity either closes or shows
 * a result dialog. Device notifications first start on the first start press, are stopped in
 * onStop and are restarted in onStart after that.
 */
package com.pelvitro.android.tuda.ui.training.power

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.clj.fastble.exception.BleException
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.pelvitro.android.common.activity.BaseFullScreenActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BlePower1Manager
import com.pelvitro.android.tuda.ble.BlePower2Manager
import com.pelvitro.android.tuda.callback.OneBtnCallback
import com.pelvitro.android.tuda.callback.TwoBtnCallback
import com.pelvitro.android.tuda.databinding.ActivityFreePowerBinding
import com.pelvitro.android.tuda.dialog.EndSportWhiteDialog
import com.pelvitro.android.tuda.dialog.StopSportTipDialog
import com.pelvitro.android.tuda.model.PowerStatusData
import com.pelvitro.android.tuda.model.request.PowerEndSportRequest
import com.pelvitro.android.tuda.model.result.EndSportEntity
import com.pelvitro.android.tuda.ui.mine.star.StarRecordActivity
import com.pelvitro.android.tuda.utils.CountTimer
import com.pelvitro.android.tuda.utils.FloatUtils
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.utils.TimerCallback
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity passes itself to vm.init, and its LoadingListener methods forward show and hide
 * calls to the base activity's loading UI.
 */
class FreePowerActivity : BaseFullScreenActivity(), LoadingListener {

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    private lateinit var vb: ActivityFreePowerBinding
    private lateinit var vm: TrainingVM
    private val TAG = "FreePowerActivity"
    /**
     * True from a start press until a pause or stop; it picks the branch of the start/pause click.
     */
    private var running = false
    private var mTimer: CountTimer? = null
    /**
     * Stays true until the first start press, so no device notifications are requested before the
     * user starts and onStart does not restart them too early.
     */
    private var isFirst = true
    /**
     * Sliding windows of 29 distance samples per device, zero-filled by initData; refreshLine
     * drops the oldest value and appends the newest, so the length stays 29.
     */
    private val power1Len = mutableListOf<Float>()
    private val power2Len = mutableListOf<Float>()
    /**
     * The repetition count only rises, calories are summed across events, and the weight is 0
     * until a device reports one or the user presses a button.
     */
    private var currentTimes = 0
    private var currentCalorie = 0f
    private var currentWeight = 0
    private var currentDuration = 0

    companion object {
        fun getFreeIntent(context: Context): Intent {
            return Intent(context, FreePowerActivity::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
        // onStop stopped the notifications, so they are requested again here, but only once a
        // session has started.
        if (!isFirst) {
            startNotify()
        }
    }

    /**
     * The timer is created on the first start and resumed afterwards, so elapsed seconds carry on
     * across pauses.
     */
    private fun startTimer() {
        if (mTimer == null) {
            mTimer = CountTimer(object : TimerCallback {
                override fun onTimeChanged(seconds: Int) {
                    // The callback switches to the UI thread before it touches views and
                    // currentDuration.
                    runOnUiThread {
                        currentDuration = seconds
                        vb.tvTime.text = StringUtils.getDurationString(seconds)
                    }
                }
            })
            mTimer?.start()
        } else {
            mTimer?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus()
        stopNotify()
    }

    /**
     * State -1 ends the session only when neither manager has power; state 1 is a data update, and
     * other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PowerStatusData) {
        when (event.state) {
            -1 -> {
                if (!BlePower1Manager.hasPower() && !BlePower2Manager.hasPower()) {
                    running = false
                    mTimer?.pause()
                    uploadData()
                }
            }
            1 -> {
                // Each event's calorie value is added to the total; the display is formatted to 0
                // decimals and then truncated to an Int.
                currentCalorie += event.calorie
                vb.tvCalorie.text = FloatUtils.formatFloat(currentCalorie, 0).toInt().toString()
                // With two devices reporting separate counts, the higher one wins; for example, 5
                // from one and 3 from the other shows 5.
                if (event.times > currentTimes){
                    currentTimes = event.times
                    vb.tvTimes.text = currentTimes.toString()
                }
                // The weight comes from device 1 whenever it has power, otherwise from device 2,
                // so the other device's reports never overwrite it.
                if (BlePower1Manager.hasPower()) {
                    if (event.number == 1) {
                        currentWeight = event.weight
                    }
                } else if (BlePower2Manager.hasPower()) {
                    if (event.number == 2) {
                        currentWeight = event.weight
                    }
                }
                updateWeightViews()
                refreshLine(event.number, event.distance)
            }
        }
    }

    override fun bindLayout(): View {
        vb = ActivityFreePowerBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        setBars()
        vm = ViewModelProvider(this)[TrainingVM::class.java]
        vm.init(this)
        // Both devices powered gives "Left-Right Mode"; one or none gives "Unilateral Mode".
        vb.tvMode.text =
            if (BlePower1Manager.hasPower() && BlePower2Manager.hasPower()) "Left-Right Mode" else "Unilateral Mode"
        vb.btnFinish.setClickWithTrigger {
            showStopTip()
        }
        vb.btnAdd.setClickWithTrigger {
            // Clamping to 5..30 means the first press from the initial 0 jumps straight to 5: (0 +
            // 1).coerceIn(5, 30) = 5.
            currentWeight = (currentWeight + 1).coerceIn(5, 30)
            setWeight(currentWeight)
            updateWeightViews()
        }
        vb.btnReduce.setClickWithTrigger {
            currentWeight = (currentWeight - 1).coerceIn(5, 30)
            setWeight(currentWeight)
            updateWeightViews()
        }
        vb.ivStartPause.setClickWithTrigger {
            if (running) {
                running = false
                stopCount()
                mTimer?.pause()
                vb.ivStartPause.setImageResource(R.mipmap.ic_power_start)
            } else {
                // Notifications are requested before counting starts, and only on the very first
                // start.
                if (isFirst) {
                    isFirst = false
                    startNotify()
                }
                startTimer()
                startCount()
                running = true
                vb.ivStartPause.setImageResource(R.mipmap.ic_power_pause)
            }
        }
        updateWeightViews()

        initData()
        lineData()
    }

    private fun initData() {
        // 0..28 is inclusive, so each window gets 29 zeros, one per chart x position.
        for (i in 0..28) {
            power1Len.add(0f)
            power2Len.add(0f)
        }
    }

    private fun startNotify() {
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestPowerData()
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestPowerData()
        }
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
     * Sends start or resume to each powered device with no callback, so the result is not checked.
     */
    private fun startCount() {
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestStartOrResume(null)
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestStartOrResume(null)
        }
    }

    private fun stopCount() {
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.requestPauseOrStop(null)
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.requestPauseOrStop(null)
        }
    }


    /**
     * Back never closes the screen directly; it goes through the same stop confirmation as the
     * finish button.
     */
    override fun onBackPressed() {
        showStopTip()
    }

    private fun showStopTip() {
        val dialog = StopSportTipDialog(this)
        dialog.addCallback(object : TwoBtnCallback {
            // The left button leaves the session unchanged.
            override fun onLeftClick() {

            }

            // Stops counting and notifications and pauses the timer before uploading, so no
            // further events change the totals being sent.
            override fun onRightClick() {
                stopCount()
                stopNotify()
                running = false
                mTimer?.pause()
                uploadData()
            }
        })
        dialog.show()
    }

    /**
     * Calories are truncated to an Int. A null success result closes the screen, a non-null one
     * shows the result dialog, and a failure also closes the screen.
     */
    private fun uploadData() {
        val request = PowerEndSportRequest(
            currentCalorie.toInt(),
            null,
            currentDuration,
            null,
            0,
            currentWeight,
            4,
            currentTimes
        )
        vm.updatePowerEndSport(
            request,
            success = {
                if (it == null) {
                    finish()
                } else {
                    showEndSportDialog(it)
                }
            }, fail = {
                finish()
            }
        )
    }

    /**
     * The dialog's button opens the training record screen and then closes this one.
     */
    private fun showEndSportDialog(endSportEntity: EndSportEntity) {
        val dialog = EndSportWhiteDialog(this, endSportEntity)
        dialog.addCallback(object : OneBtnCallback {
            override fun onClickBtn() {
                //跳转训练记录
                startActivity(Intent(this@FreePowerActivity, StarRecordActivity::class.java))
                finish()
            }
        })
        dialog.show()
    }

    private fun setBars() {
        // The back icon gets status-bar top padding because the status bar does not fit the
        // window; the navigation bar's light setting applies only when hasNav() is true.
        vb.ivBack.addStatusBarTopPadding()
        statusBar {
            fitWindow = false
            light = false
        }
        val hasNav = hasNav()
        navigationBar {
            fitWindow = true
            if (hasNav) {
                light = true
            }
        }
    }

    /**
     * Clamps to 5..30 again and sends the target to each powered device. The results are only
     * logged, so currentWeight is not rolled back on failure.
     */
    private fun setWeight(weight: Int) {
        val setWeight = when {
            weight < 5 -> 5
            weight <= 30 -> weight
            else -> 30
        }
        if (BlePower1Manager.hasPower()) {
            BlePower1Manager.setTargetWeight(setWeight, object : BlePower1Manager.OnPowerCallback {
                override fun onSuccess() {
                    Log.d(TAG, "setTargetWeight onSuccess: $weight")
                }

                override fun onFail(exception: BleException) {
                    Log.d(TAG, "setTargetWeight onFail: ${exception.toString()}")
                }
            })
        }
        if (BlePower2Manager.hasPower()) {
            BlePower2Manager.setTargetWeight(setWeight, object : BlePower2Manager.OnPowerCallback {
                override fun onSuccess() {
                    Log.d(TAG, "setTargetWeight onSuccess: $weight")
                }

                override fun onFail(exception: BleException) {
                    Log.d(TAG, "setTargetWeight onFail: ${exception.toString()}")
                }
            })
        }
    }


    private fun updateWeightViews() {
        vb.tvWeight.text = "${currentWeight}kg"
        // At the limits the matching button is disabled: at 5 or below (including the initial 0)
        // reduce is off, and at 30 or above add is off.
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

    /**
     * Device numbers other than 1 or 2 leave both windows unchanged, but the chart is still
     * rebuilt and redrawn on every event.
     */
    private fun refreshLine(number: Int, distance: Float) {
        if (number == 1) {
            power1Len.removeAt(0)
            power1Len.add(distance)
        }
        if (number == 2) {
            power2Len.removeAt(0)
            power2Len.add(distance)
        }
        val data = createLineData()
        vb.table.data = data
        vb.table.invalidate()
    }


    /**
     * Each sample's list index becomes its x value, so the 29 samples run from x 0 to 28; device 1
     * is drawn red and any other number blue.
     */
    private fun getLineDataSet(number: Int, list: List<Float>): LineDataSet {
        val values = mutableListOf<Entry>()
        for (i in list.indices) {
            val value = list[i]
            values.add(Entry(i.toFloat(), value))
        }
        val lineDataSet = LineDataSet(values, "")
        lineDataSet.color = if (number == 1) {
            // left
            Color.parseColor("#FFCF2121")
        } else {
            // right
            Color.parseColor("#FF4F9AF0")
        }
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.lineWidth = 3f
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        return lineDataSet
    }

    /**
     * Sets up the chart once, with no legend, description, zoom or right axis; refreshLine later
     * only swaps the data.
     */
    private fun lineData() {
        val chartData = createLineData()
        vb.table.apply {
            legend.isEnabled = false
            description.isEnabled = false
            setDrawGridBackground(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.textSize = 12f
            xAxis.textColor = Color.BLACK
            xAxis.axisLineColor = Color.TRANSPARENT
            // X labels are blanked, so only the curve's shape shows over time.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return ""
                }
            }
            axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            axisLeft.gridColor = Color.parseColor("#0A000000")
            axisLeft.gridLineWidth = 1f
            axisLeft.axisLineColor = Color.TRANSPARENT
            // Forcing 4 labels over a fixed 0..150 range gives 0, 50, 100 and 150, which the
            // formatter shows as "0", "50cm", "100cm" and "150cm".
            axisLeft.setLabelCount(4, true)
            axisLeft.axisMinimum = 0f
            axisLeft.axisMaximum = 150f
            axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    if (value == 0f) {
                        return "0"
                    }
                    return "${value.toInt()}cm"
                }
            }
            axisLeft.textSize = 14f
            axisLeft.textColor = Color.parseColor("#FFC7C7C9")
            axisRight.isEnabled = false
            setScaleEnabled(false)
            data = chartData
        }
    }

    /**
     * Builds a data set only for each powered device; both are combined when both have power,
     * otherwise the single powered one is used.
     */
    private fun createLineData(): LineData {
        var lineDataSet1: LineDataSet? = null
        if (BlePower1Manager.hasPower()) {
            lineDataSet1 = getLineDataSet(1, power1Len)
        }
        var lineDataSet2: LineDataSet? = null
        if (BlePower2Manager.hasPower()) {
            lineDataSet2 = getLineDataSet(2, power2Len)
        }
        val lineData = if (BlePower1Manager.hasPower() && BlePower2Manager.hasPower()) {
            LineData(lineDataSet1, lineDataSet2)
        } else if (BlePower1Manager.hasPower() && !BlePower2Manager.hasPower()) {
            LineData(lineDataSet1)
        } else {
            LineData(lineDataSet2)
        }
        return lineData
    }
}
