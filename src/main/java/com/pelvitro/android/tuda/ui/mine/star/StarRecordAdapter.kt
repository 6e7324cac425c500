/*
 * Fills one row for each point record with its title, time and signed amount. Type 1 shows "+" in
 * black; any other type shows "-" in equipment_connected.
 */
package com.pelvitro.android.tuda.ui.mine.star

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.UserIntegralRecordEntity

class StarRecordAdapter(layoutResId: Int, data: MutableList<UserIntegralRecordEntity>) : BaseQuickAdapter<UserIntegralRecordEntity, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: UserIntegralRecordEntity) {
        // For example, count 5 with type 1 shows "+5", and with type 2 it shows "-5".
        holder.setText(R.id.tvTitle, item.itemName)
                .setText(R.id.tvTime, item.createTime)
                .setText(R.id.tvDetail, if (item.integralType == 1) "+${item.integralCount}" else "-${item.integralCount}")
                .setTextColor(R.id.tvDetail, holder.itemView.resources.getColor(if (item.integralType == 1) R.color.black else R.color.equipment_connected, null))

    }
}
