/*
 * Gives each RecyclerView item the same bottom gap, set in dp.
 */
package com.pelvitro.android.tuda.common

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves bottomDp below every item of a vertical list.
 */
class BottomDecoration(private val bottomDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Converts dp to rounded pixels with the system display density. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        outRect.bottom = (bottomDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
