package com.pelvitro.android.tuda.viewmodel.mine

/**
 * 获取用户积分记录
 */
fun mineVMGetUserIntegralRecordsIgnore(): ((String) -> Unit) = { }
