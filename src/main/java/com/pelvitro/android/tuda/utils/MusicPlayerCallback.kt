/*
 * Callback for player progress text, microphone level, completion and readiness.
 */
package com.pelvitro.android.tuda.utils

interface MusicPlayerCallback {
    fun onProgressUpdated(currentPosition: String)
    fun onDecibelUpdated(decibel: Double)
    fun onComplete()
    fun onPrepared()
}
