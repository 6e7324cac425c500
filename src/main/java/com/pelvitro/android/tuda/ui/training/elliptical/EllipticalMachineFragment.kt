/*
 * Drives an elliptical trainer screen over BLE through BleEllipticalManager, turning status events
 * posted on EventBus into mode panels, running flags, button states and live metrics. User taps
 * send start, stop, speed, torque, resistance, reverse and program commands to the manager, and
 * stopping first uploads the last reading through TrainingVM. The fragment registers on EventBus
 * in ON_RESUME and unregisters in ON_PAUSE, so events arrive only while it is resumed. Each
 * running-status event schedules one data read 500 ms later, so polling continues only while such
 * events keep arriving, and pausing cancels the pending read.
 */
package com.pelvitro.android.tuda.ui.training.elliptical

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BleEllipticalManager
import com.pelvitro.android.tuda.constants.DeviceType
import com.pelvitro.android.tuda.databinding.FragmentEllipticalMachineBinding
import com.pelvitro.android.tuda.dialog.DeviceConnectTipDialog
import com.pelvitro.android.tuda.dialog.EllipticalDeviceScanDialog
import com.pelvitro.android.tuda.model.EllipticalStatusData
import com.pelvitro.android.tuda.model.request.EllipticalEndSportRequest
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Listens to its own lifecycle through LifecycleCallback and acts as the view model's
 * LoadingListener, so TrainingVM can show and hide this fragment's loading dialog.
 */
class EllipticalMachineFragment : BaseFragment(), LifecycleCallback, LoadingListener {

    companion object {
        /**
         * A new fragment on each access, so no host's views or state pass to the next host.
         */
        val instance: EllipticalMachineFragment get() = EllipticalMachineFragment()
    }

    private val TAG = "EllipticalMachineFragment"

    /**
     * Assigned in bindingView; every view update below needs it, so no method may touch it before
     * the view is created.
     */
    private lateinit var vb: FragmentEllipticalMachineBinding

    /**
     * Created in initViews; autoFresh and uploadData use it and must not run before then.
     */
    private lateinit var vm: TrainingVM

    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Handle to the single pending delayed read, kept so stopTimer can cancel it.
     */
    private var timerDis: Disposable? = null

    /**
     * Passive mode (0), resistance mode (1) and program mode (2) flags; each running-status branch
     * of onEvent sets at most one of them true.
     */
    private var isPMRunning = false

    private var isRMRunning = false

    private var isProgramRunning = false

    // -1 represent the initial mode
    private var currentMode: Int = -1

    private var ellipticalDeviceScanDialog: EllipticalDeviceScanDialog? = null

    /**
     * Registers the lifecycle callback here so that onLifeEvent receives the ON_RESUME and
     * ON_PAUSE events.
     */
    override fun bindingView(): View {
        registerLifecycle(this)
        vb = FragmentEllipticalMachineBinding.inflate(layoutInflater)
        return vb.root
    }

    /**
     * Reloads the device cover image each time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        autoFresh()
    }

    override fun onLifeEvent(even: Lifecycle.Event) {
        when(even){
            Lifecycle.Event.ON_RESUME -> {
                // EventBus throws if a subscriber registers twice, so registration is guarded.
                if(!EventBus.getDefault().isRegistered(this)){
                    EventBus.getDefault().register(this)
                }
                // Refreshes the device header and asks for one reading so the screen matches the
                // device after returning.
                updateDeviceView()
                readData()
            }
            Lifecycle.Event.ON_PAUSE -> {
                if(EventBus.getDefault().isRegistered(this)){
                    EventBus.getDefault().unregister(this)
                }
                // Cancels the pending read so no poll fires while the fragment is paused.
                stopTimer()
            }
            else -> {}
        }
    }

    /**
     * Delivered on the main thread, so each branch may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EllipticalStatusData){
        Log.d(TAG, "onEvent: ${event.state}")
        when(event.state){
            -1 -> {
                updateDeviceView()
                hideLoading()
                stopTimer()
                isPMRunning = false
                isRMRunning = false
                isProgramRunning = false
                updateViewsEnable()
                updateProgramStatus(0)
            }

            0 -> {
                isPMRunning = false
                isRMRunning = false
                isProgramRunning = false
                updateViewsEnable()
                updateProgramStatus(0)
            }

            // freshMode switches the visible panel to the reported mode before the flags are set
            // from currentMode; a mode other than 0, 1 or 2 updates currentMode but leaves every
            // flag unchanged.
            1 -> {
                freshMode(event.mode)
                when(currentMode){
                    0 -> {
                        isPMRunning = true
                        isRMRunning = false
                        isProgramRunning = false
                        // The gear value means speed in modes 0 and 2 and resistance in mode 1.
                        updateSpeedValue(event.gear)
                        updateTorqueValue(event.torque)
                    }

                    1 -> {
                        isRMRunning = true
                        isPMRunning = false
                        isProgramRunning = false
                        updateResistanceValue(event.gear)
                    }

                    2 -> {
                        isPMRunning = false
                        isRMRunning = false
                        isProgramRunning = true
                        updateSpeedValue(event.gear)
                        updateTorqueValue(event.torque)
                    }
                }
                // Runs after the flags are set, so its disabling only affects controls of modes
                // that are not running.
                updateViewsEnable()
                vb.tvMile.text = event.distance.toString()
                vb.tvSpeed.text = event.speed.toString()
                vb.tvCalorie.text = event.calorie.toString()
                vb.tvDuration.text = StringUtils.getTimeString(event.time)
                // Schedules the next read; the loop continues only while state-1 events keep
                // coming.
                startTimer()
            }

            // Shows a loading dialog; state 200 refreshes the header and hides it, state 101 hides
            // it and opens the scan dialog.
            100 -> {
                showLoading("Connecting")
            }

            200 -> {
                updateDeviceView()
                hideLoading()
            }

            101 -> {
                hideLoading()
                showDeviceScanDialog()
            }
        }
    }

    override fun initViews() {
        vm = ViewModelProvider(this).get(TrainingVM::class.java)
        vm.init(this)
        // currentMode starts at -1, so this call is never skipped by freshMode's equality check
        // and always draws the passive panel.
        freshMode(0)
        updateViewsEnable()

        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.resultCode
        }
        // Switching to passive is blocked while resistance mode runs, and switching to resistance
        // is blocked while passive or program mode runs.
        vb.btvPassiveMode.setOnClickListener {
            if(!isRMRunning){
                freshMode(0)
            }
        }
        vb.btvResistanceMode.setOnClickListener {
            if(!isPMRunning && !isProgramRunning){
                freshMode(1)
            }
        }
        vb.ivSpeedReduce.setClickWithTrigger(200) {
            //减速度
            switchSpeed(false)
        }
        vb.ivSpeedAdd.setClickWithTrigger(200) {
            //加速度
            switchSpeed(true)
        }
        vb.ivTorqueAdd.setClickWithTrigger(200){
            //扭矩加
            switchTorque(true)
        }
        vb.ivTorqueReduce.setClickWithTrigger(200){
            //扭矩减
            switchTorque(false)
        }
        vb.ivResistanceAdd.setClickWithTrigger(200){
            //阻力加
            switchResistance(true)
        }
        vb.ivResistanceReduce.setClickWithTrigger(200){
            //阻力减
            switchResistance(false)
        }
        vb.mIvAddDevice.setClickWithTrigger(200) {
            openBle()
        }
        // This button starts mode 0, or stops passive or program mode; uploadData reads lastData,
        // so it runs before the stop command is sent.
        vb.ivPMStart.setClickWithTrigger {
            if(isPMRunning || isProgramRunning){
                uploadData()
                BleEllipticalManager.stopElliptical()
            }else{
                BleEllipticalManager.startElliptical(0, null)
            }
        }
        vb.ivRMStart.setClickWithTrigger {
            if(isRMRunning){
                uploadData()
                BleEllipticalManager.stopElliptical()
            }else{
                BleEllipticalManager.startElliptical(1, null)
            }
        }
        // Each program button passes its number 1 to 5 to startProgram.
        vb.tvP1.setClickWithTrigger {
            startProgram(1)
        }
        vb.tvP2.setClickWithTrigger {
            startProgram(2)
        }
        vb.tvP3.setClickWithTrigger {
            startProgram(3)
        }
        vb.tvP4.setClickWithTrigger {
            startProgram(4)
        }
        vb.tvP5.setClickWithTrigger {
            startProgram(5)
        }
        // Reversing needs a connected device, passive mode running and a last reading to build the
        // command from.
        vb.ivPMReverse.setClickWithTrigger {
            if(BleEllipticalManager.hasElliptical() && isPMRunning){
                BleEllipticalManager.lastData?.let {
                    BleEllipticalManager.setEllipticalReverse(currentMode, it)
                }
            }
        }
    }

    /**
     * A program starts only when nothing is running and a device is connected; the chosen button
     * is highlighted before the start command is sent.
     */
    private fun startProgram(number: Int){
        if(isPMRunning || isRMRunning || isProgramRunning || !BleEllipticalManager.hasElliptical()){
            return
        }
        updateProgramStatus(number)
        BleEllipticalManager.startElliptical(2, number)
    }

    /**
     * Highlights only the button whose number matches; 0 or null clears all five.
     */
    private fun updateProgramStatus(pNumber: Int?){
        vb.tvP1.isSelected = pNumber == 1
        vb.tvP2.isSelected = pNumber == 2
        vb.tvP3.isSelected = pNumber == 3
        vb.tvP4.isSelected = pNumber == 4
        vb.tvP5.isSelected = pNumber == 5
    }

    /**
     * Does nothing when there is no last reading, and both request callbacks are empty, so the
     * result is not shown.
     */
    private fun uploadData(){
        //上传数据
        BleEllipticalManager.lastData?.let {
            Log.d(TAG, "uploadData: $it")
            val request = EllipticalEndSportRequest(
                calorie = it.calorie,
                // remaining time is counted down from 600 s in program mode and 1800 s otherwise
                duration = if(currentMode == 2) (600 - it.time) else (1800 - it.time),
                equipmentCode = BleEllipticalManager.ellipticalDevice?.mac,
                pattern = if(currentMode == 1) 2 else 1,
                setResistance = if(currentMode == 1) it.gear else null,
                speed = it.speed.toFloat(),
                setSpeed = if(currentMode == 1) null else it.gear.toFloat(),
                setTorque = it.torque,
                sportDistance = it.distance,
            )
            vm.updateEllipticalsEndSport(request, {

            }, {

            })
        }
    }

    /**
     * Cancels any pending read first so at most one is scheduled; scheduleDirect runs readData
     * once on an io thread after 500 ms and does not repeat by itself.
     */
    private fun startTimer(){
        stopTimer()
        timerDis = Schedulers.io().scheduleDirect({
            readData()
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * Only disposes; the field keeps the disposed handle, which later checks treat as already
     * stopped.
     */
    private fun stopTimer(){
        timerDis?.let {
            if(!it.isDisposed){
                it.dispose()
            }
        }
    }

    /**
     * Skips the read when no elliptical is connected.
     */
    private fun readData(){
        if(BleEllipticalManager.hasElliptical()){
            BleEllipticalManager.readEllipticalData()
        }
    }

    /**
     * Only acts when every requested permission is granted: a connected device is disconnected,
     * otherwise the connect tip is shown.
     */
    private fun openBle(){
        openBluetooth(object : PermissionCallback{
            override fun onResult(allSuccess: Boolean) {
                if(allSuccess){
                    if(BleEllipticalManager.hasElliptical()){
                        BleEllipticalManager.disconnect()
                        updateDeviceView()
                    }else{
                        showDeviceConnectTip()
                    }
                }
            }
        })
    }

    /**
     * Selected state of the add button and the header text both follow whether a device is
     * connected.
     */
    private fun updateDeviceView(){
        val hasDevice = BleEllipticalManager.hasElliptical()
        if(hasDevice){
            vb.mIvAddDevice.isSelected = true
            vb.mTvDeviceTitle.text = DeviceType.getBleDeviceName(2)
        }else{
            vb.mIvAddDevice.isSelected = false
            vb.mTvDeviceTitle.text = "No Device Connected"
        }
    }

    /**
     * Only the right button connects; the left one just closes the tip.
     */
    private fun showDeviceConnectTip(){
        val dialog = DeviceConnectTipDialog(2, requireContext())
        dialog.addListener(object : DeviceConnectTipDialog.OnClickListener{
            override fun onRightClick() {
                connectElliptical()
            }

            override fun onLeftClick() {
            }
        })
        dialog.show()
    }

    /**
     * With an empty or missing saved address the user must scan; otherwise the saved address is
     * reconnected directly.
     */
    private fun connectElliptical(){
        val mac = PropertyManager.getString("elliptical_address")
        if(TextUtils.isEmpty(mac)){
            showDeviceScanDialog()
        }else{
            BleEllipticalManager.connect(mac, null)
        }
    }

    /**
     * The scan dialog's connect and disconnect callbacks both refresh the device header.
     */
    private fun showDeviceScanDialog(){
        val dialog = EllipticalDeviceScanDialog(requireContext(), layoutInflater)
        this.ellipticalDeviceScanDialog = dialog
        dialog.show(object : EllipticalDeviceScanDialog.OnDeviceCallback{
            override fun onConnected() {
                updateDeviceView()
            }
            override fun onDisconnect() {
                updateDeviceView()
            }
        })
    }

    //阻力
    private fun switchResistance(add: Boolean){
        // Requires tvResistance to hold an integer; its buttons are disabled at 1 and 7, so one
        // step from a shown value in that range stays within 1 to 7.
        if(BleEllipticalManager.hasElliptical()){
            var current = vb.tvResistance.text.toString().toInt()
            current = if(add) (current + 1) else (current - 1)
            updateResistanceValue(current)
            // The new value is sent together with the last reading; without a reading only the
            // display changes.
            BleEllipticalManager.lastData?.let {
                BleEllipticalManager.setEllipticalSpeed(currentMode, current, it)
            }

        }
    }

    /**
     * The text is always set; only button enabling depends on the value, for example 1 disables
     * reduce and 7 disables add.
     */
    private fun updateResistanceValue(resistance: Int){
        if(resistance <= 1){
            vb.tvResistance.text = resistance.toString()
            vb.ivResistanceReduce.isEnabled = false
            vb.ivResistanceAdd.isEnabled = true
        } else if (resistance >= 7){
            vb.tvResistance.text = resistance.toString()
            vb.ivResistanceReduce.isEnabled = true
            vb.ivResistanceAdd.isEnabled = false
        }else{
            vb.tvResistance.text = resistance.toString()
            vb.ivResistanceAdd.isEnabled = true
            vb.ivResistanceReduce.isEnabled = true
        }
    }

    //扭矩
    private fun switchTorque(add: Boolean){
        if(BleEllipticalManager.hasElliptical()){
            // Requires tvTorque to hold an integer; the add and reduce buttons bound steps to 1 to
            // 3.
            var current = vb.tvTorque.text.toString().toInt()
            current = if(add) (current + 1) else (current - 1)
            updateTorqueValue(current)
            BleEllipticalManager.lastData?.let {
                BleEllipticalManager.setEllipticalTorque(currentMode, current, it)
            }
        }
    }

    private fun updateTorqueValue(torque: Int){
        // Torque range is 1 to 3, for example 3 disables add and 2 enables both buttons.
        if(torque <= 1){
            vb.tvTorque.text = torque.toString()
            vb.ivTorqueReduce.isEnabled = false
            vb.ivTorqueAdd.isEnabled = true
        }else if(torque >= 3){
            vb.tvTorque.text = torque.toString()
            vb.ivTorqueAdd.isEnabled = false
            vb.ivTorqueReduce.isEnabled = true
        }else{
            vb.tvTorque.text = torque.toString()
            vb.ivTorqueReduce.isEnabled = true
            vb.ivTorqueAdd.isEnabled = true
        }
    }

    //速度
    private fun switchSpeed(add: Boolean){
        if(BleEllipticalManager.hasElliptical()){
            // Reads the shown speed, so the display is the source of truth for the next step.
            var current = vb.tvPMSpeed.text.toString().toInt()
            current = if(add) (current + 1) else (current - 1)
            updateSpeedValue(current)
            BleEllipticalManager.lastData?.let {
                Log.d(TAG, "set target Speed: $current")
                BleEllipticalManager.setEllipticalSpeed(currentMode, current, it)
            }
        }
    }

    private fun updateSpeedValue(speed: Int){
        // In program mode the speed is only displayed and both speed buttons stay disabled.
        if(currentMode == 2){
            vb.tvPMSpeed.text = speed.toString()
            vb.ivSpeedReduce.isEnabled = false
            vb.ivSpeedAdd.isEnabled = false
        }else{
            // Outside program mode speed is bounded to 1 to 7, for example 1 disables reduce and 7
            // disables add.
            if(speed <= 1){
                vb.tvPMSpeed.text = speed.toString()
                vb.ivSpeedReduce.isEnabled = false
                vb.ivSpeedAdd.isEnabled = true
            } else if (speed >= 7) {
                vb.tvPMSpeed.text = speed.toString()
                vb.ivSpeedAdd.isEnabled = false
                vb.ivSpeedReduce.isEnabled = true
            }else{
                vb.tvPMSpeed.text = speed.toString()
                vb.ivSpeedReduce.isEnabled = true
                vb.ivSpeedAdd.isEnabled = true
            }
        }
    }


    /**
     * Does nothing when the mode is unchanged; modes 0 and 2 show the same passive layout, and any
     * other value only updates currentMode.
     */
    private fun freshMode(mode: Int){
        if(currentMode == mode){
            return
        }
        currentMode = mode
        when(mode){
            0 -> {
                vb.btvPassiveMode.isSelected = true
                vb.btvResistanceMode.isSelected = false
                vb.clPassiveMode.visibility = View.VISIBLE
                vb.llProgram.visibility = View.VISIBLE
                vb.tvTips.visibility = View.VISIBLE
                vb.clResistanceMode.visibility = View.GONE
            }
            1 -> {
                vb.btvPassiveMode.isSelected = false
                vb.btvResistanceMode.isSelected = true
                vb.clPassiveMode.visibility = View.GONE
                vb.llProgram.visibility = View.GONE
                vb.tvTips.visibility = View.GONE
                vb.clResistanceMode.visibility = View.VISIBLE
            }
            2 -> {
                vb.btvPassiveMode.isSelected = true
                vb.btvResistanceMode.isSelected = false
                vb.clPassiveMode.visibility = View.VISIBLE
                vb.llProgram.visibility = View.VISIBLE
                vb.tvTips.visibility = View.VISIBLE
                vb.clResistanceMode.visibility = View.GONE
            }
        }
    }

    /**
     * Only disables controls; re-enabling comes from the update value methods when a running event
     * arrives.
     */
    private fun updateViewsEnable(){
        vb.ivPMStart.isSelected = isPMRunning || isProgramRunning
        vb.ivPMReverse.isEnabled = isPMRunning
        vb.ivRMStart.isSelected = isRMRunning
        if(!isPMRunning && !isProgramRunning){
            vb.ivTorqueReduce.isEnabled = false
            vb.ivTorqueAdd.isEnabled = false
            vb.ivSpeedAdd.isEnabled = false
            vb.ivSpeedReduce.isEnabled = false
        }
        if(!isRMRunning){
            vb.ivResistanceAdd.isEnabled = false
            vb.ivResistanceReduce.isEnabled = false
        }
        // When nothing runs, all four metrics fall back to the default string.
        if(!isPMRunning && !isRMRunning && !isProgramRunning){
            vb.tvMile.text = getString(R.string.default_value)
            vb.tvSpeed.text = getString(R.string.default_value)
            vb.tvCalorie.text = getString(R.string.default_value)
            vb.tvDuration.text = getString(R.string.default_value)
        }
    }

    /**
     * Needs vm, so initViews must have run first; a failed request leaves the current image in
     * place.
     */
    override fun autoFresh() {
        vm.getCoverUrl(4, object : RequestCallback<CoverUrlResponse> {
            override fun onSuccess(data: CoverUrlResponse?) {
                data?.let {
                    GlideUtils.loadCenterCropImage(vb.mIvDevice, it.coverUrl, 18)
                }
            }
            override fun onFail(msg: String) {
            }
        })
    }

    /**
     * Maps the view model's loading callbacks to the fragment's own loading dialog.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
