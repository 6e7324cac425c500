/*
 * Forwards each received message string unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：StepData Fail Fn。 */
internal class StepDataFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) = fail(it)
}
