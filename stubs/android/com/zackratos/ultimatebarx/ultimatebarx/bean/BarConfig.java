// Stand-in for UltimateBarX's BarConfig (library not served): the settings of one system bar. Java, because the
// app writes both `fitWindow = ...` / `light = ...` and `setFitWindow(...)` / `setLight(...)` / `setColorRes(...)`.
package com.zackratos.ultimatebarx.ultimatebarx.bean;

public class BarConfig {

    private int mColorRes = 0;
    private boolean mFitWindow = false;
    private boolean mLight = false;

    /** Colour resource of the bar; 0 (the default) leaves the bar transparent. */
    public int getColorRes() {
        return mColorRes;
    }

    public void setColorRes(int colorRes) {
        mColorRes = colorRes;
    }

    /** Whether the content is kept clear of the bar (padded by its size) instead of drawn under it. */
    public boolean getFitWindow() {
        return mFitWindow;
    }

    public void setFitWindow(boolean fitWindow) {
        mFitWindow = fitWindow;
    }

    /** Light bar: dark icons on it. */
    public boolean getLight() {
        return mLight;
    }

    public void setLight(boolean light) {
        mLight = light;
    }
}
