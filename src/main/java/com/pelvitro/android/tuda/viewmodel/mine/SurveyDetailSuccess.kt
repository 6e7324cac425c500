/*
 * Forwards each UserSurveyEntity unchanged to the wrapped callback, and fits any
 * (UserSurveyEntity) -> Unit parameter.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserSurveyEntity

/** internal：SurveyDetail Success Fn。 */
internal class SurveyDetailSuccess(private val success: (UserSurveyEntity) -> Unit) : (UserSurveyEntity) -> Unit {
    override fun invoke(entity: UserSurveyEntity) = success(entity)
}
