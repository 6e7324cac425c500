/*
 * Read-only record of one exercise: sportType is an Int code kept beside sportName, and createTime
 * is stored as a plain String.
 */
package com.pelvitro.android.tuda.model.result

data class ExerciseRecordEntity(
                                val calorie : Int,
                                val createTime : String,
                                val duration : Int,
                                val id : String,
                                val integral : Int,
                                val sportType : Int,
                                val sportName : String)
