/*
 * Read-only summary of a finished sport session: calorie, duration and integral are Int, the food
 * amount is Float, and the end time stays a String.
 */
package com.pelvitro.android.tuda.model.result

data class EndSportEntity(val calorie : Int,
                    val duration : Int,
                    val foodCount : Float,
                    val foodImageUrl : String,
                    val foodName : String,
                    val foodUnit : String,
                    val id : String,
                    val integral : Int,
                    val sportEndTime : String)
