/*
 * Adapts a RequestCallback to a handler for a nullable UserIntegralEntity, so every value, null
 * included, goes to onSuccess.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

fun mineVMGetUserIntegralSuccess(callback: RequestCallback<UserIntegralEntity>): ((user: UserIntegralEntity?) -> Unit) = {
    callback.onSuccess(it)
}
