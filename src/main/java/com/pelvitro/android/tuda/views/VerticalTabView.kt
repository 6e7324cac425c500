/*
 * Tab item made of a label and an indicator image whose look follows the view's selected state.
 * When selected, the text is bold and the indicator visible; otherwise the text is normal and the
 * indicator INVISIBLE, which keeps its space so the tab doesn't resize. setSelected reapplies this
 * on every change.
 */
package com.pelvitro.android.tuda.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvitro.android.tuda.R

class VerticalTabView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var textView: TextView
    private lateinit var imageView: ImageView

    init {
        // inflate with a root attaches the layout and returns that root, so view is this tab
        // itself.
        val view = inflate(context, R.layout.layout_vertical_tab_view, this)
        textView = findViewById(R.id.text_view)
        imageView = findViewById(R.id.image_view)

        textView.setTypeface(null, Typeface.NORMAL)
        imageView.visibility = View.INVISIBLE

        // Reads the tab's own selected state as it stands at construction and styles the children
        // to match.
        if (view.isSelected) {
            textView.setTypeface(null, Typeface.BOLD)
            imageView.visibility = View.VISIBLE
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
            imageView.visibility = View.INVISIBLE
        }
    }

    /**
     * super runs first so isSelected and drawable state are updated before the children are
     * restyled.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            textView.setTypeface(null, Typeface.BOLD)
            imageView.visibility = View.VISIBLE
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
            imageView.visibility = View.INVISIBLE
        }
    }


    fun setText(text: String) {
        textView.text = text
    }
}
