package com.veldevik.app.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The pages of a ViewPager, given as fragments one by one (addFragment). getShowFragment is the
 * page on screen, the first page until the pager has shown one.
 */
class FragmentPagerAdapter<F : Fragment>(activity: FragmentActivity) :
    androidx.fragment.app.FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<F>()
    private var showFragment: F? = null

    fun addFragment(fragment: F) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    fun getShowFragment(): F? = showFragment ?: fragments.firstOrNull()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    @Suppress("UNCHECKED_CAST")
    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        showFragment = item as F
    }
}
