/*
 * A string function that ignores its argument and does nothing.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：SleepWeekMonthData NoOp Fn。 */
internal object SleepWeekMonthDataNoOp : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
