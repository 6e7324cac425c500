/*
 * Adapts a RequestCallback<PublicPageResponse> to a nullable-response handler, matching
 * fetchPublicPage's result; any value, null included, reaches onSuccess.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

class PublicPageSuccess(private val callback: RequestCallback<PublicPageResponse>) :
    (PublicPageResponse?) -> Unit {
    override fun invoke(response: PublicPageResponse?) {
        callback.onSuccess(response)
    }
}
