package com.pelvitro.android.tuda.net.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Passes the body through unchanged and reports the percentage read so far to the listener's
 * onProgress, on the reading thread. Nothing is reported when the length is unknown.
 */
class DownloadResponseBody(
    private val responseBody: ResponseBody,
    private val listener: DownloadListener
) : ResponseBody() {

    private val source: BufferedSource by lazy {
        object : ForwardingSource(responseBody.source()) {
            private var totalRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read != -1L) {
                    totalRead += read
                }
                val length = responseBody.contentLength()
                if (length > 0) {
                    listener.onProgress((totalRead * 100 / length).toInt())
                }
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = source
}
