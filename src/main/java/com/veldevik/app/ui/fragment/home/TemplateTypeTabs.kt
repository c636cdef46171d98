/*
 * Builds a fragment's sub-menu pager and binds the indicator to it. There is an all tab followed
 * by one tab per category, and each tab shows CommonTemplateListFragment with the kind and a
 * category id. With an empty types list, only the all tab exists.
 */
package com.veldevik.app.ui.fragment.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.CaptionTabBeans
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.bean.http.TypeBaseBean
import com.veldevik.app.common.ext.bindViewPager
import com.veldevik.app.databinding.FragmentMainSubMenuBinding
import com.veldevik.app.ui.adapter.CusFragmentPagerAdapter
import com.veldevik.app.ui.fragment.CommonTemplateListFragment

/** The sub-menu's pages: all the templates of the kind, then one page per category. */
fun Fragment.showTemplateTypeTabs(binding: FragmentMainSubMenuBinding, kind: HomeTemplateType, types: List<TypeBaseBean>) {
    val all = CaptionTabBeans(0, getString(R.string.text_all), CommonTemplateListFragment::class.java.name)
        .putParams("home_template_type", kind)
        .putParams("extra_fragment_param", 0)
    // Indexes start at 1 because 0 belongs to the all tab; for example, three types give tabs 0 to
    // 3.
    val tabs = listOf(all) + types.mapIndexed { index, type ->
        CaptionTabBeans(index + 1, type.name, CommonTemplateListFragment::class.java.name)
            .putParams("home_template_type", kind)
            .putParams("extra_fragment_param", type.id)
            .putParams("EXTRA_TYPE_RANDOM_KEY", type.random)
    }
    binding.vpSub.adapter = CusFragmentPagerAdapter(childFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabs)
    binding.subIndicator.bindViewPager(requireActivity(), binding.vpSub, tabs) {}
}
