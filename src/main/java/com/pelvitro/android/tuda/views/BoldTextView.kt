package com.pelvitro.android.tuda.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView drawn bold while selected and regular otherwise, as used for tabs and mode switches.
 */
class BoldTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        paint.isFakeBoldText = isSelected
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        paint.isFakeBoldText = selected
        invalidate()
    }
}
