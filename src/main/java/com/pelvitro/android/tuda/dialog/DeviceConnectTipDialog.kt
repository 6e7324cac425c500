/*
 * Shows a prompt asking the user to connect a device of the given type and reports which of its
 * two buttons was tapped to the listener registered through addListener. Both buttons notify the
 * listener and then dismiss. The close icon dismisses without notifying anyone.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.constants.DeviceType

class DeviceConnectTipDialog(var type: Int, context: Context) :
    BaseDialog(context),
    View.OnClickListener {
    private var listener: OnClickListener? = null

    override fun initView() {
        // The title is built from type through DeviceType.getLowerDeviceName and fills the %1s
        // placeholder.
        findViewById<TextView>(R.id.tvTitle).text =
            String.format("Please connect the %1s!", DeviceType.getLowerDeviceName(type))
        findViewById<Button>(R.id.btnLeft).setOnClickListener(this)
        findViewById<Button>(R.id.btnRight).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
    }

    override fun bindView(): Int {
        return R.layout.dialog_device_connect_tip
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one. With no listener set,
     * the buttons still dismiss the dialog.
     */
    fun addListener(onClickListener: OnClickListener) {
        this.listener = onClickListener
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLeft -> {
                listener?.onLeftClick()
                dismiss()
            }
            R.id.btnRight -> {
                listener?.onRightClick()
                dismiss()
            }
            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    interface OnClickListener {
        fun onLeftClick()

        fun onRightClick()
    }
}
