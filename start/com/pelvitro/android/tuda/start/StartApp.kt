package com.pelvitro.android.tuda.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvitro.android.tuda.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The app's start, with Robolectric as its host: starts the backend stand-in on 127.0.0.1, launches SplashActivity
 * with the launcher intent (the permissions it asks for are granted), lets its timers run and prints each activity it
 * lands on with the texts that screen shows. Run by `mvn -B -q test -Dtest=StartApp` (README).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        BackendServer.startDefault()
        val app = RuntimeEnvironment.getApplication()
        val requested = app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, SplashActivity::class.java.name)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        show(activity)
        repeat(MAX_SCREENS) {
            val next = waitForNextActivity(activity) ?: return
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            show(activity)
        }
    }

    /** Runs the main looper for up to [WAIT_MS] of real time (network and RxJava timers run on their own threads). */
    private fun waitForNextActivity(current: Activity): Intent? {
        val end = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(current).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val WAIT_MS = 8_000L
        private const val MAX_SCREENS = 3
    }
}
