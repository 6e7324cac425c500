/*
 * Changes the user's password. initViews creates the view model and registers this activity as its
 * loading listener. The complete button sends the email, current password, new password and
 * confirmation to MineVM.updatePassword. On success a toast is shown and the screen closes.
 */
package com.pelvitro.android.tuda.ui.mine.setting

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.databinding.ActivityModifyPasswordBinding
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class ModifyPasswordActivity : BaseTitleBarActivity(), LoadingListener {

    private lateinit var vb: ActivityModifyPasswordBinding
    private lateinit var vm: MineVM

    override fun bindLayout(): View {
        vb = ActivityModifyPasswordBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "Modify Password"
    }

    override fun initViews() {
        vm = ViewModelProvider(this).get(MineVM::class.java)
        vm.init(this)

        vb.btnComplete.setClickWithTrigger { doModify() }
    }

    private fun doModify() {
        // No check is made here, so all four values are passed exactly as typed.
        val email = vb.etEmail.text.toString()
        val oldPsw = vb.etPassword.text.toString()
        val newPsw = vb.etNewPsw.text.toString()
        val confirmPsw = vb.etConfirmPsw.text.toString()
        vm.updatePassword(email, oldPsw, newPsw, confirmPsw, object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                toast("Success")
                finish()
            }

            // On failure the activity does nothing itself, and the screen stays open with the
            // fields as typed.
            override fun onFail(msg: String) {
            }
        })
    }


    /**
     * These forward the view model's loading calls to the base activity's indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
