/*
 * Compound row that inflates a title/value layout and fills both texts from XML attributes. The
 * value falls back to a string resource when missing or empty, both at construction and whenever
 * setValue is called later.
 */
package com.pelvitro.android.tuda.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvitro.android.tuda.R

class ResearchItemView : LinearLayout {

    private lateinit var tvTitle: TextView
    private lateinit var tvValue: TextView

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        View.inflate(context, R.layout.layout_research_item, this)
        tvTitle = findViewById(R.id.tvTitle)
        tvValue = findViewById(R.id.tvValue)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.ResearchItemView)
        val title = ta.getString(R.styleable.ResearchItemView_title)
        val value = ta.getString(R.styleable.ResearchItemView_value)
        ta.recycle()

        tvTitle.text = title
        // TextUtils.isEmpty treats null and "" alike, so an absent value attribute shows the
        // default text instead of a blank.
        tvValue.text = if (TextUtils.isEmpty(value)) {
            context.getString(R.string.default_value)
        } else {
            value
        }
    }

    fun setValue(value: String?) {
        tvValue.text = if (TextUtils.isEmpty(value)) {
            context.getString(R.string.default_value)
        } else {
            value
        }
    }
}
