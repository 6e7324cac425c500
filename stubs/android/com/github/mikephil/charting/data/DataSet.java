// Stand-in for MPAndroidChart's DataSet (library not served): the entries of one series and how they are drawn
// (colours, value labels), with the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected final List<T> mEntries;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 10f;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor() {
        return mColors.get(0);
    }

    /** The colour of the entry (or stack part) at index; the colour list repeats. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return mDrawIcons;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    /** Text size of the value labels, in dp. */
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    /** The entry whose x is closest to the given x, or null when the set is empty. */
    public T getEntryForXValue(float x) {
        T closest = null;
        for (T e : mEntries) {
            if (closest == null || Math.abs(e.getX() - x) < Math.abs(closest.getX() - x)) {
                closest = e;
            }
        }
        return closest;
    }

    public int getEntryIndex(Entry e) {
        return mEntries.indexOf(e);
    }
}
