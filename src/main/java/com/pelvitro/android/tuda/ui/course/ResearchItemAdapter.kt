/*
 * Binds survey option rows to a list item layout and tracks one selected row by its adapter index
 * in selected, where -1 means none. Each bind shows the hint, number and picture only when they
 * are present, and marks the root view as selected. A click on an unselected row moves the
 * selection and rebinds the old row and the new row, so the highlight and bold title follow the
 * click.
 */
package com.pelvitro.android.tuda.ui.course

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.ResearchItemEntity

class ResearchItemAdapter(
    var selected: Int =  -1,
    layoutId: Int,
    data: MutableList<ResearchItemEntity>,
) : BaseQuickAdapter<ResearchItemEntity, BaseViewHolder>(
    layoutId, data
) {
    override fun convert(holder: BaseViewHolder, item: ResearchItemEntity) {
        // The position is captured at bind time and reused by the click listener below.
        val position = holder.absoluteAdapterPosition
        val isSelected = position == selected
        val rootView = holder.getView<LinearLayout>(R.id.llRoot)
        rootView.isSelected = isSelected
        val labelView = holder.getView<TextView>(R.id.tvTitle)
        labelView.text = item.title
        if (TextUtils.isEmpty(item.hint)) {
            holder.setGone(R.id.tvHint, true)
        } else {
            holder.setGone(R.id.tvHint, false)
                .setText(R.id.tvHint, item.hint)
        }
        val isNumber = !TextUtils.isEmpty(item.number)
        if (isNumber) {
            holder.setGone(R.id.tvNumber, false)
                .setText(R.id.tvNumber, item.number)
        } else {
            holder.setGone(R.id.tvNumber, true)
        }
        // The title turns bold only for the selected row that has no number text.
        labelView.setTypeface(null, if (isSelected && !isNumber) Typeface.BOLD
        else Typeface.NORMAL)
        val picture = holder.getView<ImageView>(R.id.ivPic)
        // A picId of 0 means no picture, and the image view is hidden.
        if (item.picId == 0) {
            picture.visibility = View.GONE
        } else {
            picture.visibility = View.VISIBLE
            picture.setImageResource(item.picId)
        }
        rootView.setOnClickListener {
            // A click on the row that is already selected changes nothing.
            if (rootView.isSelected) return@setOnClickListener
            // Keeps the old index so both the old row and the new row are redrawn with their new
            // selected state.
            val index = selected
            selected = position
            notifyItemChanged(index)
            notifyItemChanged(selected)
        }
    }
}
