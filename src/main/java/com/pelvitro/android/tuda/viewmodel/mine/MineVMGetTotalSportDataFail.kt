package com.pelvitro.android.tuda.viewmodel.mine

/**
* 获取运动总数据
*/
fun mineVMGetTotalSportDataFail(fail: ((eMsg: String) -> Unit)): ((String) -> Unit) = {
    fail(it)
}
