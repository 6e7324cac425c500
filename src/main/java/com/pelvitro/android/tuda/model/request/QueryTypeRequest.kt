/*
 * Holds an optional query type and date string, both defaulting to null.
 */
package com.pelvitro.android.tuda.model.request

data class QueryTypeRequest(
        var queryType: Int? = null, //查询类型
        var queryDate: String? = null)   //查询日期参数
