/*
 * Listener for a dialog or view with one button.
 */
package com.pelvitro.android.tuda.callback

interface OneBtnCallback {
    fun onClickBtn()
}
