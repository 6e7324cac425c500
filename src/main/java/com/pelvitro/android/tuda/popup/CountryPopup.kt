/*
 * Shows a searchable country picker: a RecyclerView fed by CountryListAdapter, and a search field
 * that narrows the rows by English name as the user types. Tapping a row passes that CountryInfo
 * to the callback set through addCallback, then closes the popup. The constructor's list is the
 * source for every filter pass, and the adapter only ever holds a copy of it or a filtered subset.
 */
package com.pelvitro.android.tuda.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.result.CountryInfo

import razerdp.basepopup.BasePopupWindow

class CountryPopup(context: Context, var  selectedValue: CountryInfo?, var  list: List<CountryInfo>) : BasePopupWindow(context) {
    /**
     * Stays null until addCallback runs, and a tap before that only dismisses.
     */
    private var callback: OnCountryChooseCallback? = null
    init {
        val contentView = createPopupById(R.layout.layout_popup_country)
        val rvList = contentView.findViewById<RecyclerView>(R.id.rvList)
        val etSearch = contentView.findViewById<AppCompatEditText>(R.id.etSearch)
        // The adapter gets its own mutable copy, so replacing its data later never changes list.
        val dataAdapter = CountryListAdapter(R.layout.item_popup_country,list.toMutableList(), selectedValue)
        dataAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter is CountryListAdapter){
                // getItem reads the adapter's current data, so position refers to the filtered
                // rows rather than to the original list.
                callback?.onChoose(adapter.getItem(position))
                dismiss()
            }
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed input is matched case-insensitively as a substring of countryEnName.
                // Blank or whitespace-only text restores a fresh copy of the full list.
                if (s!=null && !TextUtils.isEmpty(s.toString().trim())){
                    val result = s.toString().trim()
                    val newList = mutableListOf<CountryInfo>()
                    this@CountryPopup.list.forEach {
                        if (it.countryEnName.contains(result,true)){
                            newList.add(it)
                        }
                    }
                    dataAdapter.setNewInstance(newList)
                    dataAdapter.notifyDataSetChanged()
                }else{
                    dataAdapter.setNewInstance(this@CountryPopup.list.toMutableList())
                    dataAdapter.notifyDataSetChanged()
                }
            }
        })
        rvList.adapter = dataAdapter
        rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setContentView(contentView)
        // Lets the popup adjust when the soft keyboard opens for the search field.
        setKeyboardAdaptive(true)
    }

    fun addCallback(chooseCallback:OnCountryChooseCallback){
        callback = chooseCallback
    }

    interface OnCountryChooseCallback {
        fun onChoose(value:CountryInfo)
    }
}
