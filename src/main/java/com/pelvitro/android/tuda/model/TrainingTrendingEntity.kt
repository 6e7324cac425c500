/*
 * Has the same three nullable fields as TrainingRhythmEntity, but instances of the two types never
 * compare equal.
 */
package com.pelvitro.android.tuda.model

data class TrainingTrendingEntity(var image: String?, var title: String?, var musicName: String?)
