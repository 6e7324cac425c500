/*
 * Wraps one paged watch shop request as a suspend callable. The page number, page size and json
 * string are fixed at construction.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WatchGoodEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.retrofit.ApiClient

internal class MineVMGetWatchShopCall(
    private val pageNum: Int,
    private val pageSize: Int,
    private val json: String,
) {
    suspend operator fun invoke(): BaseResult<List<WatchGoodEntity>> {
        // The one json string feeds both ApiHelper.getWatchShop and the request body, so those two
        // arguments always come from the same text.
        return ApiClient.getAppApi().getWatchShop(pageNum, pageSize, ApiHelper.getWatchShop(json), ApiHelper.requestBody(json))
    }
}
