/*
 * Binds each WatchGoodEntity to a grid cell: its cover image goes through GlideUtils into
 * mIvImage, and its name and price fill the two text views.
 */
package com.pelvitro.android.tuda.ui.mine.mall

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.WatchGoodEntity
import com.pelvitro.android.tuda.utils.GlideUtils

class ShopListAdapter(layoutId: Int, data: MutableList<WatchGoodEntity>) :
    BaseQuickAdapter<WatchGoodEntity, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: WatchGoodEntity) {
        GlideUtils.loadCenterCropImage(
            holder.getView<ImageView>(R.id.mIvImage),
            item.coverUrl, 20
        )
        // The first $ is literal text, so a price of 12.5 shows as $12.5; setText returns the
        // holder, which allows the chain.
        holder.setText(R.id.tvName, item.goodsName).setText(R.id.tvPrice, "$${item.price}")
    }
}
