package com.pelvitro.android.tuda.utils

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True when the array is null or has no bytes; after a false result the array is known non-null.
 */
@OptIn(ExperimentalContracts::class)
fun ByteArray?.isNullOrEmpty(): Boolean {
    contract {
        returns(false) implies (this@isNullOrEmpty != null)
    }
    return this == null || this.isEmpty()
}
