/*
 * Binds each WelfareEntity to one row of the point mall list: the image with rounded corners, the
 * title, a points line, a progress bar and a donate button. The button's text and its enabled and
 * selected flags follow the activity state.
 */
package com.pelvitro.android.tuda.ui.mine.star

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.WelfareEntity
import com.pelvitro.android.tuda.utils.GlideUtils

class PointMallAdapter(layoutId: Int, data: MutableList<WelfareEntity>) : BaseQuickAdapter<WelfareEntity, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: WelfareEntity) {
        GlideUtils.loadImage(holder.getView<ImageView>(R.id.ivImage), item.activityImageUrl, 12)
        // The second line shows targetIntegral as the current points and pointsToBeDonated as the
        // points left.
        holder.setText(R.id.tvTitle, item.activityName)
                .setText(R.id.tvDes, "Currently there are ${item.targetIntegral} points, and there are ${item.pointsToBeDonated} points left…")
        (holder.getView(R.id.pbProgress)as ProgressBar).progress = (item.progressPercentage *100).toInt()
        val btn = holder.getView(R.id.tvDonateStar)as TextView
        // States 1 and 3 both disable the button, and only the selected flag tells Ended apart
        // from Upcoming.
        when(item.activityState){
            1 -> {
                btn.text = "Upcoming"
                btn.isEnabled = false
                btn.isSelected = false
            }
            2 -> {
                btn.text = "Donate my Star"
                btn.isEnabled = true
                btn.isSelected = false
            }
            3 -> {
                btn.text = "Ended"
                btn.isEnabled = false
                btn.isSelected = true
            }

        }
    }
}
