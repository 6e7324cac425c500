/*
 * Sport course data whose properties are all var, so equals and hashCode results can change after
 * creation.
 */
package com.pelvitro.android.tuda.model.result

data class SportCourseEntity(
    var briefWords: String,
    var courseName: String,
    var mainImageUrl: String,
    var difficulty: Int,
    var duration: Int,
    var id: String,
    var mediumName: String,
    var equipmentType: Int,
    var mile: String
)
