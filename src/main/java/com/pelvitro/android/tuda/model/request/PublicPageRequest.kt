/*
 * Wraps one mutable integer, publicKey, in a data class compared by value.
 */
package com.pelvitro.android.tuda.model.request

data class PublicPageRequest(var publicKey : Int)
