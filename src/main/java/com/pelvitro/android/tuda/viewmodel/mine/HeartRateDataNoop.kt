package com.pelvitro.android.tuda.viewmodel.mine

/**
 * Stateless shared failure handler for heart-rate requests that need no reaction to errors.
 */
internal object HeartRateDataNoop : ((String) -> Unit) {
    override fun invoke(message: String) {
        // The error message is deliberately ignored.
    }
}
