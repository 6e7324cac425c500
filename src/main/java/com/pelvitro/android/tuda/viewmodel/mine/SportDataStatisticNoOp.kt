/*
 * A string function that ignores its argument and does nothing.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：SportDataStatistic NoOp Fn。 */
internal object SportDataStatisticNoOp : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
