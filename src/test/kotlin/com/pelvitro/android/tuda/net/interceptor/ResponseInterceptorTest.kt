/*
 * Checks the events the response interceptor posts on the EventBus; a Codes subscriber records the
 * code of each CommonEvent while a test runs. One test calls the app API through ApiClient: first
 * a call answered with code 200, then one answered with 401. The other sends a plain OkHttp
 * request for an HTML page through a client that holds only the interceptor.
 */
package com.pelvitro.android.tuda.net.interceptor

import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.event.CommonEvent
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.retrofit.ApiClient
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** What the response interceptor tells the app (HomeActivity logs out on 401, toasts on 500). */
class ResponseInterceptorTest : AppTest() {

    class Codes {
        /**
         * Synchronized because the calls run on Dispatchers.IO threads while the assertions read
         * the list on the test thread.
         */
        val seen: MutableList<Int> = Collections.synchronizedList(mutableListOf())

        @Subscribe
        fun onEvent(event: CommonEvent) {
            seen += event.code
        }
    }

    private val codes = Codes()

    @Before
    fun listen() = EventBus.getDefault().register(codes)

    @After
    fun stopListening() = EventBus.getDefault().unregister(codes)

    @Test
    fun envelopeWithCode401PostsTokenError() {
        val api = ApiClient.getAppApi()
        val version = runBlocking(Dispatchers.IO) { api.appVersion(ApiHelper.appVersion()) }
        assertEquals(200, version.code)
        assertEquals(emptyList<Int>(), codes.seen)

        // No user is signed up in this test; the envelope's 401 must produce exactly one event.
        val user = runBlocking(Dispatchers.IO) { api.getUserInfo(ApiHelper.getUserInfoSign()) }

        assertEquals(401, user.code)
        assertEquals(listOf(401), codes.seen)
    }

    @Test
    fun bodyThatIsNotJsonPostsServerError() {
        val client = OkHttpClient.Builder().addInterceptor(ResponseInterceptor()).build()
        val page = Request.Builder().url("http://127.0.0.1:${backend.port()}/files/shop.html").build()

        val body = runBlocking(Dispatchers.IO) { client.newCall(page).execute().use { it.body!!.string() } }

        // The caller still receives the HTML page, yet the interceptor has posted 500.
        assertTrue(body.startsWith("<html><body><h1>Shop</h1>"))
        assertEquals(listOf(500), codes.seen)
    }
}
