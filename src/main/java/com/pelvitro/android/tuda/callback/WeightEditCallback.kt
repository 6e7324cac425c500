/*
 * Receives the weight and height entered together.
 */
package com.pelvitro.android.tuda.callback

interface WeightEditCallback {
    fun onResult(weight: Float, height: Float)
}
