package com.pelvitro.android.tuda.ui.mine.star

import android.content.Intent
import android.view.View
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.common.ViewPagerAdapter
import com.pelvitro.android.tuda.databinding.ActivityStarRecordBinding

/**
 * Stars: star records and the point mall, one tab each. The title's right text opens the rules.
 */
class StarRecordActivity : BaseTitleBarActivity() {

    private lateinit var vb: ActivityStarRecordBinding

    override fun bindLayout(): View {
        vb = ActivityStarRecordBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "My Stars"
    }

    override fun initViews() {
        getTitleRight().visibility = View.VISIBLE
        getTitleRight().text = "Rules"
        getTitleRight().setOnClickListener {
            startActivity(Intent(this, StarIntroActivity::class.java))
        }

        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(PointRecordFragment.instance, "Star Record")
        viewPagerAdapter.addFragment(PointMallFragment.instance, "Donate Stars")
        vb.viewPager.adapter = viewPagerAdapter
        vb.mTab.setupWithViewPager(vb.viewPager)
        // Custom views go on after setupWithViewPager, which rebuilds the tabs from the adapter.
        for (i in 0 until vb.mTab.tabCount) {
            vb.mTab.getTabAt(i)?.customView = viewPagerAdapter.getTabView(i, this)
        }
        vb.mTab.getTabAt(0)?.select()
    }
}
