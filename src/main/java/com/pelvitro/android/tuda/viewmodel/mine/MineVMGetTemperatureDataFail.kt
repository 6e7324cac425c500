package com.pelvitro.android.tuda.viewmodel.mine

/**
* 获取体温数据
*/
fun mineVMGetTemperatureDataFail(fail: ((eMsg: String) -> Unit)): ((String) -> Unit) = {
    fail(it)
}
