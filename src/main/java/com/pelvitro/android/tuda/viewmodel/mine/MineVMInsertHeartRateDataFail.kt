/*
 * Forwards each heart rate upload failure message unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class MineVMInsertHeartRateDataFail(private val fail: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        return fail(p1)
    }
}
