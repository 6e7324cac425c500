/*
 * Settings screen that opens the password, survey-answer and goal screens, clears cached media and
 * logs out. initViews builds a LoginVM and registers this activity as its loading listener before
 * wiring the click handlers. Clearing the cache deletes the contents of the music and video
 * directories on the calling thread and then shows a toast. Logout goes through the view model. On
 * success it clears the app's stored basic info and opens the login screen; on failure nothing
 * changes.
 */
package com.pelvitro.android.tuda.ui.mine.setting

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivitySettingBinding
import com.pelvitro.android.tuda.ui.login.LoginActivity
import com.pelvitro.android.tuda.utils.FileUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM

class SettingActivity : BaseTitleBarActivity(), LoadingListener {
    private lateinit var vb: ActivitySettingBinding
    private lateinit var vm: LoginVM

    override fun bindLayout(): View {
        vb = ActivitySettingBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "Setting"
    }

    override fun initViews() {
        // The view model must be created and initialised before any click handler can reach
        // doLogout.
        vm = ViewModelProvider(this).get(LoginVM::class.java)
        vm.init(this)
        vb.sivModifyPSW.setOnClickListener {
            startActivity(Intent(this, ModifyPasswordActivity::class.java))
        }
        vb.sivMyResearch.setOnClickListener {
            startActivity(Intent(this, MyResearchActivity::class.java))
        }
        vb.sivGoal.setOnClickListener {
            startActivity(Intent(this, GoalActivity::class.java))
        }
        vb.sivClearCache.setOnClickListener {
            // clearCache finishes before the toast appears, and "Done" is shown whether or not
            // either directory existed.
            clearCache()
            toast("Done")
        }
        vb.btnLogout.setClickWithTrigger {
            doLogout()
        }
    }

    private fun clearCache() {
        val musicDir = FileUtils.getMusicDir(this)
        val videoDir = FileUtils.getVideoDir(this)
        // Each directory is emptied only when it exists and is a directory, so a missing path is
        // skipped instead of being passed to deleteDirectoryContents.
        if (musicDir.exists() && musicDir.isDirectory) {
            FileUtils.deleteDirectoryContents(musicDir)
        }
        if (videoDir.exists() && videoDir.isDirectory) {
            FileUtils.deleteDirectoryContents(videoDir)
        }
    }

    private fun doLogout() {
        vm.logout(object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                // Stored basic info is cleared before the login screen opens, so that screen
                // starts without the old user's data.
                TudaApp.updateBasicInfo(null)
                LoginActivity.startLogin(this@SettingActivity)
            }

            // A failed logout is ignored: no message is shown and the user stays on this screen,
            // still logged in.
            override fun onFail(msg: String) {
            }

        })
    }

    override fun showLoadingDialog() {
        showLoading("")
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
