/*
 * Shows a popup list of DictEntity options and reports the one tapped: the init block inflates the
 * layout, fills a vertical RecyclerView through PopupServeListAdapter, and each item click hands
 * that item to the registered callback and then closes the popup.
 */
package com.pelvitro.android.tuda.popup

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.DictEntity

import razerdp.basepopup.BasePopupWindow

class ServePopup(
    context: Context,
    var selectedValue: DictEntity?,
    var list: List<DictEntity>) :
    BasePopupWindow(context) {

    /**
     * Holds at most one listener, since addCallback replaces any earlier one; while it is null, a
     * tap only dismisses the popup.
     */
    private var callback: OnServeChooseCallback? = null

    init {
        val view = createPopupById(R.layout.layout_popup_serve)

        val rvList = view.findViewById<RecyclerView>(R.id.rvList)
        val  adapter = PopupServeListAdapter(
            R.layout.item_popup_serve,
            list.toMutableList(),
            selectedValue)
        adapter.setOnItemClickListener{ baseQuickAdapter, _, position ->
            if(baseQuickAdapter is PopupServeListAdapter) {
                val newItem = baseQuickAdapter.getItem(position)
                callback?.onChoose(newItem)
                dismiss()
            }
        }
        rvList.adapter = adapter
        rvList.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false)

        contentView = view
    }

    fun addCallback(chooseCallback: OnServeChooseCallback) {
        this.callback = chooseCallback
    }

    interface OnServeChooseCallback {

        fun onChoose(value: DictEntity)
    }
}
