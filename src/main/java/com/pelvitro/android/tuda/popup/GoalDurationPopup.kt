/*
 * Lists duration values as strings, highlights selectValue if it matches one, and passes the
 * tapped value to the OnChooseCallback before closing. Only the number of rows depends on type.
 */
package com.pelvitro.android.tuda.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvitro.android.tuda.R

import razerdp.basepopup.BasePopupWindow

class GoalDurationPopup(context: Context, selectValue: String? = null, var  type: Int) : BasePopupWindow(context) {

    private var  callback: OnChooseCallback? = null

    init {
        val contentView = createPopupById(R.layout.layout_popup_goal_duration)
        val rvList = contentView.findViewById<RecyclerView>(R.id.rvList)
        val list = mutableListOf<String>()
        // Type 0 gives "0" through "10", which is 11 rows. Any other type gives "0" through "59",
        // which is 60 rows.
        if (type == 0){
            for (i in 0 until 11){
                list.add(i.toString())
            }
        }else{
            for (i in 0 until 60){
                list.add(i.toString())
            }
        }
        // selectValue only reaches the adapter, so a null or empty value leaves every row
        // unhighlighted.
        val dataAdapter = PopupListAdapter(R.layout.item_popup_number,list, selectValue)
        dataAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter is PopupListAdapter){
                callback?.onChoose(adapter.getItem(position))
                dismiss()
            }
        }
        rvList.adapter = dataAdapter
        rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setContentView(contentView)
    }

    fun addCallback(chooseCallback: OnChooseCallback){
        callback = chooseCallback
    }
}
