/*
 * Carries a page number and page size as two mutable integers.
 */
package com.pelvitro.android.tuda.model.request

data class PageRequest(var pageNum : Int, var pageSize : Int)
