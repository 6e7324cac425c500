package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.R

/**
 * Asks how many points to donate and shows integralCount as the available balance. On confirmation
 * it passes the entered number as an Int to the DonateCallback, then dismisses.
 */
class DonateInputDialog(context: Context, var integralCount: Int) : BaseDialog(context) {
    private var callback: DonateCallback? = null

    override fun initView() {
        val etInput = findViewById<AppCompatEditText>(R.id.etInput)
        // integralCount is used only for this label.
        findViewById<TextView>(R.id.tvPoints).text = "$integralCount Points Available"

        findViewById<LinearLayout>(R.id.llDonate).setOnClickListener {
            val textInput: Editable? = etInput.text
            // Empty input shows a toast and returns early, so the dialog stays open.
            if (TextUtils.isEmpty(textInput)) {
                context.toast("Point can't be empty.")
                return@setOnClickListener
            }
            // The callback receives the value before dismiss. With no callback set, the dialog
            // just dismisses.
            callback?.donateNow(textInput.toString().toInt())
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    override fun bindView(): Int {
        return R.layout.dialog_donate_input
    }

    fun addCallback(callback: DonateCallback) {
        this.callback = callback
    }

    interface DonateCallback {
        fun donateNow(point: Int)
    }
}
