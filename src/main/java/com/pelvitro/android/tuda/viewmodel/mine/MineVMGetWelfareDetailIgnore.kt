/*
 * Stateless singleton welfare detail failure handler that discards the message.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal object MineVMGetWelfareDetailIgnore : (String) -> Unit {
    override fun invoke(it: String) {}
}
