/*
 * Adapts a RequestCallback to a String handler, so each error message goes to callback.onFail.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

fun mineVMGetUserInfoFail(callback: RequestCallback<UserInfo>): ((eMsg: String) -> Unit) =
    { callback.onFail(it) }
