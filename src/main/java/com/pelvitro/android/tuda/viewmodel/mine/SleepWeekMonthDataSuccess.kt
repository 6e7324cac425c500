/*
 * Forwards each SleepDataEntity unchanged to the callback supplied at construction.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.SleepDataEntity

/** internal：SleepWeekMonthData Success Fn。 */
internal class SleepWeekMonthDataSuccess(private val success: (SleepDataEntity) -> Unit) : (SleepDataEntity) -> Unit {
    /**
     * Returns whatever the wrapped callback returns, which is Unit.
     */
    override fun invoke(entity: SleepDataEntity) = success(entity)
}
