// Stand-in for MPAndroidChart's Chart (library not served): a View that keeps the data, legend, description,
// marker and value-selected listener the app sets, draws a plain picture of the data, and reports a tapped
// (or highlightValue'd) value to the listener. Java, so the app's Kotlin can write both `marker = ...` and
// `setMarker(...)`, and gets the data back as the real API names it (`chart.data.getDataSetByIndex(0)`).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private IMarker mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    /** Replaces the data; the selection is cleared. Null shows nothing. */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data != null) {
            calcMinMax();
        }
        invalidate();
    }

    /** Drops the data and the selection; the chart shows nothing. */
    public void clear() {
        setData(null);
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis);
    }

    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(true, durationMillisX);
        animatePhase(false, durationMillisY);
    }

    private void animatePhase(final boolean x, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (x) {
                mPhaseX = phase;
            } else {
                mPhaseY = phase;
            }
            invalidate();
        });
        animator.start();
    }

    /** Selects the entry of the data set closest to x (for a pie: the slice at index x) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(new Highlight(x, Float.NaN, dataSetIndex), true);
    }

    /** Selects the entry the highlight points at (null or no such entry: nothing) and optionally tells the listener. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry e = highlight == null || mData == null ? null : getEntryForHighlight(highlight);
        if (e == null) {
            mHighlight = null;
            if (callListener && mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = new Highlight(highlight.getX(), e.getY(), highlight.getDataSetIndex());
            if (callListener && mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, mHighlight);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        drawChart(canvas);
        if (mMarker != null && mHighlight != null) {
            Entry e = getEntryForHighlight(mHighlight);
            if (e != null) {
                float[] pos = getMarkerPosition(e, mHighlight);
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Value text as drawn over points and bars: whole numbers without decimals. */
    protected static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    protected abstract void calcMinMax();

    protected abstract void drawChart(Canvas canvas);

    /** The entry a highlight points at, or null. */
    protected abstract Entry getEntryForHighlight(Highlight highlight);

    /** The highlight for a tap at the given pixel, or null where there is no value. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Pixel position of the selected value, where the marker is drawn. */
    protected abstract float[] getMarkerPosition(Entry e, Highlight highlight);
}
