/*
 * Renders plain text rows. The row whose adapter position equals selectedValue is shown in bold
 * black, and the others in a lighter color with normal weight. Selection is by index, so it
 * follows the row's place, not its text.
 */
package com.pelvitro.android.tuda.popup

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R

class PopupCourseFilterAdapter(layoutResId: Int,data:MutableList<String>,var selectedValue:Int = 0) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val tvValue: TextView = holder.getView(R.id.tvValue)
        tvValue.text = item
        if (selectedValue == holder.absoluteAdapterPosition){
            tvValue.setTextColor(Color.parseColor("#000000"))
            tvValue.setTypeface(null, Typeface.BOLD)
        }else{
            tvValue.setTextColor(Color.parseColor("#FFC7C7C9"))
            tvValue.setTypeface(null, Typeface.NORMAL)
        }
    }
}
