/*
 * Fills each scenery course row with its image, its name and a length label.
 */
package com.pelvitro.android.tuda.ui.training

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.SportCourseEntity
import com.pelvitro.android.tuda.utils.GlideUtils

class TrainingSceneryAdapter (layoutResId:Int, data:MutableList<SportCourseEntity>):
    BaseQuickAdapter<SportCourseEntity, BaseViewHolder>(layoutResId,data){
    override fun convert(holder: BaseViewHolder, item: SportCourseEntity) {
        GlideUtils.loadImage(holder.getView<ImageView>(R.id.ivImage), item.mainImageUrl, 12, 0, 0,12)
        holder.setText(R.id.tvTitle, item.courseName)
        // The label goes to tvMiles even when it shows minutes: type 1 gives duration divided by
        // 60 (180 gives "3minutes"), and any other type gives mile.
        holder.setText(R.id.tvMiles, if (item.equipmentType==1){
            "${item.duration/60}minutes"
        }else{
            "${item.mile}mile"
        }
        )
    }
}
