/*
 * Mutable record of one good: cover and link URLs, name, id and float price.
 */
package com.pelvitro.android.tuda.model.result

data class WatchGoodEntity(
    var coverUrl: String,
    var externalLinkUrl: String,
    var goodsName: String,
    var id: String,
    var price: Float
)
