/*
 * Forwards a weight/BMI failure message unchanged to the wrapped callback.
 */
package com.pelvitro.android.tuda.viewmodel.mine

internal class MineVMGetUserWeightBmiFail(private val fail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        fail(it)
    }
}
