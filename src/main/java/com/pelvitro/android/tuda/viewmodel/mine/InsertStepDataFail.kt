/*
 * Forwards each failure message unchanged to the wrapped string lambda.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class InsertStepDataFail(
    private val fail: (String) -> Unit
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        fail(it)
    }
}
