package com.pelvitro.android.tuda.model.result

/**
 * Id of a newly inserted record.
 */
data class IdResult(var id: String)
