/*
 * Wraps a single mutable, non-null String value.
 */
package com.pelvitro.android.tuda.model.result

data class PublicPageResponse(var publicValue : String)
