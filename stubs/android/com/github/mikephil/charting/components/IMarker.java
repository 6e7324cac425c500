// Stand-in for MPAndroidChart's IMarker (library not served): the view a chart draws at the selected value.
// Java, so that the app's Kotlin marker may take nullable parameters.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** Updates the marker's content for the selected entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker above the point (posX, posY) of the chart's canvas. */
    void draw(Canvas canvas, float posX, float posY);
}
