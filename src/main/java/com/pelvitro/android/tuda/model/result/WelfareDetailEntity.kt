package com.pelvitro.android.tuda.model.result

/**
 * 活动详情的实体类
 *
 * @property activityBrief 活动简介
 * @property activityCondition 活动条件
 * @property activityImageUrlList 活动图片链接列表
 * @property activityName 活动名称
 * @property activityProgressUrl 活动进度链接
 * @property activityState 活动状态
 * @property activityTime 活动时间
 * @property cooperativeAgency 合作机构
 * @property id 活动id
 */
data class WelfareDetailEntity(
    val activityBrief: String,
    val activityCondition: String,
    val activityImageUrlList: List<String>,
    val activityName: String,
    val activityProgressUrl: String,
    val activityState: Int,
    val activityTime: String,
    val cooperativeAgency: String,
    val id: String
)
