/*
 * Wraps a single mutable Boolean, so data-class equality compares only that flag.
 */
package com.pelvitro.android.tuda.model.result

data class FlagResponse(var flag:Boolean)
