/*
 * Singleton handler that silently discards any blood oxygen upload message it receives.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal object MineVMInsertBloodOxygenDataIgnore : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
