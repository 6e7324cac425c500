/*
 * Dialog that collects a weight and a height and hands both, parsed as Float, to a
 * WeightEditCallback. initView limits the inputs, pre-fills the fields from the constructor values
 * and binds the confirm and close controls. Confirm runs dealResult, which checks both fields
 * before calling the callback.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.callback.WeightEditCallback
import com.pelvitro.android.tuda.utils.DecimalTextWatcher

/**
 * 修改体重
 */
class EditWeightDialog(context: Context, var currentWeight: Float?, var currentHeight: Float?) :
    BaseDialog(context) {
    /**
     * Set through addCallback. While it is null, confirming still checks the fields but reports
     * nothing.
     */
    private var callback: WeightEditCallback? = null
    private lateinit var etWeight: AppCompatEditText
    private lateinit var etHeight: AppCompatEditText

    fun addCallback(callback: WeightEditCallback) {
        this.callback = callback
    }

    override fun bindView(): Int {
        return R.layout.dialog_edit_weight
    }

    override fun initView() {
        // The back key and outside taps cannot dismiss the dialog, so the close icon is the only
        // control in this class that dismisses it.
        setCancelable(false)
        etWeight = findViewById(R.id.etWeight)
        etHeight = findViewById(R.id.etHeight)
        etWeight.addTextChangedListener(
            DecimalTextWatcher(etWeight)
                .setMaxValue(999.9).setDigits(1)
        )
        etHeight.addTextChangedListener(
            DecimalTextWatcher(etHeight)
                .setMaxValue(8.99).setDigits(2)
        )
        // The watchers are attached before the fields are pre-filled, so the preset text also
        // passes through them. A Float such as 70.0f is written as "70.0".
        currentWeight?.let {
            etWeight.setText("${it}")
        }
        currentHeight?.let {
            etHeight.setText("${it}")
        }
        findViewById<Button>(R.id.btnConfirm).setClickWithTrigger {
            dealResult()
        }
        findViewById<ImageView>(R.id.ivClose).setClickWithTrigger {
            dismiss()
        }
    }

    private fun dealResult() {
        val weight = etWeight.text.toString().trim()
        val height = etHeight.text.toString().trim()
        if (TextUtils.isEmpty(weight)) {
            context.toast("Please enter your weight")
            return
        }
        if (TextUtils.isEmpty(height)) {
            context.toast("Please enter your height")
            return
        }
        // Both strings are non-empty at this point. dealResult never dismisses the dialog itself.
        callback?.onResult(weight.toFloat(), height.toFloat())
    }
}
