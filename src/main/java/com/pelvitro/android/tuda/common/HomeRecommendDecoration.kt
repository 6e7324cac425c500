package com.pelvitro.android.tuda.common

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Recommend cards in a horizontal list: a start margin on the first card and a gap of [spaceDp] after each one.
 */
open class HomeRecommendDecoration(spaceDp: Int = 10) : RecyclerView.ItemDecoration() {

    private val space = (spaceDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    private val edge = (16 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) edge else 0
        outRect.right = if (position == count - 1) edge else space
    }
}
