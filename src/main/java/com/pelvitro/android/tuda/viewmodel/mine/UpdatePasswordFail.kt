/*
 * Adapts a RequestCallback into a string Function1, routing each failure message to its onFail.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

internal class UpdatePasswordFail(
    private val callback: RequestCallback<Any>
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        callback.onFail(it)
    }
}
