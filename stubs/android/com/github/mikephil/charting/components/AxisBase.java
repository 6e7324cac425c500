// Stand-in for MPAndroidChart's AxisBase (library not served): an axis's range, labels, grid and formatter, with
// the members the app calls. The chart sets the range from its data unless a minimum/maximum is given.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };
    private boolean mDrawGridLines = true;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mGranularity = 1f;
    private boolean mCustomMinimum = false;
    private boolean mCustomMaximum = false;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLines() {
        return mDrawGridLines;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** Grid line width in dp. */
    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Between 2 and 25 labels. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Sets the range from the data's minimum and maximum where no minimum/maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMinimum ? mAxisMinimum : dataMin;
        float max = mCustomMaximum ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            if (!mCustomMaximum) {
                max += emptyRangePad();
            }
            if (!mCustomMinimum) {
                min -= emptyRangePad();
            }
        }
        float space = spaceFraction() * (max - min);
        mAxisMinimum = mCustomMinimum ? min : min - space;
        mAxisMaximum = mCustomMaximum ? max : max + space;
    }

    /** Added on each side when all data has one value. */
    protected float emptyRangePad() {
        return 0.5f;
    }

    /** Share of the range added below and above the data when no minimum/maximum is given. */
    protected float spaceFraction() {
        return 0f;
    }

    /** The values at which labels (and grid lines) are drawn, all inside the axis range. */
    public float[] getLabelValues() {
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        int count = mLabelCount;
        if (mForceLabels || max <= min) {
            if (max <= min) {
                return new float[]{min};
            }
            float[] values = new float[count];
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        float step = (max - min) / (count - 1);
        if (mGranularity > 0f) {
            step = Math.max(1, Math.round(step / mGranularity)) * mGranularity;
        }
        float first = mGranularity > 0f ? (float) Math.ceil(min / mGranularity) * mGranularity : min;
        int n = 0;
        while (first + step * n <= max + step * 1e-4f) {
            n++;
        }
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = first + step * i;
        }
        return values;
    }
}
