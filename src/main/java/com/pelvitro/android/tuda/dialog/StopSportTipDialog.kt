/*
 * Shows a two-button confirmation from dialog_stop_sport_tip. Cancel reports onLeftClick and
 * confirm reports onRightClick, and each then closes the dialog.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.widget.Button

import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.callback.TwoBtnCallback

/**
 * <pre>
 *     description : 结束运动提示
 * </pre>
 */
class StopSportTipDialog(context: Context) : BaseDialog(context) {

    private var callback: TwoBtnCallback? = null

    /**
     * Only one callback is held, so a later call replaces the earlier one.
     */
    fun addCallback(twoBtnCallback: TwoBtnCallback) { this.callback = twoBtnCallback }

    override fun bindView(): Int = R.layout.dialog_stop_sport_tip

    /**
     * initView does not call setCancelable(false), so dismissing by back press follows
     * BaseDialog's setting and reaches neither callback method.
     */
    override fun initView() {
        findViewById<Button>(R.id.btnCancel).setClickWithTrigger {
            callback?.onLeftClick()
            dismiss()
        }

        findViewById<Button>(R.id.btnConfirm).setClickWithTrigger {
            callback?.onRightClick()
            dismiss()

        }
    }
}
