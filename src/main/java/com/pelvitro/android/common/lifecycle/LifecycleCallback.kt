package com.pelvitro.android.common.lifecycle

import androidx.lifecycle.Lifecycle

interface LifecycleCallback {
    /**
     * Implementations must handle a null event.
     */
    fun onLifeEvent(even: Lifecycle.Event?)
}
