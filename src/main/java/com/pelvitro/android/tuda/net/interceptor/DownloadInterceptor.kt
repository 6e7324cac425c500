/*
 * Wraps each response body in DownloadResponseBody with the listener and leaves status and headers
 * unchanged. The body!! requires a body and throws NullPointerException on a response without one.
 */
package com.pelvitro.android.tuda.net.interceptor

import com.pelvitro.android.tuda.net.download.DownloadListener
import com.pelvitro.android.tuda.net.download.DownloadResponseBody
import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(private val downloadListener: DownloadListener) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
                .body(DownloadResponseBody(originalResponse.body!!, downloadListener))
                .build()
    }
}
