/*
 * Mirrors the view's selected state into its children: construction shows the initial state, and
 * every setSelected call redraws the icon, text and colour, so callers only toggle isSelected.
 */
package com.pelvitro.android.tuda.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.LayoutEquipmentViewBinding

/**
 * One equipment row: title, state icon and state text. Selected means the equipment is connected.
 */
class EquipmentView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val vb = LayoutEquipmentViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This block runs after vb is initialised, because property initialisers and init blocks run
     * in source order, and showState needs the inflated views.
     */
    init {
        showState(isSelected)
    }

    override fun setSelected(selected: Boolean) {
        // Calling super first updates isSelected before the children are redrawn.
        super.setSelected(selected)
        showState(selected)
    }

    private fun showState(connected: Boolean) {
        vb.ivState.setImageResource(
            if (connected) R.mipmap.ic_equipment_connected else R.mipmap.ic_equipment_disconnected
        )
        vb.tvState.text = if (connected) "Connected" else "Not connected"
        vb.tvState.setTextColor(Color.parseColor(if (connected) "#FFCF2121" else "#FFC7C7C9"))
    }
}
