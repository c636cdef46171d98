/*
 * Shows template categories as tabs over a ViewPager, each tab hosting a SwapTemplateListFragment.
 * The category list comes either from the launch bundle under "extra_data" or, when that is
 * absent, from the view model's loadTemplateType, whose result arrives through the templates
 * LiveData. Both paths end in showTemplateTabs, which builds the tab beans, then the pager
 * adapter, then the title indicator. loadSir wraps the pager to show loading, empty and error
 * states, and its retry calls loadTemplates again. An activity-scoped shared view model holds the
 * banner VIP event and carries the signal to advance to the next tab.
 */
package com.veldevik.app.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.veldevik.app.R
import com.veldevik.app.bean.CaptionTabBeans
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.registerLoadSir
import com.veldevik.app.common.ext.showEmpty
import com.veldevik.app.common.ext.showError
import com.veldevik.app.common.ext.showLoading
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityTemplateSwapTypeBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.adapter.CusFragmentPagerAdapter
import com.veldevik.app.ui.fragment.SwapTemplateListFragment
import com.veldevik.app.ui.vm.SwapTemplateListShareViewModel
import com.veldevik.app.ui.vm.TemplateSwapTypeViewModel
import com.veldevik.app.view.loadSir.core.LoadService
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TemplateSwapTypeActivity :
    BaseKotlinVMActivity<TemplateSwapTypeViewModel, ActivityTemplateSwapTypeBinding>() {
    companion object {
        const val KEY_TYPE_INDEX = "key_type_index"
        /**
         * These keys are read by parseArguments and written back under the same names by
         * onSaveInstanceState.
         */
        const val KEY_SWAP_TYPE = "key_swap_type"
        const val KEY_TYPE_NAME = "key_type_name"
        const val KEY_TYPE = "key_type"

        const val BANNER_VIP_EVENT = "banner_vip_event"
    }

    private var pagerAdapter: CusFragmentPagerAdapter? = null

    private var bannerVipEvent: BannerVipEvent? = null

    /**
     * When non-null, tabs are built straight from this list with no request; it is set only in
     * parseArguments, never from the view model result.
     */
    private var templateList: ArrayList<MainSwapTemplateBean>? = null
    private var swapType = 0
    /**
     * Category id to preselect, matched against each item's id; defaults to 0 when absent.
     */
    private var typeId = 0
    private var typeName: String? = null
    private lateinit var loadSir: LoadService<Any>
    /**
     * Stays 0 when no item matches typeId, so the first tab is shown.
     */
    private var currentPosition = 0
    private val shareViewModel by viewModels<SwapTemplateListShareViewModel>()
    /**
     * Also serves as the loadSir retry callback, so a retry reuses the passed list if there is
     * one.
     */
    private fun loadTemplates() {
        val list = templateList
        if (list != null) {
            showTemplateTabs(list)
        } else {
            loadSir.showLoading()
            viewModel.loadTemplateType()
        }
    }

    /**
     * An empty list shows the empty state and builds no tabs. If several items share typeId the
     * last match wins; with ids [3, 7, 9] and typeId 7, currentPosition becomes 1.
     */
    private fun showTemplateTabs(list: List<MainSwapTemplateBean>) {
        if (list.isNotEmpty()) {
            loadSir.showSuccess()
            val tabList = mutableListOf<CaptionTabBeans>()
            list.forEachIndexed { index, item ->
                if (item.id == typeId) {
                    currentPosition = index
                }
                tabList.add(
                    CaptionTabBeans(
                        index + 1,
                        item.name,
                        SwapTemplateListFragment::class.java.name
                    )
                        .putParams("extra_param_key", item.list)
                        .putParams("extra_fragment_param", item.id)
                        .putParams("extra_fragment_param2", item.name)
                        .putParams("extra_swap_type", swapType)
                        .putParams("extra_swap_random", item.random)
                )
            }
            // The adapter must be on the pager before bindIndicator, because bindIndicator may
            // call setCurrentItem to preselect a tab.
            setupViewPager(tabList, list)
            bindIndicator(tabList)
        } else {
            loadSir.showEmpty()
        }

    }

    /**
     * getIndicator returns null, so no indicator line is drawn; the selected tab is shown only by
     * its title's selected state and bold typeface.
     */
    private fun bindIndicator(tabList: List<CaptionTabBeans>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabList.size
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }

                override fun getTitleView(
                    context: Context,
                    index: Int
                ): IPagerTitleView? {
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    val customLayout =
                        layoutInflater.inflate(R.layout.tab_swap_template_type_layout, null)
                    val title = customLayout.findViewById<AppCompatTextView>(R.id.tv_title)!!
                    customLayout.parent?.let {
                        val parent = customLayout.parent as ViewGroup
                        parent.removeView(customLayout)
                    }
                    commonPagerTitleView.contentView = customLayout
                    // getTitleView is only asked for indices below getCount, so the modulo leaves
                    // the index unchanged.
                    val item = tabList[index % tabList.size]
                    val layoutParam = customLayout.layoutParams as FrameLayout.LayoutParams
                    // The first tab gets a 16dp left inset and every other tab none; all tabs get
                    // an 8dp right margin.
                    if (index == 0) {
                        layoutParam.leftMargin = 16.dp
                        layoutParam.rightMargin = 8.dp
                    } else {
                        layoutParam.rightMargin = 8.dp
                        layoutParam.leftMargin = 0
                    }
                    customLayout.layoutParams = layoutParam
                    title.text = item.title
                    commonPagerTitleView.onPagerTitleChangeListener =
                        object : CommonPagerTitleView.OnPagerTitleChangeListener {
                            override fun onEnter(
                                index: Int,
                                totalCount: Int,
                                enterPercent: Float,
                                leftToRight: Boolean
                            ) {

                            }

                            override fun onLeave(
                                index: Int,
                                totalCount: Int,
                                leavePercent: Float,
                                leftToRight: Boolean
                            ) {

                            }

                            override fun onSelected(index: Int, totalCount: Int) {
                                title.isSelected = true
                                title.typeface = Typeface.DEFAULT_BOLD;
                            }

                            override fun onDeselected(index: Int, totalCount: Int) {
                                title.isSelected = false
                                title.typeface = Typeface.DEFAULT;
                            }
                        }
                    // A tap jumps straight to that page without scroll animation.
                    commonPagerTitleView.singleClick {
                        binding?.vpTemplate?.setCurrentItem(index,false)
                    }
                    return commonPagerTitleView
                }
            }
            // With adjust mode off, titles keep their own widths and the strip scrolls instead of
            // dividing the width evenly.
            isAdjustMode = false
            isReselectWhenLayout = false
        }
        binding?.indicator?.apply {
            setNavigator(commonNavigator)
        }
        // Forwards the pager's scroll and selection events to the indicator, which is what
        // triggers the onSelected and onDeselected callbacks above.
        ViewPagerHelper.bind(
            binding?.indicator,
            binding?.vpTemplate
        )
        // The pager starts at page 0, so a jump is only needed for a later tab.
        if (currentPosition > 0) {
            binding?.vpTemplate?.setCurrentItem(currentPosition, false)
        }
    }

    private fun setupViewPager(
        tabList: List<CaptionTabBeans>,
        list: List<MainSwapTemplateBean>
    ) {

        // With this behaviour only the visible fragment is resumed; offscreenPageLimit 1 keeps one
        // neighbour on each side created.
        pagerAdapter = CusFragmentPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            tabList
        )
        binding?.apply {
            vpTemplate.adapter = pagerAdapter
            vpTemplate.offscreenPageLimit = 1

        }

    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    /**
     * Missing ints fall back to 0; the list and event stay null when their keys are absent.
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        swapType = getIntParam(bundle, KEY_SWAP_TYPE, 0)
        templateList = getSerializableParam(bundle, "extra_data") as ArrayList<MainSwapTemplateBean>?
        typeId = getIntParam(bundle, KEY_TYPE, 0)
        typeName = getStringParam(bundle, KEY_TYPE_NAME)
        bannerVipEvent = getSerializableParam(bundle, BANNER_VIP_EVENT) as BannerVipEvent?
        return super.parseArguments(bundle)
    }

    override fun initView() {
        super.initView()
        // Stored in the shared view model before any tab fragment is created.
        shareViewModel.setBannerVipEvent(bannerVipEvent)
        TDAnalyticsAction.trackTemplateFaceSwap(
            "list_show",
            swapType,
            "${typeName}_${typeId}",
            null,
            null,
            null,
            0.0,
            null
        )
        binding?.apply {
            initBinding(this)
            // Must run before loadTemplates, because loadSir is lateinit and loadTemplates and
            // showTemplateTabs both use it.
            loadSir = vpTemplate.registerLoadSir {
                loadTemplates()
            }
            backBtn.singleClick {
                onBackPressed()
            }
            // swapType is handed to the view model before the first load starts.
            viewModel.loadState = swapType
            loadTemplates()
        }
    }

    override fun observeViewModel() {
        // Move on to the tab after the current one
        shareViewModel.jumpNextTabEvent.observe(this, Observer {
            binding?.apply {
                // The current index is clamped to the adapter's range before one is added. With
                // four pages and currentItem 1, the pager moves to page 2 with the default
                // animated scroll.
                val nextItem = vpTemplate.currentItem
                val nextIndex =
                    (nextItem.coerceIn(
                        0,
                        (pagerAdapter?.count ?: 0) - 1
                    ))
                vpTemplate.setCurrentItem(nextIndex + 1)
            }
        })
        // Shows the error state; its retry runs loadTemplates again.
        viewModel.errorMessage.observe(this) {
            loadSir.showError(it
            )
        }
        // Fetched results go straight to the tabs without being stored in templateList, so only a
        // list passed in is saved with the instance state.
        viewModel.templates.observe(this) {
            showTemplateTabs(it)
        }
    }
    /**
     * Writes the same keys parseArguments reads; the list is written only when one was passed in.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_SWAP_TYPE, swapType)
        outState.putInt(KEY_TYPE, typeId)
        outState.putString(KEY_TYPE_NAME, typeName)
        outState.putSerializable(BANNER_VIP_EVENT, bannerVipEvent)
        templateList?.let {
            outState.putSerializable("extra_data", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun inflateBinding(): ActivityTemplateSwapTypeBinding {
        return ActivityTemplateSwapTypeBinding.inflate(layoutInflater)
    }
}
