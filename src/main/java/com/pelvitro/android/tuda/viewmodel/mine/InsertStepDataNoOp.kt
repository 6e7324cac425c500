package com.pelvitro.android.tuda.viewmodel.mine

// Default fail handler that ignores the error message.
object InsertStepDataNoOp : (String) -> Unit {
    /**
     * Empty body, so any failure message passed in is silently dropped.
     */
    override fun invoke(it: String) {
    }
}
