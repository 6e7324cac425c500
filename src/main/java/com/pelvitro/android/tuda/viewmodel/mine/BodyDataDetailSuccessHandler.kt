/*
 * Wraps a callback as a function object; invoke passes the BodyDataDetailEntity, which may be
 * null, straight through to success.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.BodyDataDetailEntity

class BodyDataDetailSuccessHandler(
    private val success: (BodyDataDetailEntity?) -> Unit
) : (BodyDataDetailEntity?) -> Unit {
    override fun invoke(entity: BodyDataDetailEntity?) {
        success(entity)
    }
}
