/*
 * Finishes a third-party sign-in by having the user pick a country. The screen starts with an
 * email and an ID token, loads the country list on every start and shows it in a popup. It then
 * sends the token and the chosen country name through LoginVM. The register state in the reply
 * decides whether the user goes to LoginInfoActivity or to the home screen. The countries and
 * currentCountry fields are shared by the loader, the popup and the login step.
 */
package com.pelvitro.android.tuda.ui.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseFullActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivitySelectCountryBinding
import com.pelvitro.android.tuda.model.result.CountryInfo
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.popup.CountryPopup
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM

class SelectCountryActivity : BaseFullActivity(), LoadingListener {

    private lateinit var vb: ActivitySelectCountryBinding
    private lateinit var vm: LoginVM

    private var email: String? = null
    private var idToken: String? = null

    override fun bindLayout(): View {
        vb = ActivitySelectCountryBinding.inflate(layoutInflater)
        setBlackTheme()
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[LoginVM::class.java]
        vm.init(this)

        email = intent.getStringExtra("email")
        idToken = intent.getStringExtra("token")

        // Both extras are needed later: the token is sent at login and the email is stored as the
        // login account.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(idToken)) {
            finish()
        }

        // If the onStart fetch has not returned or gave an empty list, a tap fetches again and
        // opens the popup once data arrives; otherwise the popup opens at once.
        vb.clCountry.setClickWithTrigger {
            if(countries == null || countries!!.isEmpty()) {
                getCountries(true)
            } else {
                showCountryPopup()
            }
        }

        vb.btnLogin.setClickWithTrigger {
            doThirdLogin()
        }
    }

    private fun doThirdLogin(){
        // The label text, set only by the popup callback, is the country value sent to the server,
        // so an empty label means nothing has been chosen yet.
        var country = vb.tvCountry.text.toString()
        if(TextUtils.isEmpty(country)) {
            toast("Please Choose A Country")
            return
        }
        // idToken!! depends on the extras check in initViews.
        vm.thirdLogin(1, idToken!!, country, object :
            RequestCallback<UserInfo> {
            override fun onSuccess(data: UserInfo?) {
                dealThirdResult(email, data)
            }

            override fun onFail(msg: String) {

            }
        })
    }

    private fun dealThirdResult(email: String?, data: UserInfo?) {
        if (data == null) {
            toast("Unknown error.")
            return
        }
        // A state of 1 leads to LoginInfoActivity and 2 leads to HomeActivity. Both paths save the
        // email as loginAccount in TudaApp before navigating, and any other value only shows a
        // toast.
        val state: Int = data.registerFinishState
        when (state) {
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
            else -> toast("Unknown error.")
        }
    }

    private fun jumpToMain() {
        HomeActivity.startHome(this)
    }

    private fun jumpToGender() {
        LoginInfoActivity.startActivity(this)
    }

    override fun onStart() {
        super.onStart()
        // This refreshes the list each time the screen becomes visible, with jump=false so the
        // popup never opens without a tap.
        getCountries(false)
    }

    private fun getCountries(jump: Boolean) {
        vm.getCountries({
            countries = it
            if(jump) {
                showCountryPopup()
            }
        })
    }

    /**
     * This is null until the first fetch completes. currentCountry stays null until the user picks
     * an entry.
     */
    private var countries: List<CountryInfo>? = null
    private var currentCountry: CountryInfo? = null
    private fun showCountryPopup() {
        countries?.let {
            if(it.isEmpty()) {
                return
            }

            // The previous pick is passed in as the current selection. Choosing updates both
            // currentCountry and the label that doThirdLogin reads.
            val popup = CountryPopup(this, currentCountry, it)
            popup.addCallback(object : CountryPopup.OnCountryChooseCallback {
                override fun onChoose(value: CountryInfo) {
                    currentCountry = value
                    vb.tvCountry.text = value.countryEnName
                }
            })
            popup.showPopupWindow(vb.clCountry)
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    companion object {
        /**
         * The extra keys must match those read in initViews. Note that idToken comes before email
         * in the parameter list.
         */
        fun startCountry(context: Context, idToken: String?, email: String?) {
            val intent = Intent(context, SelectCountryActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("token", idToken)
            context.startActivity(intent)
        }
    }
}
