/*
 * Offers a scrollable list of calorie goals as strings and returns the tapped one to an
 * OnChooseCallback, then dismisses. PopupListAdapter highlights only an entry whose text equals
 * selectedValue exactly, such as "300".
 */
package com.pelvitro.android.tuda.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvitro.android.tuda.R

import razerdp.basepopup.BasePopupWindow

class GoalCaloriePopup(context:Context, var  selectedValue:String) : BasePopupWindow(context) {

    private var  callback: OnChooseCallback? = null

    init {
        val contentView = createPopupById(R.layout.layout_popup_goal_calorie)
        val rvList = contentView.findViewById<RecyclerView>(R.id.rvList)
        val list = mutableListOf<String>()
        // Builds 36 entries in steps of 100, from "0" up to 35*100 = "3500".
        for (i in 0 until 36){
            if (i == 0) list.add(i.toString()) else list.add((i*100).toString())
        }
        val dataAdapter = PopupListAdapter(R.layout.item_popup_number,list, selectedValue)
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
