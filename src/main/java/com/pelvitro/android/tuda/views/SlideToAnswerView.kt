/*
 * Slider control: a background image stretched to fill the view, a draggable button image, and
 * centred label text. A touch down on the button starts a drag, and moves shift it horizontally
 * within the view. Releasing near the right end fires SlideCallback.onSuccess, and both release
 * and cancel snap the button back to its 5dp start. The button image is rescaled to the view
 * height minus 8dp in onSizeChanged. Touch handling dereferences buttonBitmap with !!, so a
 * buttonImage attribute is required.
 */
package com.pelvitro.android.tuda.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelvitro.android.common.kotlins.dpToPx
import com.pelvitro.android.tuda.R

class SlideToAnswerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var buttonText: String = ""
    private var buttonTextColor: Int = Color.BLACK
    private var buttonTextSize: Float = 24f
    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Left x of the button bitmap in px; reset to 5dp after every gesture.
     */
    private var buttonPosition: Float = dpToPx(5F).toFloat()
    /**
     * Raw px, not dp: a release counts as success when the button's left edge is within 10 px of
     * its rightmost position.
     */
    private val buttonMargin: Float = 10f
    private var isButtonPressed = false
    private var lastTouchX: Float = 0f
    private var buttonRadius: Float = 0f

    private var backgroundBitmap: Bitmap? = null
    private var buttonBitmap: Bitmap? = null
    private var callback: SlideCallback? = null

    init {
        // The initial values above are overwritten here. Absent attributes give "Log in", white
        // text and a 20 px text size, and finally recycles the array even if decoding throws.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SlideToAnswerView,
            0, 0
        )
        try {
            val backgroundResId = typedArray.getResourceId(R.styleable.SlideToAnswerView_backgroundImage, 0)
            if (backgroundResId != 0) {
                backgroundBitmap = BitmapFactory.decodeResource(typedArray.resources, backgroundResId)
            }

            val buttonResId = typedArray.getResourceId(R.styleable.SlideToAnswerView_buttonImage, 0)
            if (buttonResId != 0) {
                buttonBitmap = BitmapFactory.decodeResource(typedArray.resources, buttonResId)
            }

            // 获取文本属性
            buttonText = typedArray.getString(R.styleable.SlideToAnswerView_buttonText) ?: "Log in"
            buttonTextColor = typedArray.getColor(R.styleable.SlideToAnswerView_buttonTextColor, Color.WHITE)
            buttonTextSize = typedArray.getDimension(R.styleable.SlideToAnswerView_buttonTextSize, 20f)

        } finally {
            typedArray.recycle()
        }

        buttonPaint.apply {
            isFilterBitmap = true
        }
        textPaint.apply {
            textSize = buttonTextSize
            color = buttonTextColor
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        buttonBitmap =
            buttonBitmap?.let { Bitmap.createScaledBitmap(it, h - dpToPx(8f), h - dpToPx(8f), true) }
        buttonRadius = height / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backgroundBitmap?.let {
            canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
        }

        buttonBitmap?.let {
            canvas.drawBitmap(
                it,
                buttonPosition,
                (height / 2 - it.height / 2).toFloat(),
                buttonPaint
            )
        }

        val textBounds = Rect()
        textPaint.getTextBounds(buttonText, 0, buttonText.length, textBounds)
        val textWidth = textPaint.measureText(buttonText)
        val textHeight = textBounds.height()

        // x centres the measured width (width 600 and text 200 give x 200). The baseline at
        // height/2 + textHeight/2 roughly centres the glyph bounds.
        canvas.drawText(
            buttonText,
            (width - textWidth) / 2,
            (height / 2 + textHeight / 2).toFloat(),
            textPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a DOWN inside the button's current rectangle claims the gesture. Returning
                // true is what makes the later MOVE and UP events arrive; any other DOWN falls
                // through to super.
                if (isInsideButton(event.x, event.y)) {
                    isButtonPressed = true
                    lastTouchX = event.x
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isButtonPressed) {
                    val dx = event.x - lastTouchX
                    // Clamped to 0..width - bitmap width; for example, width 600 and bitmap 96
                    // give a maximum of 504. The lower bound is 0, not the 5dp rest position.
                    buttonPosition =
                        (buttonPosition + dx).coerceIn(0f, width.toFloat() - buttonBitmap!!.width)
                    lastTouchX = event.x
                    invalidate()
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isButtonPressed) {
                    isButtonPressed = false
                    // With the numbers above, the threshold is 504 - 10 = 494 px.
                    if (buttonPosition >= width - buttonBitmap!!.width - buttonMargin) {
                        callback?.onSuccess()
                    }
                    buttonPosition = dpToPx(5F).toFloat()
                    invalidate()
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isButtonPressed) {
                    isButtonPressed = false
                    buttonPosition = dpToPx(5F).toFloat()
                    invalidate()
                    return true
                }
            }
        }
        // Events not claimed above get View's default handling.
        return super.onTouchEvent(event)
    }

    private fun isInsideButton(x: Float, y: Float): Boolean {
        val buttonLeft = buttonPosition
        val buttonRight = buttonPosition + buttonBitmap!!.width
        // Top is computed with integer division, matching the position onDraw uses.
        val buttonTop = (height - buttonBitmap!!.height) / 2
        val buttonBottom = buttonTop + buttonBitmap!!.height
        return x >= buttonLeft && x <= buttonRight && y >= buttonTop && y <= buttonBottom
    }

    fun setOnSlideToAnswerListener(listener: SlideCallback) {
        callback = listener
    }

    interface SlideCallback {
        fun onSuccess()
    }
}
