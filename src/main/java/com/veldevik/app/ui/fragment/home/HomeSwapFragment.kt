/*
 * Builds a view pager of home template pages with a title indicator, one tab per entry of kinds.
 * initView maps each kind to a page class and passes the kind itself to that page under
 * extra_param_key. It hands the same tab list to both the pager adapter and the indicator, so tabs
 * and pages share indices.
 */
package com.veldevik.app.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.CaptionTabBeans
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.common.ext.bindViewPager
import com.veldevik.app.databinding.FragmentHomeSwapBinding
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.adapter.CusFragmentPagerAdapter

/**
 * The home swap tab: a page (HomeSwapTemplateFragment) for each kind of home template, the three
 * face-swap kinds first; the AI portrait and AI video kinds have their own sub-menu pages.
 */
class HomeSwapFragment : BaseKotlinFragment<FragmentHomeSwapBinding>() {

    /**
     * The list order is the tab order, and each position becomes the tab's index. Of the eight
     * kinds, PhotoType and AIVideoType get their own page classes and the rest share
     * HomeSwapTemplateFragment.
     */
    private val kinds = listOf(
        HomeTemplateType.SwapTypeSingle to R.string.faceswap,
        HomeTemplateType.SwapTypeImage to R.string.swap_type_image,
        HomeTemplateType.SwapTypeDouble to R.string.swap_type_double,
        HomeTemplateType.PhotoType to R.string.ai_photo,
        HomeTemplateType.AIVideoType to R.string.ai_video,
        HomeTemplateType.DanceType to R.string.photo_dance,
        HomeTemplateType.FilterType to R.string.magic_filter,
        HomeTemplateType.AIImageType to R.string.ai_image,
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentHomeSwapBinding.inflate(inflater, container, false)

    override fun initView() {
        val binding = binding ?: return
        val tabs = kinds.mapIndexed { index, (kind, title) ->
            val page = when (kind) {
                HomeTemplateType.PhotoType -> AIPhotoTemplateFragment::class.java
                HomeTemplateType.AIVideoType -> AIVideoTemplateFragment::class.java
                else -> HomeSwapTemplateFragment::class.java
            }
            CaptionTabBeans(index, getString(title), page.name)
                .putParams("extra_param_key", kind)
        }
        // Only the page on screen is resumed; the others stay started until they are shown.
        binding.viewPager.adapter = CusFragmentPagerAdapter(childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabs)
        binding.indicator.bindViewPager(requireActivity(), binding.viewPager, tabs) {}
    }
}
