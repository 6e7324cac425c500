/*
 * Binds each ConsultEntity row for the consult list, loading imageUrl into ivImage with
 * GlideUtils.loadImage and writing consultName into tvTitle.
 */
package com.pelvitro.android.tuda.ui.discover

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.ConsultEntity
import com.pelvitro.android.tuda.utils.GlideUtils

class RecommendListAdapter(
    layoutId: Int,
    data: MutableList<ConsultEntity>?
) : BaseQuickAdapter<ConsultEntity, BaseViewHolder>(layoutId, data) {
    /**
     * Both views are found by id in the row layout passed as layoutId, which RecommendListActivity
     * sets to item_recommend_item.
     */
    override fun convert(holder: BaseViewHolder, item: ConsultEntity) {
        GlideUtils.loadImage(
            holder.getView(R.id.ivImage), item.imageUrl,
            10
        )
        holder.setText(R.id.tvTitle, item.consultName)
    }


}
