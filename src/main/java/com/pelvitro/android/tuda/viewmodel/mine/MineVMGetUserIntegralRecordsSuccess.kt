/*
 * Wraps a success callback as a function object. It passes the received record list straight
 * through, with no filtering and no special handling of an empty list.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserIntegralRecordEntity

internal class MineVMGetUserIntegralRecordsSuccess(private val success: (List<UserIntegralRecordEntity>) -> Unit) : (List<UserIntegralRecordEntity>) -> Unit {
    override fun invoke(it: List<UserIntegralRecordEntity>) {
        success(it)
    }
}
