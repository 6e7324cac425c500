/*
 * Fills each course row with its image, name, a length label and the medium name, using
 * BaseQuickAdapter's view holder.
 */
package com.pelvitro.android.tuda.ui.training

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.SportCourseEntity
import com.pelvitro.android.tuda.utils.GlideUtils

class TrainingRhythmAdapter (layoutResId:Int, data:MutableList<SportCourseEntity>):
    BaseQuickAdapter<SportCourseEntity, BaseViewHolder>(layoutResId,data){
    override fun convert(holder: BaseViewHolder, item: SportCourseEntity) {
        GlideUtils.loadImage(holder.getView<ImageView>(R.id.ivImage), item.mainImageUrl, 12, 0, 0,12)
        holder.setText(R.id.tvTitle, item.courseName)
        // Equipment type 1 shows duration divided by 60 as minutes (for example, 120 gives
        // "2minutes"); any other type shows the mile value.
        holder.setText(R.id.tvTime, if (item.equipmentType==1){
            "${item.duration/60}minutes"
        }else{
            "${item.mile}mile"
        }
        )
        holder.setText(R.id.tvMusic, item.mediumName)
    }
}
