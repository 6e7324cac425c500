/*
 * Wraps a list-taking function so each exercise record list passed in reaches it as the same list.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.ExerciseRecordEntity

internal class ExerciseRecordListSuccess(private val success: (List<ExerciseRecordEntity>) -> Unit) :
    ((List<ExerciseRecordEntity>) -> Unit) {
    override fun invoke(list: List<ExerciseRecordEntity>) {
        success.invoke(list)
    }
}
