/*
 * Receives the string value of the tapped row from a popup.
 */
package com.pelvitro.android.tuda.popup

interface OnChooseCallback {
    fun onChoose(value:String)
}
