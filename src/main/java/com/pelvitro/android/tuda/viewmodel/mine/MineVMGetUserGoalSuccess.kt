/*
 * Wraps success in a lambda that forwards the entity, null included, unchanged.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.UserGoalEntity

fun mineVMGetUserGoalSuccess(success: ((user: UserGoalEntity?) -> Unit)): ((user: UserGoalEntity?) -> Unit) = {
    success.invoke(it)
}
