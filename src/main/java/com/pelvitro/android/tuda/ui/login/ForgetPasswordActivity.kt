/*
 * A password-reset screen: the user asks for a code by email, then sends email, code, new password
 * and confirmation to reset the password. It also offers Google sign-in and routes the user by the
 * backend's reply. doSendEmail stores raCode from the reply, and doModifyPsw later sends it with
 * the form fields, so a code must have been sent before a reset can match it. The Google path runs
 * from the click check, through the launcher result and handleAccount, to doThirdLogin,
 * dealThirdResult and dealResult.
 */
package com.pelvitro.android.tuda.ui.login

import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.pelvitro.android.common.activity.BaseFullActivity
import com.pelvitro.android.common.kotlins.countDown
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivityForgetPasswordBinding
import com.pelvitro.android.tuda.model.result.SendEmailResponse
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM
import com.pelvitro.android.tuda.views.SlideToAnswerView

class ForgetPasswordActivity : BaseFullActivity(), LoadingListener {


    /**
     * Set in initViews and given this activity, which implements LoadingListener through
     * showLoadingDialog and hideLoadingDialog.
     */
    private lateinit var vm: LoginVM
    private lateinit var vb: ActivityForgetPasswordBinding
    //raCode email result code
    private var raCode = ""
    private val CODE_SIGN_IN_GOOGLE = 0x10
    private val CODE_SIGN_IN_FACEBOOK = 0x11

    override fun bindLayout(): View {
        // vb is assigned here, and every other method reads it, so this must run before any of
        // them.
        vb = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setBlackTheme()
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[LoginVM::class.java]
        vm.init(this)

        vb.ivBack.setOnClickListener { finish() }

        vb.btnSendCode.setClickWithTrigger {
            doSendEmail()
        }

        //点击谷歌
        vb.ivGoogle.setOnClickListener {
            // Only a SUCCESS result starts Google sign-in; any other code goes to the recovery
            // branch.
            val code = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this)
            if (code == ConnectionResult.SUCCESS) {
                val signInIntent = mGoogleSignInClient.signInIntent
                googleLoginLauncher.launch(signInIntent)
            } else {
                // Asks Play services to become available, and shows the system error dialog only
                // for errors the user can resolve, with request code 200.
                GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
                if (GoogleApiAvailability.getInstance().isUserResolvableError(code)) {
                    val resultCode = 200 //resultCode>0 就是requestCode
                    val dialog =
                        GoogleApiAvailability.getInstance().getErrorDialog(this, code, resultCode)
                    dialog?.show()
                }
            }
        }
        //点击FB
        vb.ivFB.setOnClickListener {
        }


        //修改密码
        vb.btnLogin.setClickWithTrigger { doModifyPsw() }

        //滑动验证
        vb.slideLogin.setOnSlideToAnswerListener(object : SlideToAnswerView.SlideCallback {
            // Completing the slide runs the same reset request as the login button.
            override fun onSuccess() {
                doModifyPsw()
            }
        })

        // The ID token asked for here is what doThirdLogin needs, and requestEmail supplies the
        // email passed along with it.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        // mGoogleSignInClient is lateinit and the Google click reads it, so it must be assigned
        // here before any tap.
        mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions)

    }

    /**
     * 发送验证码 Send Verification Code
     */
    private fun doSendEmail() {
        // The raw field text goes to vm.sendEmail with no check done in this screen.
        val email = vb.etEmail.text.toString()
        vm.sendEmail(email, object : RequestCallback<SendEmailResponse> {
            override fun onSuccess(data: SendEmailResponse?) {
                if (null != data) {
                    // The raCode is kept for doModifyPsw, and the 60-second countdown starts only
                    // after the code was sent.
                    raCode = data.raCode
                    startTimer()
                } else {
                    toast("Unknown error.")
                }
            }

            override fun onFail(msg: String) {}

        })
    }

    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Registered as a property initializer, during construction, because the Activity Result API
     * needs registration before the activity is started.
     */
    private val googleLoginLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and the catch
            // block below turns that into a toast.
            val account = task.getResult(ApiException::class.java)
            handleAccount(account)
        } catch (e: ApiException) {
            e.printStackTrace()
            LogUtils.e("registerForActivityResult fail: ${e.message}")
            toast("Google login fail")
        }

    }

    private fun handleAccount(account: GoogleSignInAccount?) {
        // A missing or expired account counts as a failed sign-in, and no backend call is made.
        if (null == account || account.isExpired) {
            LogUtils.e("registerForActivityResult account == null")
            toast("Google login fail")
        } else {
            LogUtils.d("account email: ${account.email}")
            // Type 1 marks a Google login in doThirdLogin.
            doThirdLogin(1, account.idToken, account.email)
        }
    }

    private fun handleSignInResult(result: GoogleSignInResult) {
        //处理返回结果
        if (result.isSuccess) {
            //登录成功
            val account = result.signInAccount
            //获取谷歌账号信息
            if (account != null) {//谷歌登陆成功
                val email = account.email
                val token = account.idToken
                doThirdLogin(1, token, email)
            } else {
                toast("Google login fail")
            }
        } else {
            toast("Google login fail")
        }
    }

    /**
     * 第三方登录
     * type = 1：google登录
     */
    private fun doThirdLogin(type: Int, idToken: String?, email: String?) {
        // A null or empty token stops here, which makes the !! on the next call hold.
        if (TextUtils.isEmpty(idToken)) {
            toast("Google login error!")
            return
        }
        vm.thirdLogin(type, idToken!!, object : RequestCallback<UserInfo> {
            override fun onSuccess(data: UserInfo?) {
                dealThirdResult(idToken, email, data)
            }

            override fun onFail(msg: String) {}
        })
    }

    /**
     * 第三方登录返回数据的解析
     */
    private fun dealThirdResult(idToken: String, email: String?, data: UserInfo?) {
        if (null != data) {
            // An account with no country name goes to SelectCountryActivity, carrying the token
            // and email; any other account goes to dealResult.
            if (TextUtils.isEmpty(data.countryEnName)) {
                SelectCountryActivity.startCountry(this, idToken, email)
            } else {
                dealResult(email, data)
            }
        } else {
            toast("Unknown error.")
        }
    }


    /**
     * 登录返回数据的统一解析
     */
    private fun dealResult(email: String?, account: UserInfo?) {
        if (null != account) {
            // For example, state 1 saves the info and opens LoginInfoActivity, state 2 saves it
            // and opens home, and a state such as 0 or 3 only shows a toast.
            when (account.registerFinishState) {
                1 -> {
                    // The Google email is stored as loginAccount before TudaApp.updateBasicInfo
                    // saves the account.
                    account.loginAccount = email
                    TudaApp.updateBasicInfo(account)
                    jumpToGender()
                }
                2 -> {
                    account.loginAccount = email
                    TudaApp.updateBasicInfo(account)
                    jumpToMain()
                }
                else -> {
                    toast("Unknown error.")
                }
            }
        } else {
            toast("Unknown error.")
        }
    }

    /**
     * 去选择性别
     */
    private fun jumpToGender() {
        LoginInfoActivity.startActivity(this)
    }

    private fun jumpToMain() {
        HomeActivity.startHome(this)
    }

    /**
     * 发送验证码倒计时
     */
    private fun startTimer() {
        // The first lambda shows "60" and disables the button, the second shows each remaining
        // count, and the last enables it again with its label.
        countDown(60, {
            vb.btnSendCode.text = "60"
            vb.btnSendCode.isEnabled = false
        }, { time ->
            vb.btnSendCode.text = "$time"
        }, {
            vb.btnSendCode.isEnabled = true
            vb.btnSendCode.text = "Send Verification Code"

        })
    }

    /**
     * 修改密码
     */
    private fun doModifyPsw() {
        // All four fields are read raw and sent together with raCode, and this screen does no
        // check of them.
        val email = vb.etEmail.text.toString()
        val captcha = vb.etCode.text.toString()
        val password = vb.etNewPsw.text.toString()
        val confirmPsw = vb.etConfirmPsw.text.toString()

        //修改密码
        vm.retrievePassword(email, captcha, password, confirmPsw, raCode, object :
            RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                // The screen closes only on success.
                toast("Modify success.")
                finish()
            }

            override fun onFail(msg: String) {
            }

        })
    }

    override fun showLoadingDialog() {
        // showLoading is called with an empty message.
        showLoading("")
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

}
