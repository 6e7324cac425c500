/*
 * Passes each non-null welfare list straight to the wrapped success callback, with no filtering or
 * mapping.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WelfareEntity

internal class MineVMGetWelfareListSuccess(private val success: (List<WelfareEntity>) -> Unit) :
    (List<WelfareEntity>) -> Unit {
    override fun invoke(welfareList: List<WelfareEntity>) {
        return success(welfareList)
    }
}
