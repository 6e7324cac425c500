/*
 * Checks DateUtils.getCurrentDate against java.time's LocalDate.now(). The year must come back as
 * four digits, month and day zero-padded to two, and the weekday as its short English name. For
 * example, 7 March 2024 must give "2024", "03", "07" and "Thu".
 */
package com.pelvitro.android.tuda.utils

import com.pelvitro.android.tuda.model.CustomDateModel
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** Today's date as the Discover header and the date view show it ("Mon 03/07/2024"). */
class DateUtilsTest {

    @Test
    fun todayWithPaddedMonthDayAndEnglishWeekday() {
        var today: LocalDate
        var date: CustomDateModel
        // Both dates are read inside the loop, and the check repeats if the day has changed by
        // then. A run at 23:59:59.999 that got the 7th from java.time and the 8th from DateUtils
        // is simply retried.
        do {
            today = LocalDate.now()
            date = DateUtils.getCurrentDate()
        } while (today != LocalDate.now()) // not across midnight

        assertEquals("%04d".format(today.year), date.year)
        assertEquals("%02d".format(today.monthValue), date.month)
        assertEquals("%02d".format(today.dayOfMonth), date.day)
        assertEquals(today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH), date.week)
    }
}
