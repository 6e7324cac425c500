package com.pelvitro.android.tuda.app

import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.ui.SplashActivity
import com.pelvitro.android.tuda.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class TudaAppTest : AppTest() {

    @Test
    fun aUserLoggedInOnceIsStillLoggedInWhenTheAppStartsAgain() {
        val user = signUp()
        // The app's process ends: nothing of the login stays in memory; the app starts again.
        TudaApp::class.java.getDeclaredField("userInfo").apply { isAccessible = true }.set(null, null)
        app.onCreate()

        assertEquals(user.sid, TudaApp.sid)
        val next = followTo(launch(SplashActivity::class.java))
        assertEquals(HomeActivity::class.java, next.javaClass)
    }
}
