/*
 * Generic server reply envelope: status code, message, error code, payload, optional paging.
 */
package com.pelvitro.android.tuda.net.model

data class BaseResult<T>(
    var code: Int = 0,
    var msg: String = "",
    var errorCode: String,
    var data: T,
    var paginator: PageInfo?
)
