// Stand-in for MPAndroidChart's LineChart (library not served): draws each LineDataSet as a polyline (or a
// smooth curve for CUBIC_BEZIER), with circles and value labels as the set asks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each line set as a path over the animated share of its entries, then its circles and
 * values; cubic mode uses midpoint control points, with no cubic intensity as MPAndroidChart has.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            if (set == null || set.getEntryCount() == 0) {
                continue;
            }
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = valueToPixelX(e.getX());
                float y = valueToPixelY(e.getY() * mPhaseY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + x) / 2f;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);

            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = valueToPixelX(e.getX());
                float y = valueToPixelY(e.getY() * mPhaseY);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    // The radius is a fixed 4 dp here, unlike MPAndroidChart, which uses the set's
                    // circle radius.
                    canvas.drawCircle(x, y, dp(4f), mPaint);
                }
                if (set.isDrawValuesEnabled() && Color.alpha(set.getValueTextColor()) != 0) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor());
                    canvas.drawText(formatValue(e.getY()), x, y - dp(6f), mTextPaint);
                }
            }
        }
    }
}
