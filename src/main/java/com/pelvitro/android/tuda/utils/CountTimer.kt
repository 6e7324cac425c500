package com.pelvitro.android.tuda.utils

import java.util.Timer
import java.util.TimerTask

class CountTimer(private val callback: TimerCallback) {
    private var seconds = 0 // 累计的秒数
    private var timer: Timer? = null
    private var isRunning: Boolean = false

    fun start() {
        if (!isRunning) {
            // A cancelled Timer cannot be scheduled again, so each start makes a new one.
            timer = Timer()
            isRunning = true
            // The first run waits one full second, so the first callback reports 1, on the timer
            // thread.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    seconds++ // 每秒累加1秒

                    // 回调通知时间变化
                    callback.onTimeChanged(seconds)
                }
            }, 1000, 1000) // 每秒执行一次
        }
    }

    fun pause() {
        timer?.cancel()
        isRunning = false
    }

    fun resume() {
        // 重新启动 Timer
        start()
    }

    fun reset() {
        pause()
        seconds = 0

        // 回调通知时间变化
        callback.onTimeChanged(seconds)
    }
}
