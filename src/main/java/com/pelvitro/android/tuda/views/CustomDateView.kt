/*
 * Inflates its layout into itself and fills the three text views once, during construction, from
 * DateUtils.getCurrentDate; nothing here refreshes the text later, so it keeps the date it was
 * created on.
 */
package com.pelvitro.android.tuda.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelvitro.android.tuda.databinding.LayoutCustomDateViewBinding
import com.pelvitro.android.tuda.utils.DateUtils

/**
 * Today's date as month/day, short weekday and year.
 */
class CustomDateView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val vb = LayoutCustomDateViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val currentDate = DateUtils.getCurrentDate()
        vb.tvDate.text = currentDate.month + "/" + currentDate.day
        vb.tvWeek.text = currentDate.week
        vb.tvYear.text = currentDate.year
    }
}
