/*
 * Wraps a temperature-timestamp failure handler, forwarding each message string unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

class LastTemperatureTimeStampFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        fail((it))
    }
}
