/*
 * A string function that ignores its argument and does nothing.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：StepData NoOp Fn。 */
internal object StepDataNoOp : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
