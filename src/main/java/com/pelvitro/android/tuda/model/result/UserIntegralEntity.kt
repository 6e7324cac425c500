/*
 * Mutable data class pairing a non-null id with an integer integralCount.
 */
package com.pelvitro.android.tuda.model.result

data class UserIntegralEntity(
    var id: String,
    var integralCount: Int
)
