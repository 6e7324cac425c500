/*
 * Sets the subclass's layout as content, colors the status and navigation bars from two theme
 * flags, then calls initViews. setBars reads the flags during onCreate, so setBlackTheme or
 * setWhiteTheme must run before that point, for example before super.onCreate or inside
 * bindLayout.
 */
package com.pelvitro.android.common.activity

import android.os.Bundle
import android.view.View
import com.pelvitro.android.common.R
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

abstract class BaseFullActivity : BaseActivity() {
    /**
     * 是否为黑天模式
     */
    protected var blackTheme = false

    /**
     * 是否为白天模式
     */
    protected var whiteTheme = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindLayout())
        // Runs after setContentView and before initViews. A flag set later in onCreate has no
        // effect on the bars.
        setBars()
        initViews()
    }

    /**
     * 设置为黑天模式
     */
    protected fun setBlackTheme() {
        blackTheme = true
    }

    /**
     * 设置为白天模式
     */
    protected fun setWhiteTheme() {
        whiteTheme = true
    }

    private fun setBars() {
        statusBar {
            setColorRes(if (blackTheme) R.color.black else R.color.color_theme)
            fitWindow = true
            light = !blackTheme
        }

        val hasNav = hasNav()
        navigationBar {
            fitWindow = true
            if (hasNav) {
                // Black wins over white when both flags are set. Otherwise the theme color is
                // used.
                setColorRes(if (blackTheme) R.color.black else if (whiteTheme) R.color.white else R.color.color_theme)
                light = !blackTheme
            }
        }
    }

    /**
     * 绑定布局
     */
    abstract fun bindLayout(): View

    /**
     * 初始化控件
     */
    abstract fun initViews()
}
