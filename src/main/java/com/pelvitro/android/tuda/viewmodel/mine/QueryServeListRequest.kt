/*
 * Queries the serve list as a suspend call that takes no input and returns a BaseResult whose
 * ServeListEntity payload may be null.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.ServeListEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

suspend fun queryServeListRequest(): BaseResult<ServeListEntity?> {
    // The only argument is the value from ApiHelper.queryServeList; no request body is sent.
    return ApiClient.appApi.queryServeList(
        ApiHelper.queryServeList()
    )
}
