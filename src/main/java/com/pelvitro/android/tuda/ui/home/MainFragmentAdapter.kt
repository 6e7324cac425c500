/*
 * Feeds a fixed, caller-supplied fragment list to a ViewPager2, hosted by either an activity or a
 * fragment; the page count is the list size, and each position returns the list entry at that
 * index.
 */
package com.pelvitro.android.tuda.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * HomeActivity 主tab
 */
class MainFragmentAdapter : FragmentStateAdapter {

    private lateinit var fragments: List<Fragment>

    constructor(fa: FragmentActivity, fragments: List<Fragment>) : super(fa) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than building a new one; a position past the end of
        // the list throws IndexOutOfBoundsException.
        return fragments[position]
    }
}
