package com.pelvitro.android.tuda.utils

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.pelvitro.android.tuda.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The text rules the training, records, body-data and login screens show and check with. */
class StringUtilsTest : AppTest() {

    @Test
    fun durationsOnTrainingScreensAndRecords() {
        // treadmill, power pump and exercise records: always h:m:s
        assertEquals("01:02:05", StringUtils.getDurationString(3725))
        assertEquals("00:01:05", StringUtils.getDurationString(65))
        // elliptical: hours only from one hour on
        assertEquals("02:05", StringUtils.getTimeString(125))
        assertEquals("01:02:05", StringUtils.getTimeString(3725))
        // free run without a goal time
        assertEquals(0, StringUtils.getDurationSecond(""))
    }

    @Test
    fun datesOfTheBodyDataQueries() {
        assertEquals("2024-03-07", StringUtils.getFullDate(2024, 3, 7))
        assertEquals("2024-11-12", StringUtils.getFullDate(2024, 11, 12))
        assertEquals("03/07", StringUtils.getMonthDay(3, 7))
    }

    @Test
    fun emailCheck() {
        assertTrue(StringUtils.isEmailValid("first.last+fit@mail.example.de"))
        assertFalse(StringUtils.isEmailValid("runner@localhost"))
        assertFalse(StringUtils.isEmailValid("runner@example.c0m"))
        assertFalse(StringUtils.isEmailValid("runner example@example.com"))
    }

    @Test
    fun sleepDurationBoldsHoursAndTheMinutesAfterThem() {
        // SleepActivity: "7h7min" with hours "7" and minutes "7": the second mark goes to the minutes
        val text = StringUtils.getSpanString("Deep 7h7min", "7", "7", "#FF000000", 14)

        val bold = text.getSpans(0, text.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }
        assertEquals(listOf(5 to 6, 7 to 8), bold.map { text.getSpanStart(it) to text.getSpanEnd(it) }.sortedBy { it.first })
    }
}
