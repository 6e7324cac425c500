/*
 * A string function that ignores its argument and does nothing.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：TemperatureData NoOp Fn。 */
internal object TemperatureDataNoOp : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
