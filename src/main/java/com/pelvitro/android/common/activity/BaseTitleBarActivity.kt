/*
 * Places the subclass layout below a shared title header, so each screen gets a title and back
 * button. onCreate inflates the header layout and adds the subclass view below it. It then paints
 * both bars in the theme color with light icons, fills in the title, and calls initViews last. The
 * right-side accessors read the lateinit binding, so they throw if called before onCreate.
 */
package com.pelvitro.android.common.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvitro.android.common.R
import com.pelvitro.android.common.databinding.LayoutBaseTitleBinding
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

/**
 * 需要包含标题的
 */
abstract class BaseTitleBarActivity : BaseActivity() {
    //标题
    private lateinit var baseTitleBinding: LayoutBaseTitleBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseTitleBinding = LayoutBaseTitleBinding.inflate(layoutInflater)
        val rl = baseTitleBinding.root
        // -1 is MATCH_PARENT for width and height. The BELOW rule keeps the child from covering
        // the header.
        val tlp = RelativeLayout.LayoutParams(-1, -1)
        tlp.addRule(RelativeLayout.BELOW, R.id.header)

        //创建子布局View 类型
        val vb = bindLayout()
        rl.addView(vb, tlp)
        setContentView(rl)

        statusBar {
            setColorRes(R.color.color_theme)
            fitWindow = true
            light = true
        }

        val hasNav = hasNav()
        navigationBar {
            fitWindow = true
            if (hasNav) {
                setColorRes(R.color.color_theme)
                light = true
            }
        }


        // initTitles reads the subclass's setTitle() string, and initViews may then use the title
        // widgets.
        initTitles()
        initViews()
    }

    fun getTitleRight(): TextView {
        return baseTitleBinding.header.mTvTitleRight
    }

    fun getTitleRightImage(): ImageView {
        return baseTitleBinding.header.mIvTitleRight
    }

    private fun initTitles() {
        baseTitleBinding.header.mTvTitle.text = setTitle()
        baseTitleBinding.header.mIvBack.setOnClickListener { backPress() }
    }

    /**
     * 点击返回按钮的事件
     */
    private fun backPress() {
        // Going through onBackPressed lets subclass overrides handle the back button.
        onBackPressed()
    }

    /**
     * 绑定布局
     */
    abstract fun bindLayout(): View

    /**
     * 标题栏
     * @return
     */
    abstract fun setTitle(): String

    /**
     * 初始化控件
     */
    abstract fun initViews()
}
