/*
 * Holds one rhythm entry: image, title and music name, all nullable.
 */
package com.pelvitro.android.tuda.model

data class TrainingRhythmEntity(var image: String?, var title: String?, var musicName: String?)
