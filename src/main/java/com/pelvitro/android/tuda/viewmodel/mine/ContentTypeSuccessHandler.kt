/*
 * Adapts a RequestCallback into a success function. Invoke hands the response, null included, to
 * onSuccess unchanged, matching ContentTypeFailHandler, which wraps the same callback type for
 * onFail.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.ContentTypeResponse
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

class ContentTypeSuccessHandler(
    private val callback: RequestCallback<ContentTypeResponse>
) : (ContentTypeResponse?) -> Unit {
    override fun invoke(entity: ContentTypeResponse?) {
        callback.onSuccess(entity)
    }
}
