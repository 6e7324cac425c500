/*
 * Collects a display name and a gender choice after login, sends them through LoginVM, and on
 * success copies them into the app's cached user info before opening HomeActivity. initViews
 * creates the view model, preselects male and wires the three gender rows plus the back and done
 * buttons. freshView keeps the gender field and each row's selected state, colour and weight in
 * step. The activity passes itself to the view model and implements LoadingListener by forwarding
 * to the base class loading calls.
 */
package com.pelvitro.android.tuda.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseFullActivity
import com.pelvitro.android.common.utils.ToastUtils
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivityLoginInfoBinding
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM

class LoginInfoActivity : BaseFullActivity(), LoadingListener {

    private lateinit var vb: ActivityLoginInfoBinding
    private lateinit var vm: LoginVM

    // 0 = other, 1 = female, 2 = male
    private var gender = -1

    companion object {
        /**
         * Launches with the caller's context and adds no flags or extras.
         */
        fun startActivity(context: Context){
            context.startActivity(Intent(context, LoginInfoActivity::class.java))
        }
    }

    override fun bindLayout(): View {
        vb = ActivityLoginInfoBinding.inflate(layoutInflater)
        setBlackTheme()
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[LoginVM::class.java]
        vm.init(this)
        // Male (2) is preselected before any listener is set, so gender is already 0..2 by the
        // time doDone can run.
        freshView(2)
        vb.ivBack.setOnClickListener { finish() }
        vb.clMale.setOnClickListener { freshView(2) }
        vb.clFemale.setOnClickListener { freshView(1) }
        vb.clOther.setOnClickListener { freshView(0) }
        vb.btnDone.setOnClickListener { doDone() }
    }

    private fun doDone(){
        val name = vb.etName.text.toString()
        // Only a zero-length name is rejected; a name made of spaces passes TextUtils.isEmpty and
        // is sent unchanged.
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast("Please enter name")
            return
        }
        // The cached user is updated and HomeActivity opened only when getUserInfo returns
        // non-null; if it returns null, success leaves the user on this screen.
        vm.updateUserInfoLogin(name, gender, object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                TudaApp.getUserInfo()?.apply {
                    // The label picks the activity's gender field, the same value that was sent in
                    // the request, rather than a member of the user object.
                    this.sex = this@LoginInfoActivity.gender
                    this.userName = name
                    TudaApp.updateBasicInfo(this)
                    jumpToMain()
                }
            }
            override fun onFail(msg: String) {
            }
        })
    }

    private fun freshView(gender: Int){
        // Returns before restyling when the choice is unchanged, e.g. tapping the already selected
        // male row does nothing.
        if(this.gender == gender){
            return
        }
        this.gender = gender
        // Each branch sets all three rows: the chosen one selected, white and bold, the other two
        // unselected, white_alpha_70 and normal. A value outside 0..2 would still change gender
        // but restyle no view.
        when(gender){
            0 -> {
                vb.clMale.isSelected = false
                vb.tvMale.setTextColor(resources.getColor(R.color.white_alpha_70))
                vb.tvMale.setTypeface(null, Typeface.NORMAL)
                vb.clFemale.isSelected = false
                vb.tvFemale.setTextColor(resources.getColor(R.color.white_alpha_70))
                vb.tvFemale.setTypeface(null, Typeface.NORMAL)
                vb.clOther.isSelected = true
                vb.tvOther.setTextColor(resources.getColor(R.color.white))
                vb.tvOther.setTypeface(null, Typeface.BOLD)
            }
            1 -> {
                vb.clMale.isSelected = false
                vb.tvMale.setTextColor(resources.getColor(R.color.white_alpha_70))
                vb.tvMale.setTypeface(null, Typeface.NORMAL)
                vb.clFemale.isSelected = true
                vb.tvFemale.setTextColor(resources.getColor(R.color.white))
                vb.tvFemale.setTypeface(null, Typeface.BOLD)
                vb.clOther.isSelected = false
                vb.tvOther.setTextColor(resources.getColor(R.color.white_alpha_70))
                vb.tvOther.setTypeface(null, Typeface.NORMAL)
            }
            2 -> {
                vb.clMale.isSelected = true
                vb.tvMale.setTextColor(resources.getColor(R.color.white))
                vb.tvMale.setTypeface(null, Typeface.BOLD)
                vb.clFemale.isSelected = false
                vb.tvFemale.setTextColor(resources.getColor(R.color.white_alpha_70))
                vb.tvFemale.setTypeface(null, Typeface.NORMAL)
                vb.clOther.isSelected = false
                vb.tvOther.setTextColor(resources.getColor(R.color.white_alpha_70))
                vb.tvOther.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    private fun jumpToMain(){
        HomeActivity.startHome(this)
    }

    override fun showLoadingDialog() {
        showLoading("")
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
