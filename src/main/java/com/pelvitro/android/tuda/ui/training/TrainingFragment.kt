/*
 * Shows three training pages (power pump, treadmill, elliptical machine) in a ViewPager linked to
 * a TabLayout, with a custom view on each tab. The first tab is selected when the views are built,
 * and on every resume the selection moves to the tab at HomeActivity's trainingIndex.
 */
package com.pelvitro.android.tuda.ui.training

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.common.ViewPagerAdapter
import com.pelvitro.android.tuda.databinding.FragmentTrainingBinding
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.ui.training.elliptical.EllipticalMachineFragment
import com.pelvitro.android.tuda.ui.training.power.PowerPumpFragment
import com.pelvitro.android.tuda.ui.training.treadmill.TreadmillFragment

class TrainingFragment : BaseFragment(), OnItemClickListener {

    /**
     * Assigned in bindingView; initViews and onResume both read it, so it throws if either runs
     * before bindingView.
     */
    private lateinit var vb: FragmentTrainingBinding

    companion object {
        /**
         * A new fragment on each access, so no host's views outlive it or pass to the next host.
         */
        val instance: TrainingFragment get() = TrainingFragment()
    }

    override fun bindingView(): View {
        vb = FragmentTrainingBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        initTabs()
    }

    private fun initTabs() {
        // childFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        val viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        viewPagerAdapter.addFragment(PowerPumpFragment.instance, "Power Pump")
        viewPagerAdapter.addFragment(TreadmillFragment.instance, "Treadmill")
        viewPagerAdapter.addFragment(EllipticalMachineFragment.instance, "Elliptical Machine")
        vb.viewPager.adapter = viewPagerAdapter
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it, as the loop below does.
        vb.mTab.setupWithViewPager(vb.viewPager)
        for (i in 0 until vb.mTab.tabCount) {
            val tab = vb.mTab.getTabAt(i)
            tab?.customView = viewPagerAdapter.getTabView(i, requireContext())
        }
        vb.mTab.getTabAt(0)?.select()
    }

    override fun onResume() {
        super.onResume()
        // The cast throws if the host is not a HomeActivity; an index with no tab, such as 3,
        // gives null and keeps the current selection.
        vb.mTab.getTabAt((requireActivity() as HomeActivity).trainingIndex)?.select()
    }

    override fun autoFresh() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
