package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.TotalSportDataEntity

/**
* 获取运动总数据
*/
fun mineVMGetTotalSportDataSuccess(success: ((TotalSportDataEntity?) -> Unit)): ((TotalSportDataEntity?) -> Unit) = {
    success(it)
}
