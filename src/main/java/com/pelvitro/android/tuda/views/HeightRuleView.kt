package com.pelvitro.android.tuda.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelvitro.android.tuda.R
import kotlin.math.roundToInt

/**
 * A vertical height ruler in tenths of a foot, from 30 (3 ft) to 90 (9 ft). The value beside the
 * centre line is the selected one; dragging the scale changes it and reports every new value.
 */
class HeightRuleView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val minValue = 30
    private val maxValue = 90
    private val density = resources.displayMetrics.density
    private val tickSpace = 10 * density

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFC7C7C9")
        strokeWidth = 1 * density
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.ruler_selected)
        strokeWidth = 3 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF999999")
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.RIGHT
    }

    /** The value at the centre line, in tenths of a foot; fractions while dragging. */
    private var current = 55f
    private var lastY = 0f
    private var lastReported = current.roundToInt()
    private var listener: ((Int) -> Unit)? = null

    fun setOnValueChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Larger heights sit higher up, so dragging the scale down brings them to the
                // centre line.
                current = (current + (event.y - lastY) / tickSpace)
                    .coerceIn(minValue.toFloat(), maxValue.toFloat())
                lastY = event.y
                report()
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current = current.roundToInt().toFloat()
                report()
                invalidate()
            }
        }
        return true
    }

    private fun report() {
        val value = current.roundToInt()
        if (value != lastReported) {
            lastReported = value
            listener?.invoke(value)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val right = width.toFloat()
        val longTick = width * 0.4f
        val midTick = width * 0.28f
        val shortTick = width * 0.16f
        // Only the ticks that fit in the view are drawn.
        val first = maxOf(minValue, (current - centerY / tickSpace).toInt() - 1)
        val last = minOf(maxValue, (current + centerY / tickSpace).toInt() + 1)
        for (value in first..last) {
            val y = centerY - (value - current) * tickSpace
            val length = when {
                value % 10 == 0 -> longTick
                value % 5 == 0 -> midTick
                else -> shortTick
            }
            canvas.drawLine(right - length, y, right, y, tickPaint)
            if (value % 10 == 0) {
                canvas.drawText(
                    "${value / 10} ft",
                    right - longTick - 6 * density,
                    y - (textPaint.ascent() + textPaint.descent()) / 2,
                    textPaint
                )
            }
        }
        canvas.drawLine(right - width * 0.55f, centerY, right, centerY, indicatorPaint)
    }
}
