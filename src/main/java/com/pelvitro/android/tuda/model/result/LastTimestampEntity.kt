/*
 * Holds one timestamp as a nullable Long, so every reader must handle null.
 */
package com.pelvitro.android.tuda.model.result

data class LastTimestampEntity(val timeStamp : Long?)
