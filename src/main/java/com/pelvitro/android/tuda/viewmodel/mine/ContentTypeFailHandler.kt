/*
 * Adapts a RequestCallback for ContentTypeResponse into a (String) -> Unit. Any message given to
 * invoke goes only to the callback's onFail, never to onSuccess.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.ContentTypeResponse
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

class ContentTypeFailHandler(
    private val callback: RequestCallback<ContentTypeResponse>
) : (String) -> Unit {
    override fun invoke(message: String) {
        callback.onFail(message)
    }
}
