package com.pelvitro.android.tuda.viewmodel.mine

/**
 * Stateless shared failure handler for blood-oxygen timestamp requests whose errors are ignored.
 */
internal object LastBloodOxygenTimeStampNoop : ((String) -> Unit) {
    override fun invoke(message: String) {
        // The error message is deliberately ignored.
    }
}
