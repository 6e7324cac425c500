package com.pelvitro.android.tuda.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** Rounding of the calorie (no decimals) and distance (one, three) figures the training screens show. */
class FloatUtilsTest {

    @Test
    fun roundsHalfUpToTheGivenPlaces() {
        assertEquals(3f, FloatUtils.formatFloat(2.5f, 0))
        assertEquals(659.7f, FloatUtils.formatFloat(659.734f, 1))
        assertEquals(6.214f, FloatUtils.formatFloat(6.2137f, 3))
    }
}
