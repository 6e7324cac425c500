package com.pelvitro.android.tuda.viewmodel.mine

/**
 * Stateless shared failure handler for sleep timestamp requests whose errors are ignored.
 */
internal object LastSleepTimeStampNoop : (String) -> Unit {
    override fun invoke(message: String) {
        // The error message is deliberately ignored.
    }
}
