/*
 * Runs the login screen, which offers two ways in: email/password login, started by either the
 * button or the slide control, and Google sign-in, started through an activity-result launcher.
 * Both paths call LoginVM with a callback. The UserInfo that comes back picks the next screen by
 * its registerFinishState. A Google result with no country name goes to country selection first.
 * initViews assigns the lateinit vm and mGoogleSignInClient, so it must run before any click
 * handler fires.
 */
package com.pelvitro.android.tuda.ui.login

import android.content.Context
import android.content.Intent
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
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivityLoginBinding
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM
import com.pelvitro.android.tuda.views.SlideToAnswerView

/**
 * Implementing LoadingListener means showLoadingDialog and hideLoadingDialog below forward to the
 * base activity's showLoading and hideLoading.
 */
class LoginActivity : BaseFullActivity(), LoadingListener {

    /**
     * vb is assigned here because initViews and every handler dereference it, so bindLayout must
     * run before them.
     */
    override fun bindLayout(): View {
        vb = ActivityLoginBinding.inflate(layoutInflater)

        setBlackTheme()

        return vb.root
    }

    /**
     * Being a property initializer, the launcher is registered while the activity is constructed,
     * before it is started, as the Activity Result API requires.
     */
    private val googleLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which the
                // catch turns into a log line and a toast.
                handleAccount(task.getResult(ApiException::class.java))
            } catch (e: ApiException) {
                e.printStackTrace()
                LogUtils.e("registerForActivityResult fail: ${e.message}")
                toast("Google login fail")
            }
        }

    override fun initViews() {

        vm = ViewModelProvider(this).get(LoginVM::class.java)
        vm.init(this)

        vb.tvRegister.setOnClickListener {
            jumpToRegister()
        }
        vb.ivArrow.setOnClickListener {
            jumpToRegister()
        }

        vb.tvForget.setOnClickListener {
            jumpToForgetPassword()
        }

        vb.ivGoogle.setOnClickListener {
            // Sign-in is only launched when Play services report SUCCESS, so any other status
            // takes the recovery branch instead.
            val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            if (status == ConnectionResult.SUCCESS) {
                val signInIntent = mGoogleSignInClient.getSignInIntent()
                googleLoginLauncher.launch(signInIntent)
            } else {
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                // The availability fix is requested, and a resolvable status also shows the error
                // dialog; a status that cannot be resolved leaves the user with no further
                // feedback.
                googleApiAvailability.makeGooglePlayServicesAvailable(this)
                if (googleApiAvailability.isUserResolvableError(status)) {
                    googleApiAvailability.getErrorDialog(
                        this, status,
                        200
                    )?.show()
                }
            }
        }

        vb.ivFB.setOnClickListener {

        }

        vb.btnLogin.setClickWithTrigger {
            doLogin()
        }

        vb.slideLogin.setOnSlideToAnswerListener(object : SlideToAnswerView.SlideCallback {
            override fun onSuccess() {
                doLogin()
            }
        })


        // Requesting an ID token is what makes account.idToken available later, since doThirdLogin
        // refuses to continue with an empty token.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail().build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    /**
     * The email is captured into a local before the request so the same text can be stored as
     * loginAccount when the result arrives.
     */
    private fun doLogin() {
        val email = vb.etEmail.text.toString()
        vm.login(email, vb.etPSW.text.toString(), object : RequestCallback<UserInfo> {
            override fun onSuccess(data: UserInfo?) {
                dealResult(email, data)
            }

            override fun onFail(msg: String) {

            }

        })
    }

    private fun dealResult(email: String?, data: UserInfo?) {
        if (data != null) {
            // State 1 stores the user and opens the profile screen, state 2 stores the user and
            // opens home, and any other value, or null data, only shows a toast.
            when (data.registerFinishState) {
                1 -> {
                    data.loginAccount = email
                    TudaApp.updateBasicInfo(data)
                    jumpToGender()
                }
                2 -> {
                    data.loginAccount = email
                    TudaApp.updateBasicInfo(data)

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

    private fun handleAccount(account: GoogleSignInAccount?) {
        // An expired account is treated the same as a missing one; for a valid one, type 1 is sent
        // with its token and email.
        if (account != null && !account.isExpired) {
            LogUtils.d("account email: ${account.email}")
            doThirdLogin(
                1,
                account.idToken, account.email
            )
        } else {
            LogUtils.e("registerForActivityResult account == null")
            toast("Google login fail")
        }
    }

    /**
     * Does the same as handleAccount but works on a GoogleSignInResult, checking isSuccess and
     * then the account for null.
     */
    private fun handleSignInResult(result: GoogleSignInResult) {
        if (result.isSuccess) {
            val acct = result.signInAccount
            if (acct != null) {
                doThirdLogin(
                    1,
                    acct.idToken, acct.email
                )
            } else {
                LogUtils.e("handleSignInResult: signInAccount == null")
                toast("Google login fail")
            }
        } else {
            LogUtils.e("handleSignInResult: isSuccess == false->$result")
            toast("Google login fail")
        }
    }

    private fun doThirdLogin(type: Int, idToken: String?, email: String?) {
        // TextUtils.isEmpty is true for both null and "", so the non-null assertion on the next
        // call cannot fail.
        if (TextUtils.isEmpty(idToken)) {
            toast("Google login error!")
            return
        }
        vm.thirdLogin(type, idToken!!, object : RequestCallback<UserInfo> {
            override fun onSuccess(data: UserInfo?) {
                dealThirdResult(idToken, email, data)
            }

            override fun onFail(msg: String) {

            }

        })
    }

    private fun dealThirdResult(idToken: String, email: String?, data: UserInfo?) {
        if (data != null) {
            // An empty countryEnName sends the user to country selection with the token and email,
            // and TudaApp is not updated; otherwise routing follows the same registerFinishState
            // rules as password login.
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
     *跳转到去注册
     */
    private fun jumpToRegister() {
        val intent = Intent(this, RegisterActivity::class.java)
        startActivity(intent)
    }

    /**
     *跳转到忘记密码
     */
    private fun jumpToForgetPassword() {
        val intent = Intent(this, ForgetPasswordActivity::class.java)
        startActivity(intent)
    }

    private fun jumpToGender() {
        LoginInfoActivity.startActivity(this)
    }

    private fun jumpToMain() {
        HomeActivity.startHome(this)
    }

    override fun showLoadingDialog() {
        showLoading("")
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    companion object {

        /**
         * NEW_TASK together with CLEAR_TASK removes every activity already in the task, so Back
         * from the login screen cannot return to earlier screens.
         */
        fun startLogin(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }


    /**
     * Both are lateinit, and reading either before bindLayout or initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: LoginVM
    private lateinit var vb: ActivityLoginBinding

    /**
     * Built in initViews from the Google options, and read only by the Google button handler to
     * get the sign-in intent.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
}
