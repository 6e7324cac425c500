/*
 * Sets the subclass layout as content, then calls initViews, without changing the status or
 * navigation bars.
 */
package com.pelvitro.android.common.activity

import android.os.Bundle
import android.view.View

abstract class BaseFullScreenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindLayout())
        initViews()
    }

    /**
     * 绑定全屏布局
     */
    abstract fun bindLayout(): View

    /**
     * 初始化控件
     */
    abstract fun initViews()
}
