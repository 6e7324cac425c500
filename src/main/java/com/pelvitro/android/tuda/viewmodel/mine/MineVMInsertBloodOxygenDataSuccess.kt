/*
 * Forwards the untyped, possibly null blood oxygen upload result unchanged to the wrapped success
 * callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class MineVMInsertBloodOxygenDataSuccess(private val success: (Any?) -> Unit) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        return success(p1)
    }
}
