/*
 * Runs a registration screen that signs a user up either by email and password or through Google
 * sign-in, then sends them on according to the server's reply. The email path reads the form and
 * calls vm.register. The Google path checks Play services, launches the sign-in intent, and passes
 * the returned ID token to vm.thirdLogin. Both paths end in dealResult, which stores the user
 * through TudaApp and opens the gender or home screen. The country list is cached in countries;
 * the picked entry is kept in currentCountry and also written to tvCountry.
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
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivityRegisterBinding
import com.pelvitro.android.tuda.model.result.CountryInfo
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.popup.CountryPopup
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM
import com.pelvitro.android.tuda.views.SlideToAnswerView

class RegisterActivity : BaseFullActivity(), LoadingListener {

    private lateinit var vb: ActivityRegisterBinding

    private lateinit var vm: LoginVM

    private lateinit var mGoogleSignInClient: GoogleSignInClient

    private var countries: List<CountryInfo>? = null
    private var currentCountry: CountryInfo? = null

    private val CODE_SIGN_IN_GOOGLE = 0x0010
    private val CODE_SIGN_IN_FACEBOOK = 0x0011

    override fun bindLayout(): View {
        // Assigns vb as a side effect of inflating, so this must have run before initViews or any
        // click handler reads vb.
        return ActivityRegisterBinding.inflate(layoutInflater).also {
            vb = it
            setBlackTheme()
        }.root
    }

    override fun onStart() {
        super.onStart()
        // Refetches the country list each time the screen starts, replacing the cached list. This
        // relies on vm having been set in initViews.
        getCountries(false)
    }

    /**
     * When jump2pop is true, the popup opens only after the list arrives. This lets a tap on the
     * country field work before the first load has finished.
     */
    private fun getCountries(jump2pop: Boolean) {
        vm.getCountries({
            countries = it
            if (jump2pop) {
                showCountryPopup()
            }
        })
    }

    private fun showCountryPopup() {
        // Returns silently with no list to show. The country click handler covers this case by
        // loading first with jump2pop set.
        if (countries == null || countries!!.isEmpty()) {
            return
        }
        val countryPopup =
            CountryPopup(this@RegisterActivity, currentCountry, countries!!)
        countryPopup.addCallback(object : CountryPopup.OnCountryChooseCallback {
            override fun onChoose(countryInfo: CountryInfo) {
                currentCountry = countryInfo
                // Writes the English name into tvCountry, and doRegister sends that displayed text
                // as the country.
                vb.tvCountry.text = countryInfo.countryEnName
            }
        })
        countryPopup.showPopupWindow(vb.clCountry)
    }

    override fun initViews() {
        // Creates vm here, so every handler below and getCountries depend on initViews having run
        // first.
        vm = ViewModelProvider(this)[LoginVM::class.java].also { it.init(this) }
        vb.ivBack.setClickWithTrigger { finish() }
        vb.ivGoogle.setClickWithTrigger {
            // The sign-in intent is launched only when Play services report SUCCESS. Otherwise the
            // user is asked to fix Play services, and a dialog is shown only if the error is one
            // they can resolve.
            val errorCode =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            if (errorCode == ConnectionResult.SUCCESS) {
                val intent = mGoogleSignInClient.signInIntent
                googleLoginLauncher.launch(intent)
            } else {
                GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
                if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
                    val dialog = GoogleApiAvailability.getInstance().getErrorDialog(
                        this,
                        errorCode,
                        200
                    )
                    dialog?.show()
                }
            }
        }
        vb.ivFB.setClickWithTrigger {
        }
        vb.clCountry.setClickWithTrigger {
            // Loads the list and opens the popup once it arrives if nothing is cached yet.
            // Otherwise the popup opens at once.
            if (countries == null || countries!!.isEmpty()) {
                getCountries(true)
            } else {
                showCountryPopup()
            }
        }
        // The button and the slide control both start the same email registration.
        vb.btnLogin.setClickWithTrigger { doRegister() }
        vb.slideLogin.setOnSlideToAnswerListener(object :
            SlideToAnswerView.SlideCallback {
            override fun onSuccess() {
                doRegister()
            }
        })
        // Requests an ID token and the email. doThirdLogin rejects an account whose idToken is
        // empty, so without requestIdToken every Google sign-in would end in its error toast.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private val googleLoginLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            try {
                val task =
                    GoogleSignIn.getSignedInAccountFromIntent(it.data)
                // getResult throws ApiException when sign-in fails or is cancelled, so the catch
                // below shows the failure toast.
                val account = task.getResult(ApiException::class.java)
                handleAccount(account)
            } catch (e: ApiException) {
                e.printStackTrace()
                LogUtils.e("registerForActivityResult fail: " + e.message)
                toast("Google login fail")
            }
        }

    private fun handleAccount(account: GoogleSignInAccount?) {
        // An expired account counts as a failure, the same as a missing one.
        if (account == null || account.isExpired) {
            LogUtils.e("registerForActivityResult account == null")
            toast("Google login fail")
        } else {
            LogUtils.d("account email: " + account.email)
            // Provider 1 is the value this screen sends for Google, both here and in
            // handleSignInResult.
            doThirdLogin(1, account.idToken, account.email)
        }
    }

    private fun handleSignInResult(result: GoogleSignInResult) {
        if (result.isSuccess) {
            val account = result.signInAccount
            if (account != null) doThirdLogin(
                1,
                account.idToken,
                account.email
            ) else toast("Google login fail")
        } else {
            toast("Google login fail")
        }
    }

    private fun doThirdLogin(provider: Int, idToken: String?, email: String?) {
        // TextUtils.isEmpty is true for both null and "". After this check idToken is non-null,
        // which is what the assertion below relies on.
        if (TextUtils.isEmpty(idToken)) {
            toast("Google login error!")
            return
        }
        vm.thirdLogin(provider, idToken!!, object : RequestCallback<UserInfo> {
            override fun onSuccess(userInfo: UserInfo?) {
                dealThirdResult(idToken, email, userInfo)
            }

            override fun onFail(err: String) {
            }

        })
    }

    private fun dealThirdResult(idToken: String?, email: String?, userInfo: UserInfo?) {
        if (userInfo == null) {
            toast("Unknown error.")
            return
        }
        // A user with no country name is sent to SelectCountryActivity, carrying the token and
        // email. Only a user who has a country goes on to dealResult.
        if (TextUtils.isEmpty(userInfo.countryEnName)) {
            // jump to country page
            SelectCountryActivity.startCountry(this, idToken, email)
        } else {
            dealResult(email, userInfo)
        }
    }

    private fun dealResult(email: String?, userInfo: UserInfo?) {
        if (userInfo == null) {
            toast("Unknown error.")
            return
        }
        // State 1 leads to the gender page and state 2 to home; for example, registerFinishState 2
        // saves the user and opens HomeActivity. Before either screen opens, the email is stored
        // as loginAccount and TudaApp is updated. Any other value, including a missing user, only
        // shows a toast.
        when (userInfo.registerFinishState) {
            1 -> {
                // jump to gender page
                userInfo.loginAccount = email
                TudaApp.updateBasicInfo(userInfo)
                jumpToGender()
            }
            2 -> {
                // jump to main
                userInfo.loginAccount = email
                TudaApp.updateBasicInfo(userInfo)
                jumpToMain()
            }
            else -> toast("Unknown error.")
        }
    }

    private fun doRegister() {
        // Reads all four fields as raw text, and the country is whatever tvCountry currently
        // shows. The same email is later stored as loginAccount in dealResult.
        val email = vb.etEmail.text.toString()
        val countryName = vb.tvCountry.text.toString()
        val psw = vb.etPSW.text.toString()
        val confirm = vb.etConfirmPsw.text.toString()
        vm.register(email, psw, confirm, countryName, object : RequestCallback<UserInfo> {
            override fun onSuccess(userInfo: UserInfo?) {
                dealResult(email, userInfo)
            }

            override fun onFail(err: String) {
            }

        })
    }

    private fun jumpToMain() {
        HomeActivity.startHome(this)
    }

    private fun jumpToGender() {
        LoginInfoActivity.startActivity(this)
    }

    /**
     * Meets LoadingListener by showing the base class loading view with an empty message.
     */
    override fun showLoadingDialog() = showLoading("")

    override fun hideLoadingDialog() = hideLoading()

}
