package com.pelvitro.android.tuda.net.model

/**
 * Paging details of a paged answer (BaseResult.paginator); pageNum is 1-based.
 */
data class PageInfo(
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var pages: Int,
    var hasNextPage: Boolean
)
