/*
 * Binds each CountryInfo row to its flag image, English name and a check mark, and marks the row
 * whose countryEnName equals that of selectedValue. Rows are matched by name rather than by
 * object, so a separate instance with the same name still shows as chosen.
 */
package com.pelvitro.android.tuda.popup

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.CountryInfo
import com.pelvitro.android.tuda.utils.GlideUtils

class CountryListAdapter(layoutResId: Int,data:MutableList<CountryInfo>,var  selectedValue: CountryInfo ?= null) : BaseQuickAdapter<CountryInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: CountryInfo) {
        val tvValue: TextView = holder.getView(R.id.tvValue)
        val rootView: LinearLayout = holder.getView(R.id.rootView)
        val ivFlag: ImageView = holder.getView(R.id.ivFlag)
        val ivCheck: ImageView = holder.getView(R.id.ivCheck)
        GlideUtils.loadCircleImage(ivFlag,item.imageUrl)
        tvValue.text = item.countryEnName
        // A null selectedValue selects no row. Both branches set isSelected and the check's
        // visibility, because recycled holders keep the state their previous row left.
        if (selectedValue != null && selectedValue!!.countryEnName == item.countryEnName){
            rootView.isSelected = true
            ivCheck.visibility = View.VISIBLE
        }else{
            rootView.isSelected = false
            ivCheck.visibility = View.INVISIBLE
        }
    }
}
