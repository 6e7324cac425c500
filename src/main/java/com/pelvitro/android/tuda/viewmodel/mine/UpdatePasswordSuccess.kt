/*
 * Adapts a RequestCallback into a Function1, handing each nullable result, null included, to its
 * onSuccess.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

internal class UpdatePasswordSuccess(
    private val callback: RequestCallback<Any>
) : Function1<Any?, Unit> {

    override fun invoke(entity: Any?) {
        callback.onSuccess(entity)
    }
}
