/*
 * Downloads a URL to a local file through Retrofit and RxJava and reports to one DownloadListener.
 * The constructor builds a client whose DownloadInterceptor gives the same listener to each
 * response body, so the listener also gets calls from that path. download fetches on an IO thread,
 * streams the body to disk on a computation thread through writeFile, then calls onFinish or
 * onFail on the main thread.
 */
package com.pelvitro.android.tuda.net.download

import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.net.api.ApiService
import com.pelvitro.android.tuda.net.interceptor.DownloadInterceptor
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class DownloadUtils(var listener: DownloadListener) {
    private var downloadRetrofit: Retrofit

    init {
        val downloadClient = OkHttpClient.Builder()
                .addInterceptor(DownloadInterceptor(listener))
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(30, TimeUnit.SECONDS)  //连接超时时间
                .writeTimeout(30, TimeUnit.SECONDS)   //写操作超时时间
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true) //失败后是否重试
                .build()
        downloadRetrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(TudaApp.baseUrl)
                .client(downloadClient)
                .build()
    }

    fun download(url: String, destDir: String, destName: String) {
        // onStart runs synchronously on the caller's thread, before the request is subscribed.
        listener.onStart()
        downloadRetrofit.create(ApiService::class.java)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map { responseBody -> responseBody.byteStream() }
                .observeOn(Schedulers.computation())
                .doOnNext { inputStream -> writeFile(inputStream, destDir, destName) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<InputStream> {
                    override fun onError(e: Throwable) {
                        // Network errors and the IOExceptions from writeFile both end up here; a
                        // null message becomes the text "null".
                        listener.onFail(e.message.toString())
                    }

                    override fun onComplete() {
                        // Rebuilds the path with the platform separator, e.g. destDir /data/x and
                        // destName a.apk give /data/x/a.apk.
                        listener.onFinish("$destDir${File.separator}$destName")
                    }

                    override fun onNext(t: InputStream) {}
                    override fun onSubscribe(d: Disposable) {}
                })
    }

    private fun writeFile(inputString: InputStream, destFileDir: String, destFileName: String) {
        val oldFile = File(destFileDir, destFileName)
        if (oldFile.exists()) {
            oldFile.delete()
        }

        val file = File(destFileDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        val destFile = File(file, destFileName)
        try {
            // use closes both the input and output streams, even when copying throws.
            inputString.use {
                FileOutputStream(destFile).use { fos ->
                    val buf = ByteArray(1024)
                    var ch: Int

                    // Copies in 1024-byte chunks; read returns -1 at end of stream, and only the
                    // ch bytes actually read are written.
                    while (true) {
                        ch = inputString.read(buf)
                        if(ch==-1){
                            break
                        }

                        fos.write(buf,0,ch)
                    }
                }
            }
        }catch (e:FileNotFoundException){
            // Errors are rethrown here and reported through the listener's onError path.
            throw IOException("FileNotFoundException")
        }catch (e:IOException){
            // FileNotFoundException is caught first because it is itself an IOException; either
            // way onFail receives only the fixed text.
            throw IOException("IOException")
        }
    }
}
