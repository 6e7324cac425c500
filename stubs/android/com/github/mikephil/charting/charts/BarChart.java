// Stand-in for MPAndroidChart's BarChart (library not served): draws each BarEntry as a bar (stacked entries as
// coloured parts) from zero. The app writes `isFitBars = ...`, so fit-bars is an is/set pair; with it on, the
// x range takes in whole bars at both ends.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isFitBars() {
        return mFitBars;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        // The x range is recalculated at once when data is already set; in MPAndroidChart,
        // setFitBars only stores the flag, and the range changes at the next data update.
        if (mData != null) {
            calcMinMax();
        }
    }

    @Override
    protected float getXRangePad() {
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float halfWidth = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getDataSets()) {
            if (set == null) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = valueToPixelX(e.getX() - halfWidth);
                float right = valueToPixelX(e.getX() + halfWidth);
                float[] parts = e.getYVals();
                if (parts == null) {
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(left, valueToPixelY(e.getY() * mPhaseY), right, valueToPixelY(0f), mPaint);
                } else {
                    // Parts stack in array order from zero, whatever their sign, so a negative
                    // part lowers the next one's base; MPAndroidChart stacks negative parts
                    // downward from zero, apart from the positive ones.
                    float base = 0f;
                    for (int k = 0; k < parts.length; k++) {
                        mPaint.setColor(set.getColor(k));
                        float top = base + parts[k];
                        canvas.drawRect(left, valueToPixelY(top * mPhaseY), right, valueToPixelY(base * mPhaseY), mPaint);
                        base = top;
                    }
                }
                if (set.isDrawValuesEnabled() && Color.alpha(set.getValueTextColor()) != 0) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor());
                    canvas.drawText(formatValue(e.getY()), (left + right) / 2f,
                            valueToPixelY(e.getY() * mPhaseY) - dp(4f), mTextPaint);
                }
            }
        }
    }
}
