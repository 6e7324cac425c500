package com.pelvitro.android.tuda.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelvitro.android.tuda.databinding.LayoutDeviceSwitchBinding

/**
 * The add-device button of the training pages. Selected means a device is connected: the button
 * image is selected too and the state text reads "Connected".
 */
class DeviceSwitchView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val vb = LayoutDeviceSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        showState(isSelected)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        showState(selected)
    }

    private fun showState(connected: Boolean) {
        vb.ivBtn.isSelected = connected
        vb.tvState.text = if (connected) "Connected" else "Not connected"
        vb.tvState.setTextColor(Color.parseColor(if (connected) "#FFCF2121" else "#FFC7C7C9"))
    }
}
