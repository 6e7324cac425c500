// Stand-in for MPAndroidChart's Description (library not served): kept as settings only; the stand-in charts
// draw no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
