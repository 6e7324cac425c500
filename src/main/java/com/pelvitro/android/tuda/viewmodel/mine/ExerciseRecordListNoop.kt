package com.pelvitro.android.tuda.viewmodel.mine

/**
 * Stateless shared failure handler for exercise-record requests that need no reaction to errors.
 */
internal object ExerciseRecordListNoop : ((String) -> Unit) {
    override fun invoke(message: String) {
        // The error message is deliberately ignored.
    }
}
