package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.tuda.R

/**
 * Confirmation dialog whose message includes the donated points and the project title, with a
 * close icon that dismisses it.
 */
class DonateResultDialog(context: Context, var point: Int, var title: String) :
    BaseDialog(context) {
    override fun initView() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // With point 50 and title "X", the text reads "You have successfully donated 50 points to
        // the project "X". Thank you for your love!"
        findViewById<TextView>(R.id.tvTitle).text =
            "You have successfully donated $point" + " points to the project \"$title\". Thank you for your love!"
    }

    override fun bindView(): Int {
        return R.layout.dialog_donate_result
    }
}
