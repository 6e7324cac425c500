/*
 * Receives the distance entered in a distance edit step.
 */
package com.pelvitro.android.tuda.callback

interface DistanceEditCallback {
    fun onResult(distance: Float)
}
