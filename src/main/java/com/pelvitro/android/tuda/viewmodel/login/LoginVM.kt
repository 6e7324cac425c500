/*
 * Handles sign-in, sign-up, password reset, profile updates, logout and the country list. Each
 * method first checks its inputs; the first check that fails shows a toast and returns, so the
 * callback is never called in that case. If the checks pass, it turns a request object into a JSON
 * string with Gson and builds a suspend lambda. That lambda calls the matching ApiClient endpoint,
 * using an ApiHelper signature and a request body made from that same string. The lambda then goes
 * to loadHttp from BaseViewModel, which passes the success value or the failure message on to the
 * caller's callback or functions.
 */
package com.pelvitro.android.tuda.viewmodel.login

import android.text.TextUtils
import com.google.gson.Gson
import com.pelvitro.android.common.utils.ToastUtils
import com.pelvitro.android.tuda.model.request.ForgetPswRequest
import com.pelvitro.android.tuda.model.request.LoginRequest
import com.pelvitro.android.tuda.model.request.PageRequest
import com.pelvitro.android.tuda.model.request.RegisterRequest
import com.pelvitro.android.tuda.model.request.SendEmailRequest
import com.pelvitro.android.tuda.model.request.ThirdLoginRequest
import com.pelvitro.android.tuda.model.request.UserInfoUpdateRequest
import com.pelvitro.android.tuda.model.result.CountryInfo
import com.pelvitro.android.tuda.model.result.SendEmailResponse
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.BaseViewModel
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no fields of its own, so the calls share no state here apart from whatever BaseViewModel
 * keeps.
 */
class LoginVM : BaseViewModel() {

    /**
     * Checks the email format first and then checks that the password is not empty; the password's
     * length and content are not checked.
     */
    fun login(
        account: String, psw: String,
        callback: RequestCallback<UserInfo>
    ) {

        if (!StringUtils.isEmailValid(account)) {
            ToastUtils.showToast("Invalid email")
            return
        }

        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast("Invalid password")
            return
        }
        val body = LoginRequest(account, psw)
        // The same JSON string is used for both the signature and the request body, so the two
        // always come from the same serialized text.
        val rawString = Gson().toJson(body)


        // This lambda does not run when it is declared; loadHttp receives it and decides when to
        // run it.
        val call: suspend CoroutineScope.() -> BaseResult<UserInfo> = {
            ApiClient.getAppApi()
                .login(ApiHelper.getLoginSign(rawString), ApiHelper.requestBody(rawString))
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            }
        )
    }

    /**
     * Neither type nor token is checked here; empty values are sent to the server as they are.
     */
    fun thirdLogin(
        type: Int, token: String,
        callback: RequestCallback<UserInfo>
    ) {

        val body = ThirdLoginRequest(type, token)
        val rawString = Gson().toJson(body)

        val call: suspend CoroutineScope.() -> BaseResult<UserInfo> = {
            ApiClient.getAppApi()
                .thirdAppLogin(ApiHelper.getThirdLoginSign(rawString), ApiHelper.requestBody(rawString))
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            }
        )
    }

    /**
     * Same as the overload above, except the country is added to ThirdLoginRequest. It calls the
     * same endpoint with the same sign helper.
     */
    fun thirdLogin(
        type: Int, token: String, country: String,
        callback: RequestCallback<UserInfo>
    ) {

        val body = ThirdLoginRequest(type, token, country)
        val rawString = Gson().toJson(body)

        val call: suspend CoroutineScope.() -> BaseResult<UserInfo> = {
            ApiClient.getAppApi()
                .thirdAppLogin(ApiHelper.getThirdLoginSign(rawString), ApiHelper.requestBody(rawString))
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            }
        )
    }

    /**
     * The checks run in this order: email, password, confirm password, equality, country. Only the
     * first failure is shown. For example, a valid email with psw "a" and pswConfirm "" shows
     * "Please enter confirm password", and the equality check is never reached.
     */
    fun register(
        account: String, psw: String, pswConfirm: String, country: String,
        callback: RequestCallback<UserInfo>
    ) {

        if (!StringUtils.isEmailValid(account)) {
            ToastUtils.showToast("Invalid email")
            return
        }

        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast("Please enter password")
            return
        }
        if (TextUtils.isEmpty(pswConfirm)) {
            ToastUtils.showToast("Please enter confirm password")
            return
        }
        // Kotlin's != compares string content, so two separate strings with the same characters
        // pass this check.
        if (psw != pswConfirm) {
            ToastUtils.showToast("Passwords are not same")
            return
        }
        if (TextUtils.isEmpty(country)) {
            ToastUtils.showToast("Please Choose A Country")
            return
        }

        // Only psw goes into the request; pswConfirm is used solely for the local equality check.
        val body = RegisterRequest(account, psw, country)
        val rawString = Gson().toJson(body)

        val call: suspend CoroutineScope.() -> BaseResult<UserInfo> = {
            ApiClient.getAppApi()
                .registerUser(ApiHelper.getRegisterUserSign(rawString), ApiHelper.requestBody(rawString))
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            }
        )
    }

    fun sendEmail(
        email: String,
        callback: RequestCallback<SendEmailResponse>
    ) {

        if (!StringUtils.isEmailValid(email)) {
            ToastUtils.showToast("Invalid email")
            return
        }

        val body = SendEmailRequest(email)
        val rawString = Gson().toJson(body)

        val call: suspend CoroutineScope.() -> BaseResult<SendEmailResponse?> = {
            ApiClient.getAppApi().sendEmail(ApiHelper.getSendEmailSign(rawString), ApiHelper.requestBody(rawString))
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            }
        )
    }

    /**
     * raCode is checked before anything else, so an empty raCode shows the expired-code toast even
     * when the email and password fields are also empty.
     */
    fun retrievePassword(
        account: String, code: String, psw: String,
        pswConfirm: String, raCode: String,
        callback: RequestCallback<Any>
    ) {

        if (TextUtils.isEmpty(raCode)) {
            ToastUtils.showToast("Verify code is expired, please retry")
            return
        }

        if (!StringUtils.isEmailValid(account)) {
            ToastUtils.showToast("Invalid email")
            return
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("Please enter verify code")
            return
        }

        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast("Please enter new password")
            return
        }
        if (TextUtils.isEmpty(pswConfirm)) {
            ToastUtils.showToast("Please enter confirm password")
            return
        }
        if (psw != pswConfirm) {
            ToastUtils.showToast("Passwords are not same")
            return
        }

        // Unlike register, this request carries both psw and pswConfirm, as well as code and
        // raCode.
        val body = ForgetPswRequest(account, code, psw, pswConfirm, raCode)
        val rawString = Gson().toJson(body)

        val call: suspend CoroutineScope.() -> BaseResult<Any?> = {
            ApiClient.getAppApi()
                .retrievePassword(ApiHelper.getRetrievePasswordSign(rawString), ApiHelper.requestBody(rawString))
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            }
        )
    }

    /**
     * There is no validation here; name and gender may be null. With Gson's default settings, null
     * fields are left out of the JSON, so a null name sends only the sex value.
     */
    fun updateUserInfoLogin(
        name: String?, gender: Int?,
        callback: RequestCallback<Any>
    ) {

        // Named arguments let this call set only sex and userName, leaving the other
        // UserInfoUpdateRequest fields at their defaults.
        val body = UserInfoUpdateRequest(sex = gender, userName = name)
        val rawString = Gson().toJson(body)

        val call: suspend CoroutineScope.() -> BaseResult<Any?> = {
            ApiClient.getAppApi()
                .updateUser(ApiHelper.getUpdateUserSign(rawString), ApiHelper.requestBody(rawString))
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            }
        )
    }

    /**
     * Uses the same updateUser endpoint and sign helper as updateUserInfoLogin, but sets only
     * avatarUrl.
     */
    fun updateUserAvatar(
        avatar: String,
        callback: RequestCallback<Any>
    ) {
        val body = UserInfoUpdateRequest(avatarUrl = avatar)
        val rawString = Gson().toJson(body)

        val call: suspend CoroutineScope.() -> BaseResult<Any?> = {
            ApiClient.getAppApi()
                .updateUser(ApiHelper.getUpdateUserSign(rawString), ApiHelper.requestBody(rawString))
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            }, {
                callback.onFail(it)
            }
        )
    }

    /**
     * Sends no request body, and its sign helper takes no JSON string, so the signature does not
     * depend on any payload.
     */
    fun logout(
        callback: RequestCallback<Any>
    ) {
        val call: suspend CoroutineScope.() -> BaseResult<Any?> = {
            ApiClient.getAppApi().logout(ApiHelper.getLogoutSign())
        }

        loadHttp(
            call,
            {
                callback.onSuccess(it)
            },
            {
                callback.onFail(it)
            }
        )
    }

    /**
     * Uses plain functions instead of a RequestCallback. fail defaults to a no-op, so a caller
     * that leaves it out ignores failures without any notice.
     */
    fun getCountries(success: (List<CountryInfo>?) -> Unit, fail: (String) -> Unit = {}) {
        // Makes one request built from PageRequest(0, 1000); no further pages are asked for.
        val body = PageRequest(0, 1000)
        val rawString = Gson().toJson(body)
        // Here the signature comes from ApiHelper.getCountries, which takes the same JSON string
        // that becomes the body.
        val call: suspend CoroutineScope.() -> BaseResult<List<CountryInfo>> =
            {
                ApiClient.getAppApi()
                    .getCountries(ApiHelper.getCountries(rawString), ApiHelper.requestBody(rawString))
            }

        loadHttp(
            call,
            { success(it) },
            { fail(it) }
        )
    }
}
