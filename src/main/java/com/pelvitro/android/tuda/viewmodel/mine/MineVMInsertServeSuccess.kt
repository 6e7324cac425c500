/*
 * Hands the IdResult from a successful serve insertion straight to the wrapped callback,
 * unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.IdResult

internal class MineVMInsertServeSuccess(private val success: (IdResult) -> Unit) :
    (IdResult) -> Unit {
    override fun invoke(result: IdResult) {
        return success(result)
    }
}
