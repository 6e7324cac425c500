package com.pelvitro.android.tuda.common

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Welfare cards in a vertical list: side margins and a gap below every card.
 */
class PointMallDecoration : RecyclerView.ItemDecoration() {

    private val space = (12 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    private val edge = (16 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = edge
        outRect.right = edge
        outRect.bottom = space
    }
}
