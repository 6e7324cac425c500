/*
 * Wraps a success handler for LastTimestampEntity as a function object; invoking it passes the
 * entity straight through.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.LastTimestampEntity

class LastSleepTimeStampSuccess(private val success: (LastTimestampEntity) -> Unit) :
    (LastTimestampEntity) -> Unit {
    override fun invoke(entity: LastTimestampEntity) {
        success(entity)
    }
}
