/*
 * Listener for the left and right buttons of a two-button view.
 */
package com.pelvitro.android.tuda.callback

interface TwoBtnCallback {
    fun onLeftClick()
    fun onRightClick()
}
