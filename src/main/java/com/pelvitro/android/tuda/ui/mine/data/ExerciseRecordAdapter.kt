/*
 * Fills one list row per exercise record in a BaseQuickAdapter, writing its creation time,
 * calories, formatted duration, points and sport name into the row's text views.
 */
package com.pelvitro.android.tuda.ui.mine.data

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.ExerciseRecordEntity
import com.pelvitro.android.tuda.utils.StringUtils

class ExerciseRecordAdapter (layoutId: Int , data : MutableList<ExerciseRecordEntity>
) : BaseQuickAdapter<ExerciseRecordEntity,BaseViewHolder>(layoutId , data) {
    override fun convert(holder: BaseViewHolder, item: ExerciseRecordEntity) {
        // Calorie and integral are turned into text with string templates, while duration goes
        // through StringUtils.getDurationString.
        holder.setText(R.id.tvDate , item.createTime)
            .setText(R.id.tvCalorie , "${item.calorie}")
            .setText(R.id.tvDuration , StringUtils.getDurationString(item.duration))
            .setText(R.id.tvIntegral , "${item.integral}")
        holder.setText(R.id.tvName,item.sportName)
    }
}
