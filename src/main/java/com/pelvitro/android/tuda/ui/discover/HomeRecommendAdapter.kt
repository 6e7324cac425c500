/*
 * Binds each ConsultEntity in a BaseQuickAdapter list to one row, loading its imageUrl into
 * ivImage through GlideUtils.loadCenterCropImage and showing its consultName in tvTitle.
 */
package com.pelvitro.android.tuda.ui.discover

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.ConsultEntity
import com.pelvitro.android.tuda.utils.GlideUtils

class HomeRecommendAdapter(
    layoutId: Int,
    data: MutableList<ConsultEntity>?
) : BaseQuickAdapter<ConsultEntity, BaseViewHolder>(layoutId, data) {

    /**
     * Runs for each row being bound; both views are looked up by id, so the layout passed as
     * layoutId needs ivImage and tvTitle.
     */
    override fun convert(holder: BaseViewHolder, item: ConsultEntity) {
        GlideUtils.loadCenterCropImage(
            holder.getView(R.id.ivImage),
            item.imageUrl,
            10
        )
        holder.setText(
            R.id.tvTitle,
            item.consultName
        )
    }
}
