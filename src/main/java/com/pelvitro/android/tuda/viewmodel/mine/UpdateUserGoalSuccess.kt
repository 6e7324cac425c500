/*
 * Wraps a success callback so the goal-update FlagResponse is forwarded unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.FlagResponse

fun updateUserGoalSuccess(success: (FlagResponse) -> Unit): (FlagResponse) -> Unit {
    return { success(it) }
}
