// Stand-in for MPAndroidChart's PieChart (library not served): draws the slices of the PieDataSet as a ring
// around a hole (hole radius in percent of the radius, hole colour, centre text), starting at the top and
// going clockwise; a tap on a slice selects it (highlight x = the slice's index).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws the first data set as slices clockwise from the top around the hole, pushes the selected
 * slice out, and maps a tap on the ring back to a slice index. Unlike MPAndroidChart, it draws no
 * entry or value labels and no transparent circle, and it cannot be rotated by dragging.
 */
public class PieChart extends Chart<PieData> {

    private static final float START_ANGLE = 270f;

    private float mHoleRadius = 50f;
    private int mHoleColor = Color.WHITE;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Hole radius in percent of the pie's radius. */
    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
        invalidate();
    }

    @Override
    protected void calcMinMax() {
        // A pie has no axes; the slice angles are worked out when drawing.
    }

    private PieDataSet dataSet() {
        return mData.getDataSetCount() == 0 ? null : mData.getDataSetByIndex(0);
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        return total;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(w, h) / 2f - dp(8f));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = dataSet();
        float radius = radius();
        if (set == null || radius <= 0f) {
            return;
        }
        float cx = centerX();
        float cy = centerY();
        float inner = radius * mHoleRadius / 100f;
        float total = total(set);
        if (total > 0f) {
            float angle = START_ANGLE;
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * mPhaseX;
                // The selected slice moves out a fixed 6 dp here, whereas MPAndroidChart takes
                // this shift from the data set's selection shift.
                float shift = mHighlight != null && (int) mHighlight.getX() == i ? dp(6f) : 0f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float dx = (float) Math.cos(mid) * shift;
                float dy = (float) Math.sin(mid) * shift;
                RectF outerRect = new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
                RectF innerRect = new RectF(cx - inner + dx, cy - inner + dy, cx + inner + dx, cy + inner + dy);
                Path path = new Path();
                path.arcTo(outerRect, angle, sweep);
                if (inner > 0f) {
                    path.arcTo(innerRect, angle + sweep, -sweep);
                } else {
                    path.lineTo(cx + dx, cy + dy);
                }
                path.close();
                mPaint.setColor(set.getColor(i));
                canvas.drawPath(path, mPaint);
                angle += sweep;
            }
        }
        if (inner > 0f && Color.alpha(mHoleColor) != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, inner, mPaint);
        }
        if (mCenterText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            // Centre text is always black here, while MPAndroidChart lets its centre text colour
            // be set.
            mTextPaint.setColor(Color.BLACK);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mCenterText.toString(), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        int index = (int) highlight.getX();
        if (highlight.getDataSetIndex() != 0) {
            return null;
        }
        PieDataSet set = dataSet();
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = dataSet();
        float radius = radius();
        float dx = x - centerX();
        float dy = y - centerY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (set == null || distance > radius || distance < radius * mHoleRadius / 100f) {
            return null;
        }
        float total = total(set);
        if (total <= 0f) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((touchAngle - START_ANGLE) % 360f + 360f) % 360f;
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (fromStart < angle) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        PieDataSet set = dataSet();
        float total = total(set);
        float angle = START_ANGLE;
        int index = (int) highlight.getX();
        for (int i = 0; i < index; i++) {
            angle += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
        }
        angle += Math.abs(e.getY()) / total * 180f;
        float radius = radius();
        float r = (radius + radius * mHoleRadius / 100f) / 2f;
        double rad = Math.toRadians(angle);
        return new float[]{centerX() + (float) Math.cos(rad) * r, centerY() + (float) Math.sin(rad) * r};
    }
}
