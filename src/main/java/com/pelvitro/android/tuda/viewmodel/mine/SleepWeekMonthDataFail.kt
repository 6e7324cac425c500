/*
 * Forwards each message string unchanged to the callback supplied at construction.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：SleepWeekMonthData Fail Fn。 */
internal class SleepWeekMonthDataFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) = fail(it)
}
