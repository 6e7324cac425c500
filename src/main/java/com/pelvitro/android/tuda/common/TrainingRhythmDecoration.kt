package com.pelvitro.android.tuda.common

/**
 * Course cards in a horizontal list: spaced like the recommend cards, with a wider gap.
 */
class TrainingRhythmDecoration : HomeRecommendDecoration(12)
