/*
 * Builds display strings for the app: SpannableStrings that highlight one or two substrings,
 * clock-style time texts and parsing them back to seconds, zero-padded date texts, an email format
 * check and a small HTML page wrapper. All helpers sit in the companion object, so they are called
 * on StringUtils directly and share no state. Both getSpanString overloads give each match the
 * same spans: an optional color, an optional size and always bold. getTimeString and
 * getDurationString produce texts in the shape that getDurationSecond reads back.
 */
package com.pelvitro.android.tuda.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.text.SimpleDateFormat
import java.util.Date

class StringUtils {
    companion object {
        /**
         * Styles only the first occurrence of target. An empty or absent target returns the text
         * unstyled. Color.parseColor throws IllegalArgumentException for a color string it cannot
         * parse.
         */
        fun getSpanString(
            allString: String,
            target: String,
            color: String? = null,
        textSize: Int? = null
        ): SpannableString {
            val spannableString = SpannableString(allString)
            if (TextUtils.isEmpty(target)) {
                return spannableString
            }
            val startPos = allString.indexOf(target)
            if (startPos == -1) {
                return spannableString
            }
            val endPos = startPos + target.length
            color?.let {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor(color)),
                    startPos,
                    endPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The true flag makes textSize a dip value rather than pixels.
            textSize?.let {
                spannableString.setSpan(
                    AbsoluteSizeSpan(textSize, true),
                    startPos,
                    endPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Bold is applied even when both color and textSize are null.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startPos,
                endPos,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        /**
         * Styles the first target and the first target2 found after it, each on its own. If either
         * is missing, the other is still styled.
         */
        fun getSpanString(
            allString: String,
            target: String,
            target2: String,
            color: String? = null,
        textSize: Int? = null
        ):SpannableString {
            val spannableString = SpannableString(allString)
            val startPos = allString.indexOf(target)
            // target2 is searched for after the end of target
            val p1 = if (startPos < 0) {
                0
            } else {
                startPos + target.length
            }
            val endPos = allString.indexOf(target2, p1)
            if (startPos == -1 && endPos == -1) {
                return spannableString
            }
            if (startPos != -1) {
                val endPos1 = startPos + target.length
                color?.let {
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(color)),
                        startPos,
                        endPos1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                textSize?.let {
                    spannableString.setSpan(
                        AbsoluteSizeSpan(textSize, true),
                        startPos,
                        endPos1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startPos,
                    endPos1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            
            if (endPos != -1) {
                val endPos1 = endPos + target2.length
                color?.let {
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(color)),
                        endPos,
                        endPos1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                textSize?.let {
                    spannableString.setSpan(
                        AbsoluteSizeSpan(textSize, true),
                        endPos,
                        endPos1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    endPos,
                    endPos1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * Leaves out the hour field below one hour: 125 gives "02:05" and 3725 gives "01:02:05".
         * Hours do not wrap at 24.
         */
        fun getTimeString(seconds:Int):String {
            val second = seconds % 60
            val min =(seconds/60)%60
            val hour =(seconds/60)/60
            return if (hour<1) {
                String.format("%02d:%02d", min, second)
            }else{
                String.format("%02d:%02d:%02d", hour,min, second)
            }

        }

        /**
         * Uses the same split as getTimeString but always shows hours, so 125 gives "00:02:05".
         */
        fun getDurationString(seconds:Int):String {
            val second = seconds % 60
            val min =(seconds/60)%60
            val hour =(seconds/60)/60
            return String.format("%02d:%02d:%02d", hour,min, second)

        }

        /**
         * Reads mm:ss or hh:mm:ss back to seconds, so "01:02:05" is 3600 + 120 + 5 = 3725. Any
         * other number of fields gives 0, and a non-numeric field throws NumberFormatException.
         */
        fun getDurationSecond(duration:String):Int {
            val times = duration.split(":")
            if (times.isNotEmpty()) {
                if (times.size==2) {
                    return Integer.parseInt(times[0])*60+Integer.parseInt(times[1])

                } else if (times.size==3) {
                    return Integer.parseInt(times[0])*3600+Integer.parseInt(times[1])*60+Integer.parseInt(times[2])
                }
            }
            return 0
        }

        fun isEmailValid(email: String) : Boolean{
            if (TextUtils.isEmpty(email)) {
                return false
            }
            // Requires a local part of letters, digits and _+&*- in dot-separated runs, then one
            // or more dot-ended domain labels, then a final part of 2 to 7 letters.
            val regex = Regex("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}\$")
            return regex.matches(email)
        }

        fun getCurrentDate() : String {
            val date = Date()
            // Formats in the device's default time zone and locale.
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            return formatter.format(date)
        }

        fun getCurrentMonthDay() : String {
            val date = Date()
            val formatter = SimpleDateFormat("MM/dd")
            return formatter.format(date)
        }

        fun getFullDate(year:Int,month:Int,day:Int) : String {
            // Pads only values below 10, so month 3 and day 7 become "03" and "07". The year is
            // used as given.
            val month = if (month<10) {
                "0$month"
            } else {
                month.toString()
            }

            val day = if (day<10) {
                "0$day"
            } else {
                day.toString()
            }
            return "$year-$month-$day"
        }

        fun getMonthDay(month:Int,day:Int) : String {
            val month = if (month<10) {
                "0$month"
            } else {
                month.toString()
            }

            val day = if (day<10) {
                "0$day"
            } else {
                day.toString()
            }
            return "$month/$day"
        }

        /**
         * Puts content unchanged inside the body of a page whose viewport tag sets the device
         * width, fixes the scale at 1.0 and turns off user zoom.
         */
        fun getHtml(content:String) : String {
            return """<html>
        <head>
        <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>
        </style>
        </head>
        <body>$content</body>
        </html>""";
        }

        fun replaceLineBreak(content: String): String {
            // Turns each newline into an HTML line break so the text keeps its lines when shown as
            // HTML.
            return content.replace("\n","<br>")
        }
    }
}
