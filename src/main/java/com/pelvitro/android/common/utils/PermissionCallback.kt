/*
 * Callback that reports whether every requested permission was granted.
 */
package com.pelvitro.android.common.utils

interface PermissionCallback {

    fun onResult(allSuccess: Boolean)
}
