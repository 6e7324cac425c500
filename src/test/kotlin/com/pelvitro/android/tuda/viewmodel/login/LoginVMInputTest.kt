/*
 * Checks that LoginVM's login, register, sendEmail and retrievePassword reject bad input before
 * any request. Each bad call must raise a specific toast and leave the loading listener untouched.
 * The RequestCallback must never be called. After the register attempts, the backend must hold no
 * users.
 */
package com.pelvitro.android.tuda.viewmodel.login

import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * LoginVM refuses bad input before any request: the user sees why, no request starts (loadHttp shows its
 * loading dialog first thing), the callback stays silent and the backend stores no account.
 */
class LoginVMInputTest : AppTest() {

    /**
     * Counts showLoadingDialog calls, which stand for request starts. Any value above zero means a
     * request began.
     */
    private var requests = 0
    private val answers = mutableListOf<String>()

    /**
     * JUnit creates a new test instance for each test method, so this view model and both counters
     * start fresh every time.
     */
    private val vm = LoginVM().apply {
        init(object : LoadingListener {
            override fun showLoadingDialog() { requests++ }
            override fun hideLoadingDialog() {}
        })
    }

    /**
     * Records any answer from the view model. The tests expect this list to stay empty, because
     * refused input must not reach onFail or onSuccess either.
     */
    private fun <T> callback() = object : RequestCallback<T> {
        override fun onFail(msg: String) { answers += "fail:$msg" }
        override fun onSuccess(data: T?) { answers += "ok" }
    }

    /**
     * Runs one call, lets pending work finish, then checks the latest toast and that requests is
     * still 0. The counter is never reset within a test, so each check also covers every earlier
     * call.
     */
    private fun refused(toast: String, call: () -> Unit) {
        call()
        idle()
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // The failure message names the toast of the step that started a request.
        assertEquals("a request started for \"$toast\"", 0, requests)
    }

    @Test
    fun loginRefusesBadEmailAndEmptyPassword() {
        refused("Invalid email") { vm.login("runner@example", "secret1", callback()) }
        refused("Invalid password") { vm.login("runner@example.com", "", callback()) }

        assertEquals(emptyList<String>(), answers)
    }

    @Test
    fun registerRefusesEachMissingOrMismatchedField() {
        // Each call differs from an otherwise valid set of fields in just one field, so each
        // expected toast belongs to a single rule.
        refused("Invalid email") { vm.register("runner.example.com", "secret1", "secret1", "Germany", callback()) }
        refused("Please enter password") { vm.register("runner@example.com", "", "secret1", "Germany", callback()) }
        refused("Please enter confirm password") { vm.register("runner@example.com", "secret1", "", "Germany", callback()) }
        refused("Passwords are not same") { vm.register("runner@example.com", "secret1", "secret2", "Germany", callback()) }
        refused("Please Choose A Country") { vm.register("runner@example.com", "secret1", "secret1", "", callback()) }

        assertEquals(emptyList<String>(), answers)
        // The users collection stays empty because no register call got past validation.
        assertEquals(0, backend.stored("users").size())
    }

    @Test
    fun resetPasswordRefusesEachMissingOrMismatchedField() {
        val mail = "runner@example.com"
        refused("Invalid email") { vm.sendEmail("runner@", callback()) }
        // An empty last argument is refused with the expiry message even though the email, code
        // and both passwords are valid.
        refused("Verify code is expired, please retry") { vm.retrievePassword(mail, "123456", "new1", "new1", "", callback()) }
        refused("Invalid email") { vm.retrievePassword("runner", "123456", "new1", "new1", "AB12", callback()) }
        refused("Please enter verify code") { vm.retrievePassword(mail, "", "new1", "new1", "AB12", callback()) }
        refused("Please enter new password") { vm.retrievePassword(mail, "123456", "", "new1", "AB12", callback()) }
        refused("Please enter confirm password") { vm.retrievePassword(mail, "123456", "new1", "", "AB12", callback()) }
        refused("Passwords are not same") { vm.retrievePassword(mail, "123456", "new1", "new2", "AB12", callback()) }

        assertEquals(emptyList<String>(), answers)
    }
}
