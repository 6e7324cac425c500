/*
 * Inflates a settings row layout and sets its icon, title and bottom divider once from XML
 * attributes; there are no setters, so the row stays as configured at construction.
 */
package com.pelvitro.android.tuda.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvitro.android.tuda.R

class SettingItemView : LinearLayout {

    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var bottomLine: View

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        View.inflate(context, R.layout.layout_setting_item, this)
        ivIcon = findViewById(R.id.ivIcon)
        tvTitle = findViewById(R.id.tvTitle)
        bottomLine = findViewById(R.id.bottomLine)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        val title = ta.getString(R.styleable.SettingItemView_title)
        // 0 is the fallback when the icon attribute is absent.
        val iconResId = ta.getResourceId(R.styleable.SettingItemView_icon,0)
        val showBottomLine = ta.getBoolean(R.styleable.SettingItemView_showBottomLine, true)
        ta.recycle()

        tvTitle.text = title
        ivIcon.setImageResource(iconResId)
        // The divider is shown unless the attribute turns it off; hiding uses INVISIBLE, so the
        // line still takes up its space and every row keeps the same height.
        bottomLine.visibility = if (showBottomLine) View.VISIBLE else View.INVISIBLE
    }
}
