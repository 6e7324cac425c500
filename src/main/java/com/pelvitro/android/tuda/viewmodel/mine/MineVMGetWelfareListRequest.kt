/*
 * Fetches one page of welfare entries by suspending on the app API call, passing the page number,
 * the page size and helper-built request data, and returns the wrapped result as is.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WelfareEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal suspend fun mineVMGetWelfareListRequest(pageNum: Int, pageSize: Int): BaseResult<List<WelfareEntity>> {
    return ApiClient.getAppApi().getWelfareList(pageNum, pageSize, ApiHelper.getWelfareList())
}
