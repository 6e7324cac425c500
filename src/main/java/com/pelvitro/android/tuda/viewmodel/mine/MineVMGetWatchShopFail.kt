/*
 * Forwards a watch shop failure message unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class MineVMGetWatchShopFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        fail(it)
    }
}
