/*
 * Forwards a possibly null welfare detail to the wrapped success callback, so a null detail
 * reaches the callback as is.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WelfareDetailEntity

internal class MineVMGetWelfareDetailSuccess(private val success: (WelfareDetailEntity?) -> Unit) :
    (WelfareDetailEntity?) -> Unit {
    override fun invoke(welfareDetail: WelfareDetailEntity?) {
        return success(welfareDetail)
    }
}
