/*
 * Runs the account screens under Robolectric against the test backend, which keeps what the app
 * sends in named stores read through backend.stored. Each test signs up, launches one screen,
 * drives it with clicks on its views and dialogs, then checks the screen together with the backend
 * record or the app's login state. The helpers act on the latest dialog, the latest toast and the
 * first stored user, so they assume a single dialog open at a time and a single signed-up user per
 * test.
 */
package com.pelvitro.android.tuda.ui.mine

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.ui.login.LoginActivity
import com.pelvitro.android.tuda.ui.mine.profile.ProfileActivity
import com.pelvitro.android.tuda.ui.mine.setting.ModifyPasswordActivity
import com.pelvitro.android.tuda.ui.mine.setting.SettingActivity
import com.pelvitro.android.tuda.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Account jobs: edit the profile with its avatar, modify the password, log out, clear the media cache. */
class ProfileJobsTest : AppTest() {

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Clicks inside the dialog shown last, so it has to follow the click that opened that dialog.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    /**
     * The first record of the "users" store; each test signs up once, so this is the current user.
     */
    private fun user(): JsonObject = backend.stored("users")[0].asJsonObject
    /**
     * Null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun profileEditsNameGenderAndAvatar() {
        signUp("ann@example.com")
        val profile = launch(ProfileActivity::class.java)
        // A fresh sign-up shows its email as the account and "Other" as the gender.
        assertEquals(listOf("ann@example.com", "Other"), listOf(profile.text(R.id.tvAccount), profile.text(R.id.tvGender)))

        profile.click(R.id.llName)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etName).setText("Ann")
        // The name reaches tvName only after the backend call returns, hence the wait below.
        dialogClick(R.id.tvSure)
        waitUntil("the new name") { profile.text(R.id.tvName) == "Ann" }
        profile.click(R.id.llGender)
        // Male is stored as sex "2", which the last assertion checks.
        dialogClick(R.id.clMale)
        waitUntil("the new gender") { profile.text(R.id.tvGender) == "Male" }

        profile.click(R.id.ivAvatar)
        dialogClick(R.id.album) // the gallery (stand-in) hands back a picked picture
        // The condition is false both while the field is absent and while it is JSON null, so this
        // waits for a real URL.
        waitUntil("the avatar stored") { user()["avatarUrl"]?.isJsonNull == false }
        val upload = backend.stored("uploads")[0].asJsonObject
        // The user's avatarUrl must equal the fileUrl of the first upload, tying the profile to
        // the uploaded picture.
        assertEquals(upload["fileUrl"].asString, user()["avatarUrl"].asString)
        // A BitmapDrawable shows that the picture was loaded into the view, not just stored.
        waitUntil("the avatar shown") { profile.findViewById<ImageView>(R.id.ivAvatar).drawable is BitmapDrawable }
        assertEquals(listOf("Ann", "2"), listOf(user()["userName"].asString, user()["sex"].asString))
    }

    @Test
    fun modifyPasswordStoresTheNewOne() {
        signUp("ann@example.com", "secret1")
        val screen = launch(ModifyPasswordActivity::class.java)
        // Current email and password, then the new password twice so the confirmation matches.
        mapOf(R.id.etEmail to "ann@example.com", R.id.etPassword to "secret1", R.id.etNewPsw to "better9", R.id.etConfirmPsw to "better9")
            .forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        screen.click(R.id.btnComplete)
        // The "Success" toast marks the backend's reply; the screen finishes afterwards.
        waitUntil("the change") { toast() == "Success" }
        assertTrue(screen.isFinishing)
        assertEquals("better9", user()["password"].asString)
    }

    @Test
    fun logOutEndsTheSessionAndOpensLogin() {
        signUp()
        val setting = launch(SettingActivity::class.java)
        setting.click(R.id.btnLogout)
        // Only the class name of the next started intent is compared.
        assertEquals(LoginActivity::class.java.name, nextStarted(setting).component!!.className)
        // The session is also ended locally, not just on screen.
        assertFalse(TudaApp.isLogin())
    }

    @Test
    fun clearCacheEmptiesTheMusicAndVideoFolders() {
        signUp()
        // One file each in the music and video directories from FileUtils; any content will do.
        val music = File(FileUtils.getMusicDir(app), "course-1.wav").apply { writeText("x") }
        val video = File(FileUtils.getVideoDir(app), "course-2.mp4").apply { writeText("x") }
        val setting = launch(SettingActivity::class.java)
        setting.click(R.id.sivClearCache)
        // Checked with no wait, so the clearing finishes before the click returns.
        assertEquals("Done", toast())
        assertFalse(music.exists() || video.exists())
    }
}
