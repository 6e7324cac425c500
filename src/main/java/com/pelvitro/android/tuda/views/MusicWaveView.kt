package com.pelvitro.android.tuda.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Vertical bars that follow the music's loudness. Each new volume (0 to 60) enters at the right and
 * the older ones move left, so the bars show the recent history.
 */
class MusicWaveView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val barCount = 24
    private val levels = FloatArray(barCount)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Written both as `volume = x` and `setVolume(x)`; the property's own setter gets another JVM
     * name so the two do not clash.
     */
    var volume: Int = 0
        @JvmName("updateVolume")
        set(value) {
            field = value.coerceIn(0, MAX_VOLUME)
            System.arraycopy(levels, 1, levels, 0, barCount - 1)
            levels[barCount - 1] = field.toFloat() / MAX_VOLUME
            invalidate()
        }

    fun setVolume(volume: Int) {
        this.volume = volume
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width.toFloat() / barCount
        paint.strokeWidth = step * 0.5f
        val centerY = height / 2f
        // Silent bars keep a dot of one stroke width, so the wave never disappears.
        val minHalf = paint.strokeWidth / 2
        val maxHalf = (height - paint.strokeWidth) / 2f
        for (i in 0 until barCount) {
            val x = step * i + step / 2
            val half = minHalf + (maxHalf - minHalf) * levels[i]
            canvas.drawLine(x, centerY - half, x, centerY + half, paint)
        }
    }

    companion object {
        private const val MAX_VOLUME = 60
    }
}
