/*
 * Shows a survey prompt that the user cannot dismiss by back press, with three ways out. btnGo
 * reports onLeftClick, btnSkip reports onRightClick, and the close icon simply dismisses.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView

import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.callback.TwoBtnCallback

/**
 * <pre>
 *     description : 问卷提示弹窗
 * </pre>
 */
class SurveyTipDialog(context: Context) : BaseDialog(context){

    private var callback: TwoBtnCallback? = null

    fun addCallback(callback: TwoBtnCallback) { this.callback = callback }


    override fun bindView(): Int = R.layout.dialog_survey_tip

    override fun initView() {
        // Back press cannot close the dialog, so one of the three buttons below must be used.
        setCancelable(false)
        findViewById<Button>(R.id.btnGo).setClickWithTrigger {
            this.callback?.onLeftClick()
            dismiss()
        }
        findViewById<Button>(R.id.btnSkip).setClickWithTrigger {
            this.callback?.onRightClick()
            dismiss()
        }
        // Closing by the icon calls neither callback method, so the caller cannot tell it apart
        // from the dialog never having been answered.
        findViewById<ImageView>(R.id.ivClose).setClickWithTrigger {
            dismiss()
        }
    }

}
