/*
 * Singleton (String) -> Unit handler that discards whatever message it gets.
 */
package com.pelvitro.android.tuda.viewmodel.mine

object LastWatchStepTimeStampNoOp : (String) -> Unit {
    override fun invoke(it: String) {
    }

}
