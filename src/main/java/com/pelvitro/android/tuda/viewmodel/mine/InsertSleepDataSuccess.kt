/*
 * Passes each nullable result, including null, straight to the wrapped lambda.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class InsertSleepDataSuccess(
    private val success: (Any?) -> Unit
) : Function1<Any?, Unit> {

    override fun invoke(entity: Any?) {
        success(entity)
    }
}
