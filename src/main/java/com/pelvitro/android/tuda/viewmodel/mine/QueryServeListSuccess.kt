/*
 * Passes each nullable ServeListEntity to the wrapped lambda unchanged; a null result is
 * forwarded, not filtered.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.ServeListEntity

internal class QueryServeListSuccess(
    private val success: (ServeListEntity?) -> Unit
) : Function1<ServeListEntity?, Unit> {

    override fun invoke(entity: ServeListEntity?) {
        success(entity)
    }
}
