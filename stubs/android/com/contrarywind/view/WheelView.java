// Stand-in for Android-PickerView's WheelView (library not served): a wheel that shows its adapter's items
// around the current one, scrolls by drag/fling (or a tap on an item), settles on an item and reports its
// index to the OnItemSelectedListener; setCurrentItem moves it without telling the listener. Usable from XML.
// Java, so the app's Kotlin can write both `adapter = ...` and `setAdapter(...)`.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** Seconds of travel a fling adds at its release speed. */
    private static final float FLING_SECONDS = 0.3f;

    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurrentItem;
    /** Scroll away from the current item, in items (positive: later items move up to the centre). */
    private float mOffset;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private boolean mAlphaGradient;
    private boolean mCyclic = true;
    private float mLineSpacingMultiplier = 1.6f;
    private int mItemsVisibleCount = 7;
    private String mLabel;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mSettleAnimator;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Only the standard View attributes are read from attrs here; the library's WheelView also
     * reads its own pickerview attributes, such as colours, text size and line spacing.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(sp(20f));
    }

    public final WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public final int getCurrentItem() {
        return mCurrentItem;
    }

    public final void setCurrentItem(int currentItem) {
        stopSettling();
        mCurrentItem = currentItem;
        mOffset = 0f;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    /** Items fade out with their distance from the centre. */
    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /** Item height as a multiple of the text height, kept between 1 and 4. */
    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = Math.max(1f, Math.min(4f, multiplier));
        requestLayout();
        invalidate();
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        // The size is scaled as sp and applied even when zero or negative; the library's WheelView
        // scales it by the screen density and ignores sizes that are not positive.
        mPaint.setTextSize(sp(size));
        requestLayout();
        invalidate();
    }

    /** How many items show at once; made odd so one sits in the centre. */
    public void setItemsVisibleCount(int count) {
        mItemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    /** Text drawn after the centre item, e.g. a unit. */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** Text line height (at least the text size) times the line spacing multiplier. */
    private float itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, mPaint.getTextSize()) * mLineSpacingMultiplier;
    }

    /** The adapter index shown at wheel position i, or -1 where a non-cyclic wheel has no item. */
    private int indexAt(int i) {
        int count = itemsCount();
        if (count == 0) {
            return -1;
        }
        if (mCyclic) {
            return ((i % count) + count) % count;
        }
        return i >= 0 && i < count ? i : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (int i = 0; i < itemsCount(); i++) {
            widest = Math.max(widest, mPaint.measureText(String.valueOf(mAdapter.getItem(i))));
        }
        if (mLabel != null) {
            widest += mPaint.measureText(" " + mLabel) * 2f;
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * mItemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        mPaint.setColor(mDividerColor);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(0f, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0f, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);

        if (itemsCount() == 0) {
            return;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float position = mCurrentItem + mOffset;
        int first = (int) Math.floor(position);
        int half = mItemsVisibleCount / 2 + 1;
        for (int i = first - half; i <= first + half + 1; i++) {
            int index = indexAt(i);
            if (index < 0) {
                continue;
            }
            float distance = i - position;
            float y = centerY + distance * itemHeight;
            boolean center = Math.abs(distance) < 0.5f;
            int color = center ? mTextColorCenter : mTextColorOut;
            if (mAlphaGradient) {
                float fade = Math.max(0f, 1f - Math.abs(distance) / half);
                color = Color.argb((int) (Color.alpha(color) * fade), Color.red(color), Color.green(color), Color.blue(color));
            }
            mPaint.setColor(color);
            String text = String.valueOf(mAdapter.getItem(index));
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, mPaint);
            if (center && mLabel != null) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(" " + mLabel, centerX + mPaint.measureText(text) / 2f, baseline, mPaint);
                mPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    /** Keeps a non-cyclic wheel between its first and last item. */
    private float clampPosition(float position) {
        if (mCyclic) {
            return position;
        }
        return Math.max(0f, Math.min(itemsCount() - 1, position));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                mDownY = event.getY();
                mLastY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging) {
                    float position = clampPosition(mCurrentItem + mOffset + (mLastY - event.getY()) / itemHeight);
                    mOffset = position - mCurrentItem;
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float target;
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float fling = -mVelocityTracker.getYVelocity() * FLING_SECONDS / itemHeight;
                    target = Math.round(clampPosition(mCurrentItem + mOffset + fling));
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = Math.round(clampPosition(mCurrentItem + mOffset + (event.getY() - centerY) / itemHeight));
                    performClick();
                }
                releaseVelocityTracker();
                settleAt(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                settleAt(Math.round(mCurrentItem + mOffset));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** Scrolls to wheel position target, then makes it the current item and tells the listener. */
    private void settleAt(final float target) {
        float start = mCurrentItem + mOffset;
        mSettleAnimator = ValueAnimator.ofFloat(start, target);
        mSettleAnimator.setDuration((long) Math.min(600f, 150f + Math.abs(target - start) * 60f));
        mSettleAnimator.setInterpolator(new DecelerateInterpolator());
        mSettleAnimator.addUpdateListener(a -> {
            mOffset = (float) a.getAnimatedValue() - mCurrentItem;
            invalidate();
        });
        mSettleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSettleAnimator = null;
                if (mCancelled) {
                    return;
                }
                mCurrentItem = indexAt((int) target);
                mOffset = 0f;
                invalidate();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(mCurrentItem);
                }
            }
        });
        mSettleAnimator.start();
    }

    private void stopSettling() {
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
            mSettleAnimator = null;
        }
    }
}
