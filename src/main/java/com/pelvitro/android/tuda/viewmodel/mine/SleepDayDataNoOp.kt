/*
 * Singleton (String) -> Unit handler that discards every message it receives.
 */
package com.pelvitro.android.tuda.viewmodel.mine

object SleepDayDataNoOp : (String) -> Unit {
    override fun invoke(it: String) {
    }

}
