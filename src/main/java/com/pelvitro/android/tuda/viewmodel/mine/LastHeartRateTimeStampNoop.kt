package com.pelvitro.android.tuda.viewmodel.mine

/**
 * Stateless shared failure handler for heart-rate timestamp requests whose errors are ignored.
 */
internal object LastHeartRateTimeStampNoop : ((String) -> Unit) {
    override fun invoke(message: String) {
        // The error message is deliberately ignored.
    }
}
