package com.pelvitro.android.tuda.ui.mine.data

import android.view.View
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.common.ViewPagerAdapter
import com.pelvitro.android.tuda.databinding.ActivityMyDataBinding

/**
 * My data: exercise data and body data, one tab each.
 */
class MyDataActivity : BaseTitleBarActivity() {

    private lateinit var vb: ActivityMyDataBinding

    override fun bindLayout(): View {
        vb = ActivityMyDataBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "My Data"
    }

    override fun initViews() {
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(ExerciseDataFragment.instance, "Exercise Data")
        viewPagerAdapter.addFragment(BodyDataFragment.instance, "Body Data")
        vb.viewPager.adapter = viewPagerAdapter
        vb.mTab.setupWithViewPager(vb.viewPager)
        // Custom views go on after setupWithViewPager, which rebuilds the tabs from the adapter.
        for (i in 0 until vb.mTab.tabCount) {
            vb.mTab.getTabAt(i)?.customView = viewPagerAdapter.getTabView(i, this)
        }
        vb.mTab.getTabAt(0)?.select()
    }
}
