package com.veldevik.app.ui.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.veldevik.app.bean.CaptionTabBeans

/**
 * The pages of a ViewPager, one per tab: the fragment named by the tab's target, its arguments the
 * tab's params. getItem gives the fragment that is on the page (the one the fragment manager
 * restored, if it did), so that hosts can talk to their pages through it.
 */
class CusFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    behavior: Int,
    private val tabs: List<CaptionTabBeans>,
) : FragmentPagerAdapter(fragmentManager, behavior) {

    constructor(fragmentManager: FragmentManager, tabs: List<CaptionTabBeans>) :
        this(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabs)

    private val fragments = arrayOfNulls<Fragment>(tabs.size)

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        fragments[position]?.let { return it }
        val tab = tabs[position]
        val fragment = Class.forName(tab.target).getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = Bundle().apply {
            tab.params?.forEach { (key, value) -> putSerializable(key, value) }
        }
        fragments[position] = fragment
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = fragment
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].title
}
