package com.pelvitro.android.tuda

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParser
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import stubs.devices.Peripherals
import stubs.devices.Watches

/**
 * Base of the app's tests: the backend stand-in on 127.0.0.1 (emptied before each test), no device in range, nobody
 * logged in, the app's permissions granted; and ways to run the main looper while the network works on its threads.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val backend: BackendServer = BackendServer.startDefault()

    protected val app: TudaApp get() = RuntimeEnvironment.getApplication() as TudaApp

    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun cleanState() {
        backend.reset()
        Peripherals.clear()
        Watches.clear()
        TudaApp.updateBasicInfo(null)
        val requested = app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested)
    }

    @After
    fun closeScreens() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        Peripherals.clear()
        Watches.clear()
        idle()
    }

    /** Runs what is due on the main looper. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper while its clock moves on by [ms]. */
    protected fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and lets real time pass for the network threads) until [done] holds. */
    protected fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Starts [type] as the system would (created, started, resumed, visible). */
    protected fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
        controllers += controller
        return controller.setup().get().also { idle() }
    }

    /** [screen] is left for another screen and returned to: stopped, then started and resumed again. */
    protected fun leaveAndReturn(screen: Activity) {
        controllers.first { it.get() === screen }.pause().stop().restart().resume()
        idle()
    }

    /** [screen] is closed for good: paused, stopped and destroyed. */
    protected fun close(screen: Activity) {
        controllers.first { it.get() === screen }.pause().stop().destroy()
        idle()
    }

    /** The [T] page that this screen holds, among its fragments and theirs; null before it is made. */
    protected inline fun <reified T : Fragment> Activity.page(): T? =
        pages((this as FragmentActivity).supportFragmentManager).filterIsInstance<T>().singleOrNull()

    protected fun pages(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }

    /** Waits for [from] to start another activity and gives its intent (the activity is not started). */
    protected fun nextStarted(from: Activity, timeoutMs: Long = 10_000): Intent {
        var next: Intent? = null
        waitUntil("an activity started from ${from.javaClass.simpleName}", timeoutMs) {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** Waits for [from] to start another activity and starts it. */
    protected fun followTo(from: Activity, timeoutMs: Long = 10_000): Activity {
        val next = nextStarted(from, timeoutMs)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return launch(type, next)
    }

    /** The texts the screen shows, in view order. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Runs [block] with the backend stand-in serving a copy of its data files as [edit] changes them (users forgotten). */
    protected fun withBackendData(edit: (dir: File) -> Unit, block: () -> Unit) {
        val data = Files.createTempDirectory("backend-data").toFile()
        File("stubs/backend-data").listFiles()!!.forEach { it.copyTo(File(data, it.name)) }
        edit(data)
        System.setProperty("backend.data", data.path)
        try {
            backend.reset()
            block()
        } finally {
            System.clearProperty("backend.data")
            backend.reset()
            data.deleteRecursively()
        }
    }

    /** Fills the list [key] of the backend data [file] up to [total] items with copies of its last, each with its own id and [nameField]. */
    protected fun addCopies(file: File, key: String, nameField: String, total: Int) {
        val content = JsonParser.parseString(file.readText()).asJsonObject
        val items = content.getAsJsonArray(key)
        for (n in items.size() + 1..total) {
            items.add(items.last().deepCopy().asJsonObject.apply { addProperty("id", "copy$n"); addProperty(nameField, "Copy $n") })
        }
        file.writeText(content.toString())
    }

    /** Registers [email] through the app's LoginVM and keeps the user as LoginActivity does. */
    protected fun signUp(email: String = "runner@example.com", password: String = "secret1"): UserInfo {
        var user: UserInfo? = null
        var error: String? = null
        LoginVM().register(email, password, password, "Germany", object : RequestCallback<UserInfo> {
            override fun onFail(msg: String) { error = msg }
            override fun onSuccess(data: UserInfo?) { user = data }
        })
        waitUntil("registration") { user != null || error != null }
        TudaApp.updateBasicInfo(user ?: error(error!!))
        return user!!
    }
}
