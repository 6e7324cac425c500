/*
 * Shows each DictEntity by its dictDataName, with the selected entry in black and the others in
 * grey. Matching compares dictDataValue, so two entries with the same displayed name can differ in
 * selection.
 */
package com.pelvitro.android.tuda.popup

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.DictEntity

class PopupServeListAdapter(layoutResId: Int,data:MutableList<DictEntity>,var selectedValue:DictEntity? = null) : BaseQuickAdapter<DictEntity, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: DictEntity) {
        val tvValue: TextView = holder.getView(R.id.tvValue)
        tvValue.text = item.dictDataName
        // A null selectedValue leaves every row grey.
        if (selectedValue != null && selectedValue?.dictDataValue == item.dictDataValue){
            tvValue.setTextColor(Color.parseColor("#000000"))
        }else{
            tvValue.setTextColor(Color.parseColor("#FFB2B2B2"))
        }
    }
}
