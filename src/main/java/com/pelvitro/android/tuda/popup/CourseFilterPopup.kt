/*
 * Shows a fixed set of course filter labels chosen by type, highlights the row at
 * selectedPosition, and reports the tapped index to OnChoosePositionCallback before dismissing.
 * The callback gets a position rather than a label, so a caller must map it back using the same
 * type.
 */
package com.pelvitro.android.tuda.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvitro.android.tuda.R

import razerdp.basepopup.BasePopupWindow

class CourseFilterPopup(context: Context, var selectedPosition: Int = 0, var type: Int) : BasePopupWindow(context) {
    private var callback: OnChoosePositionCallback? = null
    init {
        val contentView = createPopupById(R.layout.layout_popup_course_filter)
        val rvList = contentView.findViewById<RecyclerView>(R.id.rvList)
        // Types 0 and 1 each have their own label set, and any other value falls back to the third
        // set. Index 0 is "All" in every set.
        val list = when(type){
            0-> mutableListOf("All","Elementary","Mid-Level","High-Class")
            1-> mutableListOf("All","Power Pump","Treadmill")
            else-> mutableListOf("All","Trending Course","Explore the World","Rhythm Training")
        }
        val dataAdapter = PopupCourseFilterAdapter(R.layout.item_popup_course_filter,list, selectedPosition)
        dataAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter is PopupCourseFilterAdapter){
                callback?.onChoose(position)
                dismiss()
            }
        }
        rvList.adapter = dataAdapter
        rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setContentView(contentView)
    }
    fun addCallback(chooseCallback: OnChoosePositionCallback){
        callback = chooseCallback
    }
}
