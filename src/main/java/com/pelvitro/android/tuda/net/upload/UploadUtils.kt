/*
 * Turns a file path into a multipart part and posts it through the shared ApiService. The network
 * call runs on the IO scheduler and the callbacks on the main thread. The observer maps each
 * answer to success or fail by its code and data, then calls end.
 */
package com.pelvitro.android.tuda.net.upload

import com.pelvitro.android.tuda.model.result.UploadFileResponse
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.model.ResultCode
import com.pelvitro.android.tuda.net.retrofit.ApiClient
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads one image file (businessType 1). start runs on the calling thread; success, fail and
 * end run on the main thread, end last after either of the others.
 */
class UploadUtils {

    fun uploadFile(
        path: String,
        start: () -> Unit,
        success: (UploadFileResponse) -> Unit,
        fail: (String) -> Unit,
        end: () -> Unit
    ) {
        // The file is read only when the request body is written, so a missing file reaches
        // onError rather than failing here.
        val file = File(path)
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        ApiClient.getAppApi().uploadFile("app/sys/file/upload", 1, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResult<UploadFileResponse?>> {
                // onSubscribe fires at subscription, before subscribeOn moves the work to IO,
                // which is why start runs on the caller's thread.
                override fun onSubscribe(d: Disposable) {
                    start()
                }

                override fun onNext(result: BaseResult<UploadFileResponse?>) {
                    val data = result.data
                    // Both the OK code and non-null data are needed for success; an OK answer
                    // without data goes to fail with the server's msg.
                    if (result.code == ResultCode.OK.code && data != null) {
                        success(data)
                    } else {
                        fail(result.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    // A null message turns into the text "null" through toString.
                    fail(e.message.toString())
                    // onComplete does not follow onError, so end is called here to keep it last on
                    // the error path too.
                    end()
                }

                override fun onComplete() {
                    // Comes after onNext, so on this path end follows success or fail.
                    end()
                }
            })
    }
}
