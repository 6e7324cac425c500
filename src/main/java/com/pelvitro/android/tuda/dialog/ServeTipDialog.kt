/*
 * Shows a notice that the user cannot dismiss by back press. Its single confirm button notifies an
 * optional OneBtnCallback and then closes the dialog.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.widget.Button

import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.callback.OneBtnCallback

/**
 * <pre>
 *     description : 服务提示框
 * </pre>
 */
class ServeTipDialog(context: Context) : BaseDialog(context) {

    private var callback: OneBtnCallback? = null

    /**
     * A later call replaces the earlier callback. With none set, confirming just closes the
     * dialog.
     */
    fun addCallback(callback: OneBtnCallback) { this.callback = callback }

    override fun bindView(): Int = R.layout.dialog_serve_tip

    override fun initView() {
        setCancelable(false)
        // The callback runs before dismiss, so it fires while the dialog is still showing.
        findViewById<Button>(R.id.btnConfirm).setClickWithTrigger {
            callback?.onClickBtn()
            dismiss()
        }
    }
}
