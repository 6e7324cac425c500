/*
 * Adapts a RequestCallback into a plain string-taking function, forwarding each message to the
 * callback's onFail unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

internal class CoverUrlFailCallback(private val callback: RequestCallback<CoverUrlResponse>) :
    ((String) -> Unit) {
    override fun invoke(message: String) {
        callback.onFail(message)
    }
}
