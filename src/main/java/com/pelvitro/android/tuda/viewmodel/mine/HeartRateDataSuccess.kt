/*
 * Passes each BodyDataEntity it receives straight to the wrapped function, adding nothing.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.BodyDataEntity

internal class HeartRateDataSuccess(private val success: (BodyDataEntity) -> Unit) :
    ((BodyDataEntity) -> Unit) {
    override fun invoke(entity: BodyDataEntity) {
        success.invoke(entity)
    }
}
