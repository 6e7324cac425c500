/*
 * Forwards the received watch goods list unchanged to the wrapped success callback, including an
 * empty list.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WatchGoodEntity

internal class MineVMGetWatchShopSuccess(private val success: (List<WatchGoodEntity>) -> Unit) : (List<WatchGoodEntity>) -> Unit {
    override fun invoke(it: List<WatchGoodEntity>) {
        success(it)
    }
}
