/*
 * Callbacks a download reports to: start, progress value, saved path, or failure text.
 */
package com.pelvitro.android.tuda.net.download

interface DownloadListener {
    fun onProgress(progress: Int)
    fun onStart()
    fun onFinish(path: String)
    fun onFail(errorInfo: String)
}
