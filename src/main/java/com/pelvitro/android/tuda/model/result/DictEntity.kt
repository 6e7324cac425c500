/*
 * Holds one name-value pair as two read-only, non-null Strings.
 */
package com.pelvitro.android.tuda.model.result

data class DictEntity(val dictDataName : String,
                      val dictDataValue : String)
