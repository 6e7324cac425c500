/*
 * Renders string rows in black and colors the row whose text equals selectedValue in a highlight
 * color.
 */
package com.pelvitro.android.tuda.popup

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R

class PopupListAdapter(layoutResId: Int,data:MutableList<String>,var selectedValue:String? = null) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val tvValue: TextView = holder.getView(R.id.tvValue)
        tvValue.text = item
        // A null or empty selectedValue skips matching, so no row is highlighted. The comparison
        // is exact, so "05" would not match "5".
        if (!TextUtils.isEmpty(selectedValue)){
            tvValue.setTextColor(if (selectedValue == item) Color.parseColor("#FFCF2121") else Color.parseColor("#000000"))
        }else{
            tvValue.setTextColor(Color.parseColor("#000000"))
        }
    }
}
