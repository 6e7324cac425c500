/*
 * Base for dialogs on the dialog_theme style: onCreate sets the layout id from bindView, then
 * calls initView, so views looked up there already exist.
 */
package com.pelvitro.android.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.pelvitro.android.common.R

abstract class BaseDialog : Dialog {
    abstract fun bindView(): Int
    abstract fun initView()

    constructor(context: Context) : super(context, R.style.dialog_theme)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindView())
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        // A transparent window lets only the layout's own background show.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }
}
