/*
 * Holds an open type code and access token; country name may be omitted, defaulting to null.
 */
package com.pelvitro.android.tuda.model.request

data class ThirdLoginRequest(
        var openType : Int,
        var accessToken : String,
        var countryEnName : String? = null
)
