/*
 * Draws progress as a ring inside the largest centred square that fits the padded area. Setting
 * progress clamps the value and invalidates the view, and onDraw recomputes the geometry from the
 * current size on every pass, so size or padding changes need no extra handling.
 */
package com.pelvitro.android.tuda.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring showing progress 0 to 100: a grey track with a coloured arc from 12 o'clock, clockwise.
 */
class CircleProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val strokeWidth = 8 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        color = Color.parseColor("#FFEEEEEE")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FFCF2121")
    }
    private val oval = RectF()

    /**
     * Values outside 0..100 are drawn as 0 or 100.
     */
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        // Insetting by half the stroke keeps the whole stroke inside the square; e.g. a 100 px
        // square with an 8 px stroke gives an oval from 4 to 96.
        oval.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        if (progress > 0) {
            // Angles start at 3 o'clock, so -90 is 12 o'clock; progress 25 sweeps 90 degrees.
            canvas.drawArc(oval, -90f, 360f * progress / 100, false, progressPaint)
        }
    }
}
