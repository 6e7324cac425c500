/*
 * Builds a CustomDateModel for the current moment from a default-zone Calendar, with zero-padded
 * year, month and day strings and an English short weekday name.
 */
package com.pelvitro.android.tuda.utils

import com.pelvitro.android.tuda.model.CustomDateModel
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateUtils {
    companion object {
        // 获取当前日期
        fun getCurrentDate(): CustomDateModel {
            val calendar = Calendar.getInstance()
            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            // The pattern pads each part, so month 3 becomes "03".
            val dateArray = currentDate.split("-")

            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

            return CustomDateModel(dateArray[0], dateArray[1], dateArray[2], getWeekday(dayOfWeek))
        }

        private fun getWeekday(dayOfWeek: Int): String {
            // shortWeekdays is indexed by Calendar day constants starting at SUNDAY = 1, e.g. 2
            // gives "Mon".
            return DateFormatSymbols(Locale.ENGLISH).shortWeekdays[dayOfWeek]
        }
    }
}
