/*
 * Carries one app version record with its download link, update notes and 0/1 flags for deletion,
 * forced update and needed update.
 */
package com.pelvitro.android.tuda.model.result

/**
 * Only isForceUpdate can change after construction.
 */
data class AppVersionModel(
        val appType: Int,
        val appVersion: String,
        val appVersionNum: Int,
        val createTime: String,
        val createUserId: Int,
        val delUniqueKey: Int,
        val deleted: Int,// 否=0；是=1  逻辑删除
        val downUrl: String, // 升级链接
        val id: String,
        var isForceUpdate: Int, // 是否强制升级，0：否，1：强制
        val updateIntro: String, // 更新公告
        val updateTime: String, // 更新日期
        val updateUserId: Int,
        val isNeedUpdate: Int,  //是否需要升级标识,0:不需要  1：需要
        val version: Int
)
