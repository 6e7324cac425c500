/*
 * Fills each trending course row with its image, name and length label, plus a difficulty text and
 * an arrow icon chosen by difficulty.
 */
package com.pelvitro.android.tuda.ui.training

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.SportCourseEntity
import com.pelvitro.android.tuda.utils.GlideUtils

class TrainingTrendingAdapter (layoutResId:Int, data:MutableList<SportCourseEntity>):
    BaseQuickAdapter<SportCourseEntity, BaseViewHolder>(layoutResId,data){
    override fun convert(holder: BaseViewHolder, item: SportCourseEntity) {
        GlideUtils.loadImage(holder.getView<ImageView>(R.id.ivImage), item.mainImageUrl, 12, 0, 0,12)
        holder.setText(R.id.tvTitle, item.courseName)
        // Type 1 shows duration divided by 60 as minutes (60 gives "1minutes"); any other type
        // shows miles.
        holder.setText(R.id.tvTime, if (item.equipmentType==1){
            "${item.duration/60}minutes"
        }else{
            "${item.mile}mile"
        }
        )

        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        // Only 1 and 2 match exactly, so any other difficulty, including 0 or a negative number,
        // falls through to High-Class with the three-arrow icon.
        when(item.difficulty){
            1->{
                tvLevel.text="Elementary"
                // The arrow image goes into ivMusicIcon; its one to three arrows track the
                // difficulty level.
                holder.setImageResource(R.id.ivMusicIcon, R.mipmap.ic_arrow_red_one)
            }
            2->{
                tvLevel.text="Mid-Level"
                holder.setImageResource(R.id.ivMusicIcon, R.mipmap.ic_arrow_red_two)
            }
            else->{
                tvLevel.text="High-Class"
                holder.setImageResource(R.id.ivMusicIcon, R.mipmap.ic_arrow_red_three)
            }
        }
    }


}
