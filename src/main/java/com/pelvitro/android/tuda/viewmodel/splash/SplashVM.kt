/*
 * A view model that requests app version data through the inherited loadHttp.
 */
package com.pelvitro.android.tuda.viewmodel.splash

import com.pelvitro.android.tuda.model.result.AppVersionModel
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.retrofit.ApiClient
import com.pelvitro.android.tuda.viewmodel.BaseViewModel

class SplashVM : BaseViewModel() {

    /**
     * fail defaults to a no-op, so callers may leave out error handling, and success must accept a
     * null model.
     */
    fun appVersion(success: (AppVersionModel?) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ ApiClient.appApi.appVersion(ApiHelper.appVersion()) }, { success(it) }, { fail(it) })
    }
}
