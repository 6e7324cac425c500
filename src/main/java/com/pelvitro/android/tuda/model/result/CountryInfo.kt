package com.pelvitro.android.tuda.model.result

/**
 * 国家信息
 * @property countryEnName String
 * @property id String
 * @property imageUrl String
 * @constructor
 */
data class CountryInfo(
    val countryEnName: String,
    val id: String,
    val imageUrl: String
)
