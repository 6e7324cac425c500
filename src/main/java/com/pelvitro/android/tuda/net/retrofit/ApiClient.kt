/*
 * Supplies the single Retrofit ApiService. The lazy block builds an OkHttp client with the request
 * and response interceptors, points Retrofit at TudaApp.baseUrl, and adds Gson conversion and
 * RxJava2 call adaptation. getAppApi returns the same instance.
 */
package com.pelvitro.android.tuda.net.retrofit

import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.net.api.ApiService
import com.pelvitro.android.tuda.net.interceptor.RequestInterceptor
import com.pelvitro.android.tuda.net.interceptor.ResponseInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Built on first use, which must come after TudaApp.onCreate has read baseUrl.
 */
object ApiClient {

    /**
     * The property getter would compile to getAppApi(), the same as the explicit function below,
     * so it gets another JVM name.
     */
    @get:JvmName("appApiProperty")
    val appApi: ApiService by lazy {
        // Application interceptors run in the order they are added, so the request interceptor
        // sees each call before the response interceptor does.
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
            .addInterceptor(ResponseInterceptor())
            .build()
        // Retrofit rejects a base URL whose path does not end in a slash, which would surface on
        // this first use.
        Retrofit.Builder()
            .baseUrl(TudaApp.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getAppApi(): ApiService = appApi
}
