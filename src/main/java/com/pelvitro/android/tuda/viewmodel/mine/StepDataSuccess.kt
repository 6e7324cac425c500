/*
 * Forwards each StepDataEntity unchanged to the wrapped callback, and fits any (StepDataEntity) ->
 * Unit parameter.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.StepDataEntity

/** internal：StepData Success Fn。 */
internal class StepDataSuccess(private val success: (StepDataEntity) -> Unit) : (StepDataEntity) -> Unit {
    override fun invoke(entity: StepDataEntity) = success(entity)
}
