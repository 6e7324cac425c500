/*
 * Wraps a callback as a function object; invoke passes the BodyDataEntity, which may be null,
 * straight through to success.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.BodyDataEntity

class BloodOxygenDataSuccessHandler(
    private val success: (BodyDataEntity?) -> Unit
) : (BodyDataEntity?) -> Unit {
    override fun invoke(entity: BodyDataEntity?) {
        success(entity)
    }
}
