/*
 * Shows course categories as vertical tabs and remembers which one is selected. selectedPosition
 * starts at 0, so the first row shows as selected until setSelect moves it. convert marks only the
 * row at that position as selected.
 */
package com.pelvitro.android.tuda.ui.course

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.CourseCategoryEntity
import com.pelvitro.android.tuda.views.VerticalTabView

class CourseVerticalTabAdapter(layoutResId: Int, data: MutableList<CourseCategoryEntity>) :
    BaseQuickAdapter<CourseCategoryEntity, BaseViewHolder>(layoutResId, data) {

    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: CourseCategoryEntity) {
        val verticalTabView = holder.getView<VerticalTabView>(R.id.verticalTabView)
        verticalTabView.setText(item.courseCategoryName)
        verticalTabView.isSelected = holder.absoluteAdapterPosition == selectedPosition
    }

    /**
     * Returns null for an empty list. Otherwise it returns the item at selectedPosition.
     */
    fun getSelected(): CourseCategoryEntity? {
        if (itemCount == 0) return null
        return getItem(selectedPosition)
    }

    /**
     * Redraws both the old and the new row so that only one tab looks selected. For example,
     * moving from 0 to 2 rebinds rows 0 and 2. Selecting the current position does nothing.
     */
    fun setSelect(position:Int) {
        val oldPosition = selectedPosition
        if (oldPosition == position) return
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

}
