// Stand-in for UltimateBarX's Kotlin extensions (library not served): statusBar { } and navigationBar { } set
// the window's status/navigation bar colour and light mode, and fitWindow pads the activity's content by the
// bar's size (otherwise the content is drawn under the bar); addStatusBarTopPadding() pads a view by the status
// bar height.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig
import java.util.WeakHashMap

@Suppress("DEPRECATION")
fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.statusBarColor = barColor(config)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = config.light
    barFits().status = config.fitWindow
    applyFit()
}

@Suppress("DEPRECATION")
fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.navigationBarColor = barColor(config)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = config.light
    barFits().navigation = config.fitWindow
    applyFit()
}

/** Adds the status bar height to the view's top padding (and to its height, when that is fixed). */
fun View.addStatusBarTopPadding() {
    val statusBarHeight = statusBarHeight(this)
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
    val lp = layoutParams
    if (lp != null && lp.height > 0) {
        lp.height += statusBarHeight
        layoutParams = lp
    }
}

/** Which bars the activity's content keeps clear of. */
private class BarFits {
    var status = false
    var navigation = false
}

/** Per window (keyed by its decor view). */
private val barFitsByDecor = WeakHashMap<View, BarFits>()

private fun FragmentActivity.barFits(): BarFits {
    return barFitsByDecor.getOrPut(window.decorView) { BarFits() }
}

private fun FragmentActivity.barColor(config: BarConfig): Int {
    return if (config.colorRes != 0) ContextCompat.getColor(this, config.colorRes) else Color.TRANSPARENT
}

private fun statusBarHeight(view: View): Int {
    val insets = ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.statusBars())
    if (insets != null && insets.top > 0) {
        return insets.top
    }
    val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id != 0) view.resources.getDimensionPixelSize(id) else 0
}

/**
 * The window draws under both bars; the content view is padded by the bars it fits, from the window insets
 * (the status bar's height from the platform dimension until insets arrive). The views between the decor and
 * the content stop fitting the bars themselves, so the insets reach the content.
 */
private fun FragmentActivity.applyFit() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val content = findViewById<View>(android.R.id.content)!!
    var parent = content.parent
    while (parent is View && parent !== window.decorView) {
        parent.fitsSystemWindows = false
        parent = parent.parent
    }
    val fits = barFits()
    content.setPadding(0, if (fits.status) statusBarHeight(content) else 0, 0, 0)
    ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
        v.setPadding(
            0,
            if (fits.status) insets.getInsets(WindowInsetsCompat.Type.statusBars()).top else 0,
            0,
            if (fits.navigation) insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
        )
        insets
    }
    ViewCompat.requestApplyInsets(content)
}
