/*
 * Singleton string handler that does nothing, discarding any welfare list message it receives.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal object MineVMGetWelfareListIgnore : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
