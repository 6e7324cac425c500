/*
 * Rounds half-up through BigDecimal of the exact double, e.g. 1.25f to 1 place gives 1.3.
 */
package com.pelvitro.android.tuda.utils

import java.math.BigDecimal
import java.math.RoundingMode

object FloatUtils {
    fun formatFloat(value: Float, decimalPlaces: Int): Float {
        return BigDecimal(value.toDouble())
            .setScale(decimalPlaces, RoundingMode.HALF_UP)
            .toFloat()
    }
}
