/*
 * Holds a short consultation record of name, id and image URL.
 */
package com.pelvitro.android.tuda.model.result

data class ConsultEntity(
        var consultName:String,
        var id:String,
        var imageUrl:String
)
