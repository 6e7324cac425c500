/*
 * Wraps a message-taking function, passing each message to it unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class ExerciseRecordListFail(private val fail: (String) -> Unit) : ((String) -> Unit) {
    override fun invoke(message: String) {
        fail.invoke(message)
    }
}
