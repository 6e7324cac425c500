package com.pelvitro.android.tuda.views

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.LayoutChartMarkerBinding

/**
 * The bubble a chart shows over the selected point, with that point's value: whole values without
 * decimals, e.g. 72 and 36.5.
 */
class ChartMarkerView(context: Context) : MarkerView(context, R.layout.layout_chart_marker) {

    private val vb = LayoutChartMarkerBinding.bind(getChildAt(0))

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            val value = e.y
            vb.tvRoot.text = if (value == value.toInt().toFloat()) value.toInt().toString() else value.toString()
        }
        super.refreshContent(e, highlight)
    }
}
