/*
 * Adapts a RequestCallback for CoverUrlResponse into a success function. Invoke forwards the
 * response, even when it is null, to onSuccess without checking it.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

class CoverUrlSuccessHandler(
    private val callback: RequestCallback<CoverUrlResponse>
) : (CoverUrlResponse?) -> Unit {
    override fun invoke(entity: CoverUrlResponse?) {
        callback.onSuccess(entity)
    }
}
