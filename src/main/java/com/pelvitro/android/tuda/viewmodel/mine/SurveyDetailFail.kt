/*
 * Forwards each received message string unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：SurveyDetail Fail Fn。 */
internal class SurveyDetailFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) = fail(it)
}
