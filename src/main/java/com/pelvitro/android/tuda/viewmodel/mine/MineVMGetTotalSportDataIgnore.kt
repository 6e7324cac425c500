package com.pelvitro.android.tuda.viewmodel.mine

/**
* 获取运动总数据
*/
fun mineVMGetTotalSportDataIgnore(): ((String) -> Unit) = { }
