package com.pelvitro.android.tuda.common

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Course cards in a vertical list: a gap above the first card and below every card.
 */
class CourseDecoration : RecyclerView.ItemDecoration() {

    private val space = (12 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space
        }
        outRect.bottom = space
    }
}
