/*
 * Pairs a required height and weight as mutable floats, with no units fixed here.
 */
package com.pelvitro.android.tuda.model.request

data class UserWeightRequest(var userHeight: Float, var userWeight: Float)
