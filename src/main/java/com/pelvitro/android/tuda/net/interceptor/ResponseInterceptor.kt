/*
 * Reads every response body as a BaseResult JSON envelope and broadcasts session or server
 * problems over EventBus.
 */
package com.pelvitro.android.tuda.net.interceptor

import com.google.gson.Gson
import com.pelvitro.android.tuda.event.CommonEvent
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.model.ResultCode
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus

/**
 * code = 401 需要登录
 * return json for app
 */
class ResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (response.body != null) {
            // string() consumes the body, so every branch below must attach a fresh body or
            // callers would read nothing.
            val responseString = response.body?.string()
            try {
                val baseResult = Gson().fromJson(responseString, BaseResult::class.java)
                // The 401 here is the code field inside the JSON, not the HTTP status, which is
                // never checked.
                if (baseResult.code == 401) {
                    EventBus.getDefault().post(CommonEvent(ResultCode.TOKEN_ERROR.code))
                }

                // 重新创建响应
                val responseBody = responseString?.toResponseBody()
                response = response.newBuilder().body(responseBody).build()
            } catch (exception:Exception){
                EventBus.getDefault().post(CommonEvent(ResultCode.SERVER_ERROR.code))
                response = response.newBuilder().body(responseString?.toResponseBody()).build()
            }
        }
        return response
    }
}
