/*
 * Reports a finished download's path, or an error text.
 */
package com.pelvitro.android.tuda.callback

interface DownloadCallback {
    fun onSuccess(path: String)
    fun onFail(error: String)
}
