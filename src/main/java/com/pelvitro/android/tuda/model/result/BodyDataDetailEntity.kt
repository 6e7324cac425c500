/*
 * Holds one set of body readings: blood oxygen, heart rate, sleep duration and temperature.
 */
package com.pelvitro.android.tuda.model.result

data class BodyDataDetailEntity(val bloodOxygen: Float, val heartRate: Int, val sleepDuration: Int, val temperature: Float)
