/*
 * Runs the launch screen. On every resume it requests the permissions the app needs, then asks the
 * view model for version info and may show an update dialog. After a two-second pause it opens the
 * home screen or the login screen, depending on login state. If permissions are not all granted
 * the screen closes, and a forced update keeps the user at the dialog.
 */
package com.pelvitro.android.tuda.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.pelvitro.android.common.activity.BaseFullScreenActivity
import com.pelvitro.android.common.utils.BluetoothUtil
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivitySplashBinding
import com.pelvitro.android.tuda.model.result.AppVersionModel
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.ui.login.LoginActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.splash.SplashVM
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SplashActivity : BaseFullScreenActivity(), LoadingListener {

    private lateinit var binding: ActivitySplashBinding

    private lateinit var vm: SplashVM

    override fun bindLayout(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The list depends on the Android version: from Android 12, Bluetooth connect and scan are
        // separate runtime permissions, while older versions request fine location instead.
        val permissions = ArrayList<String>()
        if (BluetoothUtil.isAndroid12()) {
            permissions.addAll(mutableListOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.RECORD_AUDIO
            ))
        } else {
            permissions.addAll(mutableListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ))
        }

        requestPermissions(permissions, object : PermissionCallback{
            override fun onResult(allSuccess: Boolean) {
                if (allSuccess) {
                    getAppVersion()
                } else {
                    // When the callback reports failure the activity ends without ever checking
                    // the version.
                    finish()
                }
            }
        })
    }

    override fun initViews() {
        navigationBar {
            setFitWindow(false)
        }
        // The view model receives this activity as its LoadingListener, so its loading calls reach
        // showLoading and hideLoading below; vm must be set before getAppVersion uses it.
        vm = ViewModelProvider(this)[SplashVM::class.java]
        vm.init(this)
    }

    private fun getAppVersion() {
        vm.appVersion({
            // A null result runs neither branch, so no jump is scheduled.
            it?.run {
                if (this.isNeedUpdate == 0) {
                    delayJump()
                } else {
                    val localVersion = this@SplashActivity.packageManager
                        .getPackageInfo(this@SplashActivity.packageName, 0).versionName ?: ""
                    val onlineVersion = this.appVersion
                    // Versions are compared as strings, character by character; for example, 1.2.0
                    // against 1.3.0 shows the dialog, while equal strings go straight on.
                    if (localVersion < onlineVersion) {
                        showUpdateDialog(this)
                    } else {
                        delayJump()
                    }
                }
            }
        }, {
            // The second lambda leads to the same delayed jump as the case where no update is
            // needed.
            delayJump()
        })
    }

    /// 显示更新框
    private fun showUpdateDialog(appData: AppVersionModel) {
        val builder= AlertDialog.Builder(this)
            .setTitle("Update")
            .setCancelable(false)
            .setMessage(appData.updateIntro)
            .setPositiveButton("Sure") { _, _ ->
                startActivity(Intent("android.intent.action.VIEW",
                    Uri.parse(appData.downUrl)))
            }
        // When isForceUpdate is anything other than 0 there is no Cancel button and the dialog
        // cannot be cancelled, so the only action left is the download link.
        if (appData.isForceUpdate == 0) {
            builder.setNegativeButton("Cancel") {_, _ ->
                delayJump()
            }
        }

        val dialog = builder.create()
        dialog.show()
        // The buttons can be fetched only after the dialog is shown, so their all-caps styling is
        // turned off after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isAllCaps = false
    }

    private fun delayJump() {
        // Waits two seconds on the RxJava io scheduler, then checks TudaApp.isLogin() to choose
        // the next screen.
        Schedulers.io().scheduleDirect({
            if (TudaApp.isLogin()) {
                jumpToMain()
            } else {
                jumpToLogin()
            }
        }, 2, TimeUnit.SECONDS)
    }

    private fun jumpToMain() {
        HomeActivity.startHome(this)
    }

    private fun jumpToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
