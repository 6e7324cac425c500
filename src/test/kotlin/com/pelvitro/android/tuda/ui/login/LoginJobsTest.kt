/*
 * Drives the account screens against the test backend. Each test checks both the app's login state
 * in TudaApp and the user record the backend stored. The screens covered are password login,
 * Google sign-in with its country screen, registration, a password reset by mailed code, the
 * first-login profile, a lost session, and the update offer on the splash screen. Small extensions
 * type into and tap views, and user() reads the stored account. Popups are searched window by
 * window with tree, and the Google steps use googleToken, whose payload names account g-42.
 */
package com.pelvitro.android.tuda.ui.login

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.ui.SplashActivity
import com.pelvitro.android.tuda.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/** Account jobs: log in, Google sign-in and its country, register, reset, first-login profile, 401, version. */
class LoginJobsTest : AppTest() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Intent.target() = component!!.className
    /**
     * Each test that reads it creates a single user, so index 0 is that user.
     */
    private fun user(): JsonObject = backend.stored("users")[0].asJsonObject
    /**
     * Null when no toast has shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** A Google id token as the phone hands it over: a JWT naming the Google account and its e-mail. */
    private val googleToken = "e30." + Base64.encodeToString(
        """{"sub":"g-42","email":"bea@gmail.com"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    ) + ".sig"

    /** The views of [root]'s tree, walked by hand (the popup's frame hides its content from findViewById). */
    private fun tree(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /** Waits for the country popup and taps the row of [name]. */
    private fun pickCountry(name: String) {
        // Rows are found by walking every window's views, keeping shown views with id rootView and
        // matching on their tvValue text; idle() then lets the pick reach the screen.
        var row: View? = null
        waitUntil("$name in the country popup") {
            row = WindowManagerGlobal.getInstance().windowViews.flatMap(::tree).filter { it.id == R.id.rootView && it.isShown }
                .firstOrNull { it.findViewById<TextView>(R.id.tvValue).text.toString() == name }
            row != null
        }
        row!!.performClick()
        idle()
    }

    @Test
    fun logInRefusesAWrongPasswordThenOpensTheFirstLoginScreen() {
        signUp("ann@example.com", "secret1")
        // Clearing the stored user leaves the app logged out, so the login screen starts fresh.
        TudaApp.updateBasicInfo(null)
        val login = launch(LoginActivity::class.java)
        login.type(R.id.etEmail, "ann@example.com")
        login.type(R.id.etPSW, "wrong")
        login.click(R.id.btnLogin)
        waitUntil("the refusal") { toast() == "Wrong password" }
        assertFalse(TudaApp.isLogin())

        advance(1000)
        login.type(R.id.etPSW, "secret1")
        login.click(R.id.btnLogin)
        // With the right password the app logs in and moves on to LoginInfoActivity, the
        // first-login screen, keeping the typed account.
        assertEquals(LoginInfoActivity::class.java.name, nextStarted(login).target())
        assertTrue(TudaApp.isLogin())
        assertEquals("ann@example.com", TudaApp.getUserInfo()!!.loginAccount)
    }

    @Test
    fun googleSignInOfANewAccountAsksForTheCountry() {
        val login = launch(LoginActivity::class.java)
        login.click(R.id.ivGoogle)
        // The sign-in intent is kept so the result can be delivered for that request.
        val signIn = nextStarted(login) // Play services' sign-in screen; the phone answers with the chosen account
        // The account is built from JSON carrying googleToken and an expiry one hour from now, in
        // seconds.
        val account = GoogleSignInAccount.zab(
            """{"id":"g-42","tokenId":"$googleToken","email":"bea@gmail.com","obfuscatedIdentifier":"g-42",
                "expirationTime":"${System.currentTimeMillis() / 1000 + 3600}","grantedScopes":[]}"""
        )
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        val next = nextStarted(login)
        assertEquals(SelectCountryActivity::class.java.name, next.target())
        assertEquals(listOf(googleToken, "bea@gmail.com"), listOf(next.getStringExtra("token"), next.getStringExtra("email")))
        // The backend has already stored the new account with an empty country and a thirdKey that
        // joins google: with the account id.
        assertEquals("", user()["countryEnName"].asString)
        assertEquals("google:g-42", user()["thirdKey"].asString)
    }

    @Test
    fun pickingTheCountryAfterGoogleSignInKeepsItAndLogsIn() {
        // Started with the token and e-mail the previous step passes on, so this test needs no
        // earlier sign-in.
        val intent = Intent(app, SelectCountryActivity::class.java).putExtra("token", googleToken).putExtra("email", "bea@gmail.com")
        val screen = launch(SelectCountryActivity::class.java, intent)
        screen.click(R.id.clCountry)
        pickCountry("France")
        assertEquals("France", screen.findViewById<TextView>(R.id.tvCountry).text.toString())
        screen.click(R.id.btnLogin)

        assertEquals(LoginInfoActivity::class.java.name, nextStarted(screen).target())
        assertEquals("France", user()["countryEnName"].asString)
        assertEquals("bea@gmail.com", TudaApp.getUserInfo()!!.loginAccount)
    }

    @Test
    fun registerKeepsTheAccountWithItsCountry() {
        val register = launch(RegisterActivity::class.java)
        register.click(R.id.clCountry)
        pickCountry("Germany")
        register.type(R.id.etEmail, "cleo@example.com")
        register.type(R.id.etPSW, "secret1")
        register.type(R.id.etConfirmPsw, "secret1")
        register.click(R.id.btnLogin)

        assertEquals(LoginInfoActivity::class.java.name, nextStarted(register).target())
        assertEquals(listOf("cleo@example.com", "secret1", "Germany"),
            listOf("loginAccount", "password", "countryEnName").map { user()[it].asString })
        assertTrue(TudaApp.isLogin())
    }

    @Test
    fun resetPasswordWithTheCodeFromTheMail() {
        signUp("ann@example.com", "secret1")
        TudaApp.updateBasicInfo(null)
        val screen = launch(ForgetPasswordActivity::class.java)
        screen.type(R.id.etEmail, "ann@example.com")
        screen.click(R.id.btnSendCode)
        // The button's text turns to 60 once the code has been sent, which starts the countdown.
        waitUntil("the countdown") { screen.findViewById<TextView>(R.id.btnSendCode).text.toString() == "60" }
        // The code is read from the backend's outbox file as the six digits after "verification
        // code is".
        val code = Regex("verification code is (\\d{6})").find(Files.readString(backend.outboxPath()))!!.groupValues[1]

        screen.type(R.id.etCode, code)
        screen.type(R.id.etNewPsw, "fresh22")
        screen.type(R.id.etConfirmPsw, "fresh22")
        screen.click(R.id.btnLogin)
        waitUntil("the reset") { toast() == "Modify success." }
        assertTrue(screen.isFinishing)
        assertEquals("fresh22", user()["password"].asString)
    }

    @Test
    fun firstLoginScreenSendsNameAndGenderAndOpensHome() {
        signUp("ann@example.com")
        val info = launch(LoginInfoActivity::class.java)
        info.type(R.id.etName, "Ann")
        info.click(R.id.clFemale)
        info.click(R.id.btnDone)

        assertEquals(HomeActivity::class.java.name, nextStarted(info).target())
        // Female is sent as sex 1, and finishing the profile sets registerFinishState to 2.
        assertEquals(listOf("Ann", "1", "2"), listOf("userName", "sex", "registerFinishState").map { user()[it].asString })
        assertEquals(1, TudaApp.getUserInfo()!!.sex)
    }

    @Test
    fun homeGoesBackToLoginWhenTheSessionHasEnded() {
        signUp()
        backend.reset() // the server forgot the session
        val home = launch(HomeActivity::class.java)
        waitUntil("the login screen") {
            // Each check drains the activities started so far and stops at the first
            // LoginActivity; the ones started before it are discarded.
            generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name }
        }
        // The 401 from the forgotten session also clears the app's login.
        assertFalse(TudaApp.isLogin())
    }

    @Test
    fun splashShowsTheUpdateTheBackendOffers() {
        var record = JsonObject()
        // The backend's version record is set to 2.0.0 before the splash screen asks for it, and
        // the record is kept so its updateIntro can be compared with the dialog.
        withBackendData({ data ->
            val settings = JsonParser.parseString(File(data, "settings.json").readText()).asJsonObject
            record = settings.getAsJsonObject("appVersion").apply { addProperty("appVersion", "2.0.0") }
            File(data, "settings.json").writeText(settings.toString())
        }) {
            launch(SplashActivity::class.java)
            // The loading dialog shows first, while the version request is in flight.
            waitUntil("the update dialog") { ShadowDialog.getLatestDialog().let { it is AlertDialog && it.isShowing } }
            // Taken once the wait has seen an AlertDialog showing; its message must equal the
            // record's updateIntro.
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(record["updateIntro"].asString, dialog.findViewById<TextView>(android.R.id.message).text.toString())
        }
    }
}
