/*
 * Receives the zero-based index of the tapped row rather than its label.
 */
package com.pelvitro.android.tuda.popup

interface OnChoosePositionCallback {
    fun onChoose(value:Int)
}
