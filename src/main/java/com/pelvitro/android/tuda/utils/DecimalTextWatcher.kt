package com.pelvitro.android.tuda.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps an EditText to a decimal number with at most [setDigits] decimal places (2 unless set) and
 * not above [setMaxValue] (no limit unless set). Input that breaks a rule is cut back, e.g. "5.678"
 * with 2 digits becomes "5.67" and ".5" becomes "0.5".
 */
class DecimalTextWatcher(private val editText: EditText) : TextWatcher {

    private var maxValue = Double.MAX_VALUE
    private var digits = 2

    fun setMaxValue(maxValue: Double): DecimalTextWatcher {
        this.maxValue = maxValue
        return this
    }

    fun setDigits(digits: Int): DecimalTextWatcher {
        this.digits = digits
        return this
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val text = s.toString()
        var result = text
        if (result.startsWith(".")) {
            result = "0$result"
        }
        // Only one leading zero before the integer part: "05" becomes "5".
        if (result.length > 1 && result.startsWith("0") && result[1] != '.') {
            result = result.substring(1)
        }
        val point = result.indexOf('.')
        if (point >= 0) {
            if (digits <= 0) {
                result = result.substring(0, point)
            } else if (result.length - point - 1 > digits) {
                result = result.substring(0, point + digits + 1)
            }
        }
        // Drops characters from the end until the maximum is kept, e.g. "1000" with a maximum of
        // 999.9 goes back to "100".
        while ((result.toDoubleOrNull() ?: 0.0) > maxValue) {
            result = result.substring(0, result.length - 1)
        }
        if (result != text) {
            editText.removeTextChangedListener(this)
            editText.setText(result)
            editText.setSelection(result.length)
            editText.addTextChangedListener(this)
        }
    }
}
