/*
 * Pairs a mutable cover URL with a mutable id, both non-null Strings.
 */
package com.pelvitro.android.tuda.model.result

data class CoverUrlResponse(var coverUrl : String,
                            var id:String)
