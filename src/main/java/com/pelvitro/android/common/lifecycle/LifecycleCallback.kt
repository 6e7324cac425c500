/*
 * Declares a callback that receives Android lifecycle events, one Lifecycle.Event per call.
 */
package com.pelvitro.android.common.lifecycle

import androidx.lifecycle.Lifecycle

interface LifecycleCallback {
    fun onLifeEvent(even: Lifecycle.Event)
}
