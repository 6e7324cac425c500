/*
 * Wraps a callback as a function object; invoke passes the WelfareEntity, which may be null,
 * straight through to success.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.WelfareEntity

class DonateWelfareSuccessHandler(
    private val success: (WelfareEntity?) -> Unit
) : (WelfareEntity?) -> Unit {
    override fun invoke(entity: WelfareEntity?) {
        success(entity)
    }
}
