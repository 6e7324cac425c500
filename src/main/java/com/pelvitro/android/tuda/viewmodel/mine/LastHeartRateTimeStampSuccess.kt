/*
 * Relays each LastTimestampEntity to the wrapped function as is; the class holds only that
 * function as state.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.LastTimestampEntity

internal class LastHeartRateTimeStampSuccess(private val success: (LastTimestampEntity) -> Unit) :
    ((LastTimestampEntity) -> Unit) {
    override fun invoke(entity: LastTimestampEntity) {
        success.invoke(entity)
    }
}
