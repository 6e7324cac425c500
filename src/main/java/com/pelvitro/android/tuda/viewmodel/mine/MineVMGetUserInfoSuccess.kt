/*
 * Adapts a RequestCallback to a nullable UserInfo handler that hands each result to onSuccess.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

fun mineVMGetUserInfoSuccess(callback: RequestCallback<UserInfo>): (UserInfo?) -> Unit =
    { callback.onSuccess(it) }
