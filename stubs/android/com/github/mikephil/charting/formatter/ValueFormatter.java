// Stand-in for MPAndroidChart's ValueFormatter (library not served): turns an axis value into the label text.
// Written from the app's callers, which subclass it and override getFormattedValue(Float): String.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
