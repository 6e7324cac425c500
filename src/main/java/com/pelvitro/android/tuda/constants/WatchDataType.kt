package com.pelvitro.android.tuda.constants

/**
 * 描述 : 手表发送的数据类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WatchDataType {
    /**
     * Source-retained marker; the constants are the type codes the watch uses to tag each data
     * stream.
     */
    companion object {
        const val READ_START = 0x03f3   // 开始读取数据
        const val READ_DONE = 0x03fe   // 读取数据结束

        const val STEP = 0x0502         // 步数
        const val HEART_RATE = 0x0506   // 心率
        const val SLEEP = 0x0504        // 睡眠
        const val BLOOD_OXYGEN = 0x051a // 血氧
        const val BLOOD_TEMP = 0x0509   // 体温
        const val TEMPERATURE = 0x051e  // 温度
    }
}
