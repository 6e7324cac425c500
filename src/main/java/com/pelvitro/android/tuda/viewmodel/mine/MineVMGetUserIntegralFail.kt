/*
 * Turns a RequestCallback into a String handler, so an error message reaches callback.onFail
 * unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

fun mineVMGetUserIntegralFail(callback: RequestCallback<UserIntegralEntity>): ((eMsg: String) -> Unit) = {
    callback.onFail(it)
}
