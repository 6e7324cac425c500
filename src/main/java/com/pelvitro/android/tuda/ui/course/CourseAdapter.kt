/*
 * Binds each CourseEntity into one row of a course list: the cover image is loaded through
 * GlideUtils, the title and calorie text are set, the difficulty becomes a label with an arrow
 * icon, and the equipment type picks a type icon. BaseQuickAdapter calls convert for every row it
 * binds, so recycled rows are refilled from their new item.
 */
package com.pelvitro.android.tuda.ui.course

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.CourseEntity
import com.pelvitro.android.tuda.utils.GlideUtils

/**
 * 课程列表
 */
class CourseAdapter(layoutResId: Int, data: MutableList<CourseEntity>) :
    BaseQuickAdapter<CourseEntity, BaseViewHolder>(layoutResId, data) {
    /**
     * Called by BaseQuickAdapter each time a row is bound. Recycled holders reach this method with
     * the values of their previous item still in the views.
     */
    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        GlideUtils.loadImage(ivImage, item.coverUrl, 12)
        holder.setText(R.id.tvTitle, item.courseName)
            .setText(R.id.tvCalorie, "${item.calorie} cal")
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        // Difficulty 1, 2 and 3 set a label and a one-, two- or three-arrow drawable on the left
        // of the text. Any other value leaves the text and drawable of tvLevel as they already
        // were.
        when (item.difficulty) {
            1 -> {
                tvLevel.text = "Elementary"
                tvLevel.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        tvLevel.context,
                        R.mipmap.ic_arrow_red_one
                    ), null, null, null
                )
            }
            2 -> {
                tvLevel.text = "Mid-Level"
                tvLevel.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        tvLevel.context,
                        R.mipmap.ic_arrow_red_two
                    ), null, null, null
                )
            }
            3 -> {
                tvLevel.text = "High-Class"
                tvLevel.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        tvLevel.context,
                        R.mipmap.ic_arrow_red_three
                    ), null, null, null
                )
            }
        }
        // Only equipmentType 1 gets the power icon. Every other value, 0 included, gets the
        // treadmill icon.
        if (item.equipmentType == 1) {
            holder.setImageResource(R.id.ivCourseType,R.mipmap.ic_course_type_power)
        }else{
            holder.setImageResource(R.id.ivCourseType,R.mipmap.ic_course_type_treadmill)
        }
    }
}
