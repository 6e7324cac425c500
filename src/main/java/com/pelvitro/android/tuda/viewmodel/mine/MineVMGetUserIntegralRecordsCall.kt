/*
 * Wraps one paged request for the user's integral records as a suspend callable. The page number
 * and size are fixed at construction, and each invoke sends the request again with them.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserIntegralRecordEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal class MineVMGetUserIntegralRecordsCall(
    private val pageNum: Int,
    private val pageSize: Int,
) {
    suspend operator fun invoke(): BaseResult<List<UserIntegralRecordEntity>> {
        // ApiHelper.getUserIntegralRecords() is evaluated anew on every invoke rather than once
        // per instance.
        return ApiClient.getAppApi().getUserIntegralRecords(pageNum, pageSize, ApiHelper.getUserIntegralRecords())
    }
}
