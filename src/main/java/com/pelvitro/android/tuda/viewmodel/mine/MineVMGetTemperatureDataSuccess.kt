package com.pelvitro.android.tuda.viewmodel.mine

import com.pelvitro.android.tuda.model.result.BodyDataEntity

/**
* 获取体温数据
*/
fun mineVMGetTemperatureDataSuccess(success: (result: BodyDataEntity?) -> Unit): (BodyDataEntity?) -> Unit =
    {
        success(it)
    }
