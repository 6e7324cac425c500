/*
 * Adapts a RequestCallback<PublicPageResponse> to a (String) -> Unit handler: each message goes to
 * the callback's onFail.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

class PublicPageFail(private val callback: RequestCallback<PublicPageResponse>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        callback.onFail(it)
    }
}
