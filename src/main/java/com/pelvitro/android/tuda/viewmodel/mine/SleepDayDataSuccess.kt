/*
 * Wraps a SleepDataEntity success handler as a function object; invoking it forwards the entity
 * unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.SleepDataEntity

class SleepDayDataSuccess(private val success: (SleepDataEntity) -> Unit) :
    (SleepDataEntity) -> Unit {
    override fun invoke(entity: SleepDataEntity) {
        success(entity)
    }
}
