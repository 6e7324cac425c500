/*
 * Provides a shared base for app screens that tracks each screen in a global activity list, shows
 * one reusable loading dialog and runs a single cancellable timeout. It also walks the user
 * through the runtime permissions, the Bluetooth switch and the location switch needed before
 * scanning. A caller usually calls showLoading, then startTimeoutTimer, and later stopTimeout,
 * which ends the timer and the dialog together. onDestroy dismisses the dialog, disposes the timer
 * and removes the screen from the list, so subclasses that override it must call super.
 */
package com.pelvitro.android.common.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX
import com.pelvitro.android.common.callback.OnTimerCallback
import com.pelvitro.android.common.dialog.CommonLoadingDialog
import com.pelvitro.android.common.utils.ActivityStackUtils
import com.pelvitro.android.common.utils.BluetoothUtil
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.common.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Built lazily on the first showLoading and reused after that; onDestroy sets it back to null.
     */
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Holds at most one pending timeout, because each new start disposes the previous one.
     */
    private var mTimeoutDis: Disposable? = null

    /**
     * Launches both the Bluetooth enable request and the location settings screen; its result
     * handler takes no action for either result.
     */
    val enableBluetooth: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == RESULT_OK){
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Pairs with removeActivity in onDestroy to keep the global list in step with live
        // screens.
        ActivityStackUtils.instance.addActivity(this)
    }


    override fun getResources(): Resources {
        val resources = super.getResources()
        // A fresh Configuration reset to defaults, for example a fontScale of 1, is applied each
        // time resources are read, so the system font size setting does not scale this screen.
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            loadingDialog = null
        }
        // Stops a pending timeout from reaching the UI after the screen is gone.
        mTimeoutDis?.dispose()
        ActivityStackUtils.instance.removeActivity(this)
    }

    fun finishWithAnim() {
        super.finish()
    }

    public fun showLoading() {
        // An empty string asks the dialog for its default content, whatever that is.
        showLoading("")
    }

    public fun showLoading(content: Int) {
        val string = getString(content)
        showLoading(string)
    }

    public fun showLoading(content: String) {
        try {
              if (loadingDialog == null) {
                loadingDialog = CommonLoadingDialog.buildDialog(this)
            }
            // Reuses the same dialog, so repeated calls update one dialog rather than stacking new
            // ones; any exception is only logged.
            loadingDialog!!.showLoading(content)
        } catch (e: Exception) {
            LogUtils.e(e.message.toString())
        }
    }

    public fun hideLoading() {
        // Does nothing if showLoading was never called.
        loadingDialog?.dismiss()
    }

    fun replaceFragment(layoutId: Int, fragment: Fragment) {
        // No back stack entry is added, so Back leaves the screen rather than undoing the replace.
        supportFragmentManager.beginTransaction().replace(layoutId, fragment).commit()
    }

    fun addFragment(layoutId: Int, fragment: Fragment) {
        // The back stack entry is named after the fragment's simple class name, so Back removes
        // the added fragment.
        supportFragmentManager.beginTransaction().add(layoutId, fragment)
            .addToBackStack(fragment.javaClass.simpleName).commit()
    }



    /**
     * On Android 12 and later it needs BLUETOOTH_CONNECT and BLUETOOTH_SCAN. On older versions it
     * needs ACCESS_FINE_LOCATION and GPS turned on. The caller's callback runs only with true, and
     * only when every check already passes.
     */
    fun openBluetooth(permissionCallback: PermissionCallback) {
        if (BluetoothUtil.isAndroid12()) {
            if (!PermissionX.isGranted(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) || !PermissionX.isGranted(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            ) {
                requestPermissions(
                    mutableListOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN,
                    ), object : PermissionCallback {
                        override fun onResult(allSuccess: Boolean) {
                            // If Bluetooth is off, the request to turn it on is launched and the
                            // caller is not notified.
                            if (allSuccess && !BluetoothUtil.isOpenBluetooth(this@BaseActivity)) {
                                enableBluetooth.launch(
                                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                )
                            } else if (allSuccess) {
                                permissionCallback.onResult(true)
                            }
                        }
                    })
            }else{
                if (BluetoothUtil.isOpenBluetooth(this)) {
                    permissionCallback.onResult(true)
                } else {
                    enableBluetooth.launch(
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    )
                }
            }
        } else {
            // Each check stops at the first unmet need: first the permission, then Bluetooth, then
            // GPS.
            if (!PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    object : PermissionCallback {
                        override fun onResult(allSuccess: Boolean) {
                            if (allSuccess) {
                                if (!BluetoothUtil.isOpenBluetooth(this@BaseActivity)) {
                                    enableBluetooth.launch(
                                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                    )
                                } else {
                                    // With Bluetooth on but GPS off, the user is sent to the
                                    // location settings screen.
                                    if (!BluetoothUtil.isGPSOpen(this@BaseActivity)) {
                                        ToastUtils.showToast("Please open GPS location.")
                                        enableBluetooth.launch(
                                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                        )
                                    } else {
                                        permissionCallback.onResult(true)
                                    }
                                }
                            }

                        }

                    })
            } else if (!BluetoothUtil.isOpenBluetooth(this)) {
                enableBluetooth.launch(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                )
            } else {
                if (!BluetoothUtil.isGPSOpen(this)) {
                    ToastUtils.showToast("Please open GPS location.")
                    enableBluetooth.launch(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    )
                } else {
                    permissionCallback.onResult(true)
                }
            }
        }
    }



    /**
     * Shows a reason dialog for denied permissions and offers a path to Settings for permanently
     * denied ones, then reports only whether all were granted.
     */
    fun requestPermissions(permission: MutableList<String>,permissionCallback: PermissionCallback){
        PermissionX.init(this)
            .permissions(permission)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "Core fundamental are based on these permissions",
                    "OK",
                    "Cancel"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "You need to allow necessary permissions in Settings manually",
                    "OK",
                    "Cancel"
                )
            }
            .request{allGranted, grantedList, deniedList ->
                permissionCallback.onResult(allGranted)
            }
    }


    fun startTimeoutTimer(callback: OnTimerCallback) {
        startTimeoutTimer(5, callback)
    }

    /**
     * For example, startTimeoutTimer(callback) waits 5 seconds on an IO thread, then posts
     * onTimeout to the main thread.
     */
    fun startTimeoutTimer(second: Int, callback: OnTimerCallback) {
        // Disposing first means a restart replaces the old countdown instead of firing twice.
        mTimeoutDis?.dispose()
        mTimeoutDis = Schedulers.io().scheduleDirect({
            this.runOnUiThread{
                callback.onTimeout()
            }

        }, second.toLong(), TimeUnit.SECONDS)
    }

    /**
     * Also hides the loading dialog, because timeouts usually guard a loading state.
     */
    fun stopTimeout() {
        mTimeoutDis?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        hideLoading()

    }


    /**
     * Returns true only when checkNB finds a navigation bar and the brand's gesture setting reads
     * 0 (with 0 as the default when it is missing).
     */
    fun hasNav(): Boolean {
        if (checkNB()) {
            // The name of the global setting is chosen by the upper-cased brand, and unknown
            // brands fall back to the same key as HUAWEI.
            if (Settings.Global.getInt(
                    contentResolver,
                    when (Build.BRAND.uppercase()) {
                        "HUAWEI" -> "navigationbar_is_min"
                        "XIAOMI" -> "force_fsg_nav_bar"
                        "VIVO" -> "navigation_gesture_on"
                        "OPPO" -> "navigation_gesture_on"
                        else -> "navigationbar_is_min"
                    }, 0
                ) == 0
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Starts from the framework's config_showNavigationBar flag, and the qemu.hw.mainkeys system
     * property overrides that flag when it is present.
     */
    fun checkNB(): Boolean {
        //0为有，1为无
        val resources: Resources = resources
        val resourceId: Int =
            resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // getIdentifier returns 0 when the resource is missing, and that case is treated as having
        // no navigation bar.
        val hasN = if (resourceId > 0) {
            resources.getBoolean(resourceId)
        } else {
            false
        }
        try {
            // SystemProperties is reached through reflection, and any failure falls through to the
            // resource value.
            val c = Class.forName("android.os.SystemProperties")
            val m = c.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(c, "qemu.hw.mainkeys") as String
            // A value of "1" forces false and "0" forces true. Any other value, including an empty
            // one, keeps hasN.
            if ("1" == navBarOverride) {
                return false
            } else if ("0" == navBarOverride) {
                return true
            }
        } catch (e: java.lang.Exception) {

        }
        return hasN
    }


    fun registerEventBus(){
         // Checking first avoids registering the same subscriber twice.
         if (!EventBus.getDefault().isRegistered(this)){
             EventBus.getDefault().register(this)
         }
    }
    fun unregisterEventBus(){
        // Checking first makes it safe to call when the screen was never registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
