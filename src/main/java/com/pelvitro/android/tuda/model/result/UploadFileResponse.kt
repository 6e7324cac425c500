/*
 * Mutable holder whose fields are all vars; only fileName and fileUrl may be null, so readers must
 * check those.
 */
package com.pelvitro.android.tuda.model.result

data class UploadFileResponse(
    var fileName :String?,
    var fileUrl: String?,
    var fileSize: Float,
    var fileType: String,
    var resolutionRatio:String
)
