package com.pelvitro.android.tuda.viewmodel.mine

/**
 * Stateless singleton that discards failure messages, leaving errors unreported.
 */
private object MineVMGetWatchShopIgnore : (String) -> Unit {
    override fun invoke(it: String) {}
}
