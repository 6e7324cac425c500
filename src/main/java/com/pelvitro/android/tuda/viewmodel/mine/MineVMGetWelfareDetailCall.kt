/*
 * Requests welfare detail for an id fixed at construction. The id is passed both directly and
 * through ApiHelper, and the result's payload is typed nullable.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WelfareDetailEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal class MineVMGetWelfareDetailCall(
    private val id: String
) {
    suspend operator fun invoke(): BaseResult<WelfareDetailEntity?> {
        return ApiClient.getAppApi().getWelfareDetail(id, ApiHelper.getWelfareDetail(id))
    }
}
