/*
 * A no-op handler that discards any weight-update message passed to it.
 */
package com.pelvitro.android.tuda.viewmodel.mine

val updateUserWeightIgnore: (String) -> Unit = { }
