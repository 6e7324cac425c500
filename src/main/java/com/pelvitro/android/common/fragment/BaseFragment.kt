/*
 * Base fragment giving subclasses a lazily built loading dialog, EventBus registration,
 * PermissionX permission requests, a Bluetooth-enabling flow and a one-shot timeout timer.
 * Subclasses supply their view through bindingView and wire it up in initViews, both run from
 * onCreateView. A lifecycle observer, added in onAttach and removed in onDetach, forwards each
 * lifecycle event to the callback given to registerLifecycle. The timer and the loading dialog
 * share teardown: stopTimeout cancels the timer and hides the dialog, and onDestroyView disposes
 * the timer and drops the dialog.
 */
package com.pelvitro.android.common.fragment

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.permissionx.guolindev.PermissionX
import com.pelvitro.android.common.callback.OnTimerCallback
import com.pelvitro.android.common.dialog.CommonLoadingDialog
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.common.utils.BluetoothUtil
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.common.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {

    /**
     * Only one callback is held; a later registerLifecycle replaces the earlier one, and until one
     * is set events go nowhere.
     */
    private var lifeCallback: LifecycleCallback? = null
    private var mTimeoutDis: Disposable? = null


    private val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        lifeCallback?.onLifeEvent(event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
            }
            Lifecycle.Event.ON_START -> {
            }
            Lifecycle.Event.ON_RESUME -> {
            }
            Lifecycle.Event.ON_PAUSE -> {
            }
            Lifecycle.Event.ON_STOP -> {
            }
            Lifecycle.Event.ON_DESTROY -> {
            }
            else -> {
            }
        }
    }
    /**
     * Registered in a property initializer, so it runs during construction, as
     * registerForActivityResult must be called before the fragment is created. The same launcher
     * serves both the Bluetooth enable request and the location settings screen, so both results
     * arrive here.
     */
    val enableBluetooth =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {

                }
                Activity.RESULT_CANCELED -> {

                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are not used; the subclass builds its own view, and initViews
        // runs only after it exists so lookups in it succeed.
        val view = bindingView()
        initViews()
        return view
    }

    abstract fun autoFresh()

    abstract fun bindingView(): View?

    abstract fun initViews()

    fun registerLifecycle(callback: LifecycleCallback) {
        lifeCallback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Adding it in onAttach means the observer still sees ON_CREATE; adding the same observer
        // again has no effect.
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(lifecycleObserver)
    }


    fun registerEventBus() {
        // The check keeps repeat calls harmless, since EventBus throws when a subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a pending timeout from reaching views that are gone, since activity
        // can still be non-null after the view is destroyed.
        mTimeoutDis?.dispose()
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // Dropping the reference makes the next showLoading build a fresh dialog from the
            // current context.
            loadingDialog = null
        }
    }

    private var loadingDialog: CommonLoadingDialog? = null

    fun showLoading() {
        // Empty text makes the dialog hide its message line.
        showLoading("")
    }

    fun showLoading(content: Int) {
        // Resolves the string resource, then takes the same path as the String overload.
        val text = getString(content)
        showLoading(text)
    }

    fun showLoading(content: String) {
        try {
            // Built on first use and reused afterwards; requireContext throws when the fragment is
            // not attached, and that failure is only logged.
            if (null == loadingDialog) {
                loadingDialog = CommonLoadingDialog.buildDialog(requireContext())
            }
            loadingDialog!!.showLoading(content)
        } catch (e: Exception) {
            LogUtils.e(e.message.toString())
        }
    }

    fun hideLoading() {
        // Dismissing keeps the instance for reuse by the next showLoading; before any showLoading
        // this does nothing.
        if (null != loadingDialog) {
            loadingDialog!!.dismiss()
        }
    }


    /**
     * open Bluetooth
     */
    fun openBluetooth(permissionCallback: PermissionCallback) {
        // When BluetoothUtil.isAndroid12() holds, BLUETOOTH_CONNECT and BLUETOOTH_SCAN are
        // required; otherwise ACCESS_FINE_LOCATION is required and the GPS setting is checked as
        // well.
        if (BluetoothUtil.isAndroid12()) {
            if (!PermissionX.isGranted(requireContext(), android.Manifest.permission.BLUETOOTH_CONNECT) ||
                !PermissionX.isGranted(requireContext(), android.Manifest.permission.BLUETOOTH_SCAN)
            ) {
                requestPermissions(
                    mutableListOf(
                        android.Manifest.permission.BLUETOOTH_CONNECT,
                        android.Manifest.permission.BLUETOOTH_SCAN
                    ), object : PermissionCallback {
                        // permissionCallback is not called on denial. It hears true here only when
                        // the permissions are granted and Bluetooth is already on.
                        override fun onResult(allSuccess: Boolean) {
                            if (allSuccess) {
                                if (!BluetoothUtil.isOpenBluetooth(requireContext())) {
                                    // After this prompt the caller is not notified from this path;
                                    // the result goes only to the enableBluetooth handler.
                                    enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                                    return
                                }
                                permissionCallback.onResult(true)
                            }
                        }
                    }
                )
            } else {
                // With the permissions already held, the flow goes straight to the Bluetooth check
                // and shows the system enable prompt when it is off.
                if (!BluetoothUtil.isOpenBluetooth(requireContext())) {
                    enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                } else {
                    permissionCallback.onResult(true)
                }
            }
        } else {
            if (!PermissionX.isGranted(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                requestPermissions(
                    mutableListOf(
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ), object : PermissionCallback {
                        override fun onResult(allSuccess: Boolean) {
                            if (allSuccess) {
                                // Bluetooth is checked before GPS, so with both off only the
                                // Bluetooth prompt appears.
                                if (!BluetoothUtil.isOpenBluetooth(requireContext())) {
                                    enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                                    return
                                }
                                if (!BluetoothUtil.isGPSOpen(requireContext())) {
                                    showToast("Please open GPS location.")
                                    // Location settings open through the same launcher, so their
                                    // result also lands in the enableBluetooth handler, and
                                    // permissionCallback is not called on this path.
                                    enableBluetooth.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                } else {
                                    permissionCallback.onResult(true)
                                }
                            }
                        }
                    }
                )

            } else {
                // Same order as the granted branch above: Bluetooth first, then GPS, and true only
                // when both are on.
                if (!BluetoothUtil.isOpenBluetooth(requireContext())) {
                    enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    return
                }
                if (!BluetoothUtil.isGPSOpen(requireContext())) {
                    showToast("Please open GPS location.")
                    enableBluetooth.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } else {
                    permissionCallback.onResult(true)
                }
            }
        }
    }

    fun requestPermissions(permission: List<String>, permissionCallback: PermissionCallback) {
        // PermissionX shows a rationale dialog for permissions that can be asked again and a
        // settings dialog for ones denied for good; the granted and denied lists are dropped, so
        // the callback only learns whether every requested permission was granted.
        PermissionX.init(this)
            .permissions(permission)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "Core fundamental are based on these permissions", "OK", "Cancel")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "You need to allow necessary permissions in Settings manually", "OK", "Cancel")
            }
            .request { allGranted, _, _ ->
                permissionCallback.onResult(allGranted)
            }
    }


    fun startTimeoutTimer(callback: OnTimerCallback) {
        // Defaults to a five-second delay.
        startTimeoutTimer(5, callback)
    }

    /**
     * Only the latest timer is held; starting another cancels the earlier one.
     */
    fun startTimeoutTimer(second: Int, callback: OnTimerCallback) {
        mTimeoutDis?.dispose()
        // Keeping the Disposable lets stopTimeout and onDestroyView cancel the task before it
        // runs.
        mTimeoutDis = Schedulers.io()
            .scheduleDirect({
                // The task fires on an io thread, hence the post to the UI thread. Nothing is
                // posted if the fragment is detached when the delay ends.
                activity?.runOnUiThread {
                    callback.onTimeout()
                }
            }, second.toLong(), TimeUnit.SECONDS)
    }

    fun stopTimeout() {
        // Disposing cancels only a task that has not run yet; once the delay has passed and the
        // UI-thread post is queued, onTimeout still runs.
        if (mTimeoutDis != null && !mTimeoutDis!!.isDisposed) {
            mTimeoutDis!!.dispose()
        }
        // Stopping the timer also dismisses the loading dialog, even when no timer was started.
        hideLoading()
    }


    fun showToast(message: String) {
        ToastUtils.showToast(message)
    }

}
