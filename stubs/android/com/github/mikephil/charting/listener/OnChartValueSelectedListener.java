// Stand-in for MPAndroidChart's OnChartValueSelectedListener (library not served). Java, so that Kotlin
// implementations may declare the parameters nullable or not, as the app's callers do.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
