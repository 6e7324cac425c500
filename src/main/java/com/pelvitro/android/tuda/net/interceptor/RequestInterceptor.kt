/*
 * Adds fixed client headers, the current sid and a millisecond timestamp to every outgoing
 * request. TudaApp.sid is read for each request, and addHeader appends, so existing headers with
 * the same name are kept.
 */
package com.pelvitro.android.tuda.net.interceptor

import com.pelvitro.android.tuda.app.TudaApp
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("sid", TudaApp.sid)
            .addHeader("stamp", System.currentTimeMillis().toString())
            .addHeader("Accept-Language", "en")
            .addHeader("os", "Android")
            .addHeader("version", "1.0.0")
            .build()
        return chain.proceed(request)
    }
}
