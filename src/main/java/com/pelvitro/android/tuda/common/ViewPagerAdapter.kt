/*
 * FragmentPagerAdapter over two parallel lists filled by addFragment. A position indexes both
 * lists, so each page stays paired with its title. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the page on screen is moved to resumed.
 */
package com.pelvitro.android.tuda.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelvitro.android.tuda.databinding.CustomTextViewLayoutBinding

/**
 * Pages and tab titles in the order they are added.
 */
class ViewPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    /**
     * No change notice is sent, so add every page before the adapter is set on the ViewPager.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * The tab's custom view. TabLayout passes the tab's selected state down to it.
     */
    fun getTabView(position: Int, context: Context): View {
        // Inflated without a parent, so TabLayout can attach it as the tab's custom view.
        val binding = CustomTextViewLayoutBinding.inflate(LayoutInflater.from(context))
        binding.textView.text = titles[position]
        return binding.root
    }
}
