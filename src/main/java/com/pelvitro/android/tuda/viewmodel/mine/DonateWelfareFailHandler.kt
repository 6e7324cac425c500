/*
 * Wraps a message callback as a function object and passes each failure message to it unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

class DonateWelfareFailHandler(
    private val fail: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(message: String) {
        fail(message)
    }
}
