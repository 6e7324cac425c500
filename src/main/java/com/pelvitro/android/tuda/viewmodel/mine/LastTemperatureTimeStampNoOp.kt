/*
 * Shared stateless (String) -> Unit handler that ignores its message entirely.
 */
package com.pelvitro.android.tuda.viewmodel.mine

object LastTemperatureTimeStampNoOp : (String) -> Unit {
    override fun invoke(it: String) {
    }

}
