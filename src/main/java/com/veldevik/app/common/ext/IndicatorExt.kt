/*
 * Builds a MagicIndicator tab strip over a ViewPager. A CommonNavigator adapter makes one centred
 * text title per tab and no indicator line. The strip is bound to the pager so titles follow
 * swipes. Taps and swipes both end in the pager's page change, which is passed on to
 * onPageSelected.
 */
package com.veldevik.app.common.ext

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.veldevik.app.bean.CaptionTabBeans
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Shows the tabs' titles over viewPager, the selected one bold; a tap on a title turns to its page,
 * and onPageSelected hears each page the pager turns to.
 */
fun MagicIndicator.bindViewPager(
    activity: FragmentActivity,
    viewPager: ViewPager,
    tabs: List<CaptionTabBeans>,
    onPageSelected: (Int) -> Unit
) {
    val navigator = CommonNavigator(activity)
    // The adapter is set before setNavigator, which builds the title views from it.
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = tabs.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val title = AppCompatTextView(context).apply {
                text = tabs[index].title
                gravity = Gravity.CENTER
                setPadding(12.dp, 0, 12.dp, 0)
            }
            return CommonPagerTitleView(context).apply {
                contentView = title
                // The listener gets the text view, the title's only content, so it can restyle it
                // as selection changes.
                onPagerTitleChangeListener = PagerTitleChangeListener(title)
                // A tap only moves the pager; the page listener below then reports the new page.
                setOnClickListener { viewPager.currentItem = index }
            }
        }

        // A null indicator draws no line under the titles.
        override fun getIndicator(context: Context): IPagerIndicator? = null
    }
    setNavigator(navigator)
    // This forwards the pager's scrolls and selections to the strip so the highlighted title
    // follows the page.
    ViewPagerHelper.bind(this, viewPager)
    // Each call adds another listener, so binding the same pager twice reports every page twice.
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            onPageSelected(position)
        }
    })
}
