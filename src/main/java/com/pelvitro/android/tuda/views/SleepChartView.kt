/*
 * Draws a sleep timeline as a horizontal strip of 10dp-tall bars, one per SleepReportEntity in
 * list order. Each bar's width is its share of totalDuration, and its vertical level and colour
 * come from sleepType. A vertical line joins each bar to the next at their shared x boundary.
 * setData replaces the list and the total together, while assigning sleepData alone keeps the
 * previous total.
 */
package com.pelvitro.android.tuda.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.pelvitro.android.common.kotlins.dpToPx
import com.pelvitro.android.tuda.model.result.SleepReportEntity

class SleepChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val TAG = "SleepChartView"
    private val paint = Paint()
    /**
     * Denominator for every segment width; it stays at this value until setData supplies another.
     */
    private var totalDuration = 28800

    var sleepData: List<SleepReportEntity> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    fun setData(duration: Int, sleepDatas: List<SleepReportEntity>) {
        sleepData = sleepDatas
        totalDuration = duration
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            drawSleepData(it)
        }
    }


    private fun drawSleepData(canvas: Canvas) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        Log.d(TAG, "drawSleepData: $viewWidth, $viewHeight")
        Log.d(TAG, "drawSleepData: $totalDuration")
        var startX = 0f
        sleepData.forEachIndexed { index, sleep ->
            val segmentWidth =
                viewWidth * (sleep.duration.toFloat() / totalDuration)
            paint.color = segmentColor(sleep.sleepType)
            Log.d(TAG, "drawSleepData ${index}: $segmentWidth")
            // The top edge is segmentHeight above the bottom. With a height of 200, type 2 spans y
            // 100 to 100 + 10dp, and type 4 starts at y 0.
            canvas.drawRect(
                startX,
                viewHeight - segmentHeight(sleep.sleepType),
                startX + segmentWidth,
                viewHeight - segmentHeight(sleep.sleepType) + dpToPx(10F),
                paint
            )
            if (index < sleepData.size - 1) {
                // The connector takes the colour of the larger of the two adjacent sleepType
                // values.
                paint.color =
                    segmentColor(
                        sleepData[index + 1].sleepType.coerceAtLeast(
                            sleepData[index].sleepType
                        )
                    )
                // Runs at the boundary x from 5dp into the current bar (its vertical middle) to
                // 5dp into the next bar.
                canvas.drawLine(
                    startX + segmentWidth,
                    viewHeight - segmentHeight(sleep.sleepType) + dpToPx(5F),
                    startX + segmentWidth,
                    viewHeight - segmentHeight(sleepData[index + 1].sleepType) + dpToPx(5F),
                    paint
                )
            }

            startX += segmentWidth
        }
    }

    /**
     * Returns the distance from the bottom edge up to a bar's top; unknown types share type 1's
     * level.
     */
    private fun segmentHeight(sleepType: Int): Float {
        return when (sleepType) {
            1 -> height * 0.25f // 深睡眠
            2 -> height * 0.5f // 浅睡眠
            3 -> height * 0.75f // 清醒
            4 -> height.toFloat() // 没佩戴手表
            else -> height * 0.25f // 默认处理
        }
    }

    /** 睡眠阶段颜色 */
    private fun segmentColor(sleepType: Int): Int {
        // Type 4 and any unknown type share the last colour.
        return when (sleepType) {
            1 -> Color.parseColor("#FF5335D4") // 深睡眠
            2 -> Color.parseColor("#FFAF62CC") // 浅睡眠
            3 -> Color.parseColor("#FFCF7371") // 清醒
            else -> Color.parseColor("#FFDEBE73") // 默认处理
        }
    }

}
