// Stand-in for MPAndroidChart's BarEntry (library not served): one bar, either a single value or a stack of
// values (y is then the stack's sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
        mYVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    /** The stacked values, or null for a single-value bar. */
    public float[] getYVals() {
        return mYVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}
