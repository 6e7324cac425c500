/*
 * Stateless singleton failure handler that discards the message and does nothing.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal object MineVMGetWatchShopIgnore : (String) -> Unit {
    override fun invoke(it: String) {}
}
