/*
 * Forwards each list of SportDataStatisticEntity to the callback supplied at construction, without
 * filtering or reordering it.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.SportDataStatisticEntity

/** internal：SportDataStatistic Success Fn。 */
internal class SportDataStatisticSuccess(private val success: (List<SportDataStatisticEntity>) -> Unit) : (List<SportDataStatisticEntity>) -> Unit {
    /**
     * An empty list is passed on as it is.
     */
    override fun invoke(list: List<SportDataStatisticEntity>) = success(list)
}
