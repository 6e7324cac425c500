/*
 * Forwards each message string unchanged to the callback supplied at construction.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：SportDataStatistic Fail Fn。 */
internal class SportDataStatisticFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) = fail(it)
}
