// Stand-in for MPAndroidChart's BarLineChartBase (library not served): the x axis, left/right y axes, grid and
// scale flags of line and bar charts, the value <-> pixel mapping, and the drawing of axes and labels.
// The app writes `isScaleEnabled = ...` and `isDrawGridBackground = ...`, so these are is/set pairs.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground = false;
    private boolean mScaleEnabled = true;
    /** The area the data is drawn in, set on each draw. */
    protected final RectF mContentRect = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDrawGridBackground() {
        return mDrawGridBackground;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Room added left and right of the data's x range (bars use it to show whole bars). */
    protected float getXRangePad() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (Float.isNaN(xMin)) {
            xMin = 0f;
            xMax = 0f;
            yMin = 0f;
            yMax = 0f;
        }
        float pad = getXRangePad();
        mXAxis.calculate(xMin - pad, xMax + pad);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    protected float valueToPixelX(float x) {
        float min = mXAxis.getAxisMinimum();
        float range = mXAxis.getAxisMaximum() - min;
        if (range <= 0f) {
            return mContentRect.centerX();
        }
        return mContentRect.left + (x - min) / range * mContentRect.width();
    }

    /**
     * All values map through the left axis range, and calcMinMax gives both axes the data's
     * overall minimum and maximum; MPAndroidChart keeps a separate range and mapping for each
     * axis, taken from the data sets that depend on it.
     */
    protected float valueToPixelY(float y) {
        float min = mAxisLeft.getAxisMinimum();
        float range = mAxisLeft.getAxisMaximum() - min;
        if (range <= 0f) {
            return mContentRect.centerY();
        }
        return mContentRect.bottom - (y - min) / range * mContentRect.height();
    }

    protected float pixelToValueX(float px) {
        float min = mXAxis.getAxisMinimum();
        float range = mXAxis.getAxisMaximum() - min;
        if (mContentRect.width() <= 0f) {
            return min;
        }
        return min + (px - mContentRect.left) / mContentRect.width() * range;
    }

    private void setTextStyle(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
    }

    private float maxLabelWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        setTextStyle(axis);
        float width = 0f;
        for (float v : axis.getLabelValues()) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width + dp(axis.getXOffset());
    }

    private float xLabelHeight() {
        if (!mXAxis.isEnabled()) {
            return 0f;
        }
        setTextStyle(mXAxis);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float width = 0f;
        for (float v : mXAxis.getLabelValues()) {
            width = Math.max(width, mTextPaint.measureText(mXAxis.getValueFormatter().getFormattedValue(v)));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float rotated = (float) (Math.abs(width * Math.sin(angle)) + Math.abs(textHeight * Math.cos(angle)));
        return rotated + dp(mXAxis.getYOffset());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float edge = dp(8f);
        float leftOutside = mAxisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART ? maxLabelWidth(mAxisLeft) : 0f;
        float rightOutside = mAxisRight.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART ? maxLabelWidth(mAxisRight) : 0f;
        float xLabels = xLabelHeight();
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContentRect.set(
                getPaddingLeft() + edge + leftOutside,
                getPaddingTop() + edge + (xBottom ? 0f : xLabels),
                getWidth() - getPaddingRight() - edge - rightOutside,
                getHeight() - getPaddingBottom() - edge - (xBottom ? xLabels : 0f));
        if (mContentRect.width() <= 0f || mContentRect.height() <= 0f) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContentRect, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, xBottom);

        int saved = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        if (mHighlight != null) {
            float hx = valueToPixelX(mHighlight.getX());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(hx, mContentRect.top, hx, mContentRect.bottom, mPaint);
        }
        canvas.restoreToCount(saved);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = axis.getLabelValues();
        // Only the left axis draws horizontal grid lines here; MPAndroidChart draws them for the
        // right axis too when its grid lines are enabled.
        if (axis.isDrawGridLines() && left) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
            mPaint.setColor(axis.getGridColor());
            for (float v : values) {
                float y = valueToPixelY(v);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
        float axisX = left ? mContentRect.left : mContentRect.right;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(axis.getAxisLineColor());
        canvas.drawLine(axisX, mContentRect.top, axisX, mContentRect.bottom, mPaint);

        setTextStyle(axis);
        boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float offset = dp(axis.getXOffset());
        float textX = left ? (outside ? axisX - offset : axisX + offset) : (outside ? axisX + offset : axisX - offset);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (float v : values) {
            float y = valueToPixelY(v) - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), textX, y, mTextPaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float[] values = mXAxis.getLabelValues();
        if (mXAxis.isDrawGridLines()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : values) {
                float x = valueToPixelX(v);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
        }
        float axisY = bottom ? mContentRect.bottom : mContentRect.top;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(mContentRect.left, axisY, mContentRect.right, axisY, mPaint);

        setTextStyle(mXAxis);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float offset = dp(mXAxis.getYOffset());
        float textY = bottom ? axisY + offset - fm.ascent : axisY - offset - fm.descent;
        for (float v : values) {
            float x = valueToPixelX(v);
            int saved = canvas.save();
            canvas.rotate(-mXAxis.getLabelRotationAngle(), x, textY);
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), x, textY, mTextPaint);
            canvas.restoreToCount(saved);
        }
    }

    /** Draws the entries inside the content rect. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        int index = highlight.getDataSetIndex();
        if (index < 0 || index >= mData.getDataSetCount() || mData.getDataSetByIndex(index) == null) {
            return null;
        }
        return mData.getDataSetByIndex(index).getEntryForXValue(highlight.getX());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!mContentRect.contains(x, y)) {
            return null;
        }
        float xValue = pixelToValueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set == null) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue);
            if (e == null) {
                continue;
            }
            float dx = valueToPixelX(e.getX()) - x;
            float dy = valueToPixelY(e.getY()) - y;
            float distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        return new float[]{valueToPixelX(e.getX()), valueToPixelY(e.getY() * mPhaseY)};
    }
}
