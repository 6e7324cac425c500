/*
 * A string function that ignores its argument and does nothing.
 */
package com.pelvitro.android.tuda.viewmodel.mine

/** internal：SurveyDetail NoOp Fn。 */
internal object SurveyDetailNoOp : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
