/*
 * Shows a swipeable list of template pages: an "All" page first, then one
 * CommonTemplateListFragment page per category. A/B config 216 decides whether categories are
 * picked from a flexbox RecyclerView (rvType) or from the indicator strip (tabVideoIndicator).
 * initView reads the HomeTemplateParam. Preloaded swap categories build the pages at once;
 * otherwise the view model loads categories, and one of three LiveData observers builds them.
 * buildTabs and setupSimpleTabs turn each category into a CaptionTabBeans carrying its parameters
 * and pick the start page from jumpTypeId. Requests to advance a page arrive from the shared view
 * model and from EventBus AutoJumpNextType events.
 */
package com.veldevik.app.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.veldevik.app.R
import com.veldevik.app.bean.CaptionTabBeans
import com.veldevik.app.bean.event.AutoJumpNextType
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.bean.event.HomeTemplateParam
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.bean.http.PortraitTypeBean
import com.veldevik.app.bean.http.TypeBaseBean
import com.veldevik.app.bean.video.VideoMatterType
import com.veldevik.app.common.abtest.ABTestManager
import com.veldevik.app.common.ext.bindViewPager
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityCommonTemplatesBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.adapter.CusFragmentPagerAdapter
import com.veldevik.app.ui.adapter.FlexTypeBoxAdapter
import com.veldevik.app.ui.fragment.CommonTemplateListFragment
import com.veldevik.app.ui.vm.CommonTemplateViewModel
import com.veldevik.app.ui.vm.SwapTemplateListShareViewModel
import com.veldevik.app.util.Utils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用模板列表页面
 *
 * A/B测试216决定分类标签的展示方式：
 * - secondTagChange = true：使用RecyclerView + FlexboxLayoutManager展示分类
 * - secondTagChange = false：使用MagicIndicator展示分类
 */
class CommonTemplateListActivity : BaseKotlinVMActivity<CommonTemplateViewModel, ActivityCommonTemplatesBinding>() {

    /**
     * The literal keys the All-tab code in buildTabs writes, "EXTRA_TYPE_RANDOM_KEY" and
     * "banner_vip_event", equal TYPE_RANDOM_KEY and BANNER_VIP_EVENT_KEY, so every page's params
     * use the same key names whichever builder made them.
     */
    companion object{
        const val TYPE_ID_KEY = "EXTRA_TYPE_ID_KEY"//外部指定typeId
        const val TYPE_RANDOM_KEY = "EXTRA_TYPE_RANDOM_KEY"//外部指定random
        const val BANNER_VIP_EVENT_KEY ="banner_vip_event"//外部指定bannerVip事件
    }
    /**
     * Copied from the param in initView. It is attached to the All page when jumpTypeId is 0,
     * otherwise only to the page whose category id equals jumpTypeId.
     */
    private var mData: ArrayList<*>? = null//指定静态数据
    private var templateType:HomeTemplateType?=null//模板类型
    private var templateParam:HomeTemplateParam<*>?=null//模板参数
    private var secondTagChange:Boolean=false  //A/B测试216：true时用rvType展示分类，false时用tabVideoIndicator展示分类
    private var isSwapType:Boolean=false//是否为Swap类型
    override fun inflateBinding(): ActivityCommonTemplatesBinding {
        return ActivityCommonTemplatesBinding.inflate(layoutInflater)
    }

    private var functionName: String? = null
    /**
     * Only values above 0 are matched against category ids; 0 leaves the pager on the All page.
     */
    private var jumpTypeId:Int = 0  // 外部指定需要跳转的分类ID
    private var pagerAdapter: CusFragmentPagerAdapter? = null

    /**
     * Returns true only when a HomeTemplateParam is found under "extra_param_key", the same key
     * onSaveInstanceState writes back.
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        templateParam = getSerializableParam(bundle, "extra_param_key") as HomeTemplateParam<*>?
        return templateParam != null
    }
    private var bannerVipEvent: BannerVipEvent? = null
    private var random = 0  // 外部指定的random
    /**
     * 使用FlexboxLayoutManager的适配器，用于分类标签展示
     * 当secondTagChange=true时使用
     */
    private val typeAdapter by lazy { FlexTypeBoxAdapter() }

    /**
     * 传给viewModel的VIP模式标识
     */
    private  var vipMode = true

    override fun initView() {
        super.initView()
        // Paired with the unregister in onDestroy; onEvent receives nothing until this runs.
        EventBus.getDefault().register(this)
        binding?.let { binding ->
            initBinding(binding)
            // 返回按钮
            binding.title.backBtn.singleClick {
                onBackPressed()
            }

            // A/B实验216：决定展示rvType还是tabVideoIndicator
            val version216 = ABTestManager.getVersionConfig("216") as ABTestManager.Version216?
            if (version216 != null) {
                secondTagChange = version216.secondTagChange  // 是否启用二级分类
            }

            // The two selectors are mutually exclusive: exactly one of them is visible.
            binding.tabVideoIndicator.isVisible = !secondTagChange
            binding.rvType.isVisible = secondTagChange

            templateParam?.let { param ->
                functionName = param.functionName
                binding.title.tvTitle.text = functionName
                trackTypeEvent(param.templateType,"list_show")
                // This only sets isSwapType, which is true for the three swap variants and left
                // false for the others.
                when(param.templateType){
                    HomeTemplateType.AIVideoType,
                    HomeTemplateType.FilterType,
                    HomeTemplateType.AIImageType,
                    HomeTemplateType.DanceType,
                    HomeTemplateType.PhotoType,
                    -> {
                    }
                    HomeTemplateType.SwapTypeSingle,
                    HomeTemplateType.SwapTypeImage,
                    HomeTemplateType.SwapTypeDouble,
                    -> {
                        isSwapType = true
                    }
                }
                // These fields must be set before any tab building, because buildTabs and
                // setupSimpleTabs read them when they create each page's params.
                mData = param.mData
                templateType = param.templateType
                jumpTypeId = param.jumpTypeId
                random = param.random
                bannerVipEvent = param.bannerVipEvent
                // Hands the VIP event to the activity-scoped shared view model before any page is
                // built.
                shareViewModel.setBannerVipEvent(bannerVipEvent)
                //设置viewModel的模式
                viewModel.vipMode = vipMode
                // Preloaded swap categories skip the network load entirely; the return leaves
                // initView right after the pages are built.
                if (param.mMainSwapTemplateData !=null){
                    //数据直接返回，不需要重新请求
                    if (secondTagChange){
                        binding?.apply {
                            setupRecyclerView(this)
                        }
                        // Clears the selection flag on every incoming item before the list goes to
                        // the adapter, so the only selection is the one selectItem applies below.
                        for (item in param.mMainSwapTemplateData){
                            item.isSelect = false
                        }
                        // The copy gets an "All" entry at index 0, so adapter position n matches
                        // pager page n.
                        val newList = ArrayList<TypeBaseBean>(param.mMainSwapTemplateData)
                        val mainSwapTemplateBean = MainSwapTemplateBean()
                        mainSwapTemplateBean.id = -101
                        mainSwapTemplateBean.name = getString(R.string.text_all)
                        mainSwapTemplateBean.isSelect = false
                        newList.add(0,mainSwapTemplateBean)
                        typeAdapter.submitList(newList)
                        // Example: categories with ids 5, 9 and 12 and jumpTypeId 9 match at i =
                        // 1, so jumpIndex is 2, which is page 2 (All, 5, 9).
                        val jumpIndex = buildTabs(param.mMainSwapTemplateData,0)//跳转的索引，需要+1，因为添加了一个fragment
                        if (jumpIndex > 0){
                            binding?.viewPager?.setCurrentItem(jumpIndex, false)
                        }
                        // Called even when jumpIndex is 0, so the "All" chip is highlighted by
                        // default.
                        typeAdapter.selectItem(jumpIndex)
                        Logger.wtf("jumpIndex:$jumpIndex")
                    }else{
                        setupSimpleTabs(param.mMainSwapTemplateData)
                    }
                    return
                }else{
                    //需要重新请求数据
                    viewModel.loadTemplates(param.templateType)
                }
            }
        }
    }

    /**
     * Created lazily on first access and scoped to this activity; its first use is in initView.
     */
    private val shareViewModel: SwapTemplateListShareViewModel by viewModels()

    /**
     * 设置分类标签页的RecyclerView
     * 使用FlexboxLayoutManager实现流式布局
     */
    private fun setupRecyclerView(binding: ActivityCommonTemplatesBinding) {
        // 配置FlexboxLayoutManager，实现流式布局
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW  // 横向排列
            justifyContent = JustifyContent.FLEX_START  // 内容从左到右排列
            alignItems = AlignItems.CENTER  // 垂直居中对齐
        }
        binding.rvType.layoutManager = layoutManager
        binding.rvType.adapter = typeAdapter
        // Because the adapter list and the pager both have "All" at index 0, a clicked position
        // can go straight to setCurrentItem without any offset.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            typeAdapter.selectItem(position)
            binding.viewPager.setCurrentItem(position, false)
        }

    }

    /**
     * The three category observers differ only in the bean class used for the "All" placeholder;
     * each one builds the pages through buildTabs or setupSimpleTabs, like initView does.
     */
    override fun observeViewModel() {
        // 收到事件后跳到下一个tab
        shareViewModel.jumpNextTabEvent.observe(this) {
            jumpToNextTab()
        }

        // 数据更新时，更新标签页和内容
        viewModel.matterTypes.observe(this) { tabs->
            if (secondTagChange){
                binding?.apply {
                    setupRecyclerView(this)
                }
                val newList = ArrayList<TypeBaseBean>(tabs)
                val defTabs = VideoMatterType()
                defTabs.name = getString(R.string.text_all)
                defTabs.isSelect = false
                newList.add(0,defTabs)
                typeAdapter.submitList(newList)
                val jumpIndex = buildTabs(tabs,0)//跳转的索引，需要+1，因为添加了一个fragment
                if (jumpIndex > 0){
                    binding?.viewPager?.setCurrentItem(jumpIndex, false)
                }
                typeAdapter.selectItem(jumpIndex)
            }else{
                setupSimpleTabs(tabs)
            }
        }
        viewModel.portraitTypes.observe(this){ tabs ->
            if (secondTagChange){
                binding?.apply {
                    setupRecyclerView(this)
                }
                val title = getString(R.string.text_all)
                val newList = ArrayList<TypeBaseBean>(tabs)
                // The title is passed to the constructor and is also assigned to name.
                val defTabs = PortraitTypeBean(title)
                defTabs.name = getString(R.string.text_all)
                defTabs.isSelect = false
                newList.add(0,defTabs)
                typeAdapter.submitList(newList)
                val jumpIndex = buildTabs(tabs,0)//跳转的索引，需要+1，因为添加了一个fragment
                if (jumpIndex > 0){
                    binding?.viewPager?.setCurrentItem(jumpIndex, false)
                }
                typeAdapter.selectItem(jumpIndex)
            }else{
                setupSimpleTabs(tabs)
            }
        }
        viewModel.swapTemplates.observe(this){ tabs ->
            if (secondTagChange){
                binding?.apply {
                    setupRecyclerView(this)
                }
                val newList = ArrayList<TypeBaseBean>(tabs)
                val defTabs = MainSwapTemplateBean()
                defTabs.name = getString(R.string.text_all)
                defTabs.isSelect = false
                newList.add(0,defTabs)
                typeAdapter.submitList(newList)
                val jumpIndex = buildTabs(tabs,0)//跳转的索引，需要+1，因为添加了一个fragment
                if (jumpIndex > 0){
                    binding?.viewPager?.setCurrentItem(jumpIndex, false)
                }
                typeAdapter.selectItem(jumpIndex)
            }else{
                setupSimpleTabs(tabs)
            }
        }

    }

    /**
     * Unregisters the subscriber that initView registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * MAIN mode is needed because the handler changes the ViewPager. On the last page, the larger
     * index is clamped by ViewPager to the last page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(type:AutoJumpNextType?){
        binding?.let { binding ->
            binding.viewPager.currentItem = binding.viewPager.currentItem+1
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key parseArguments reads, so a recreated activity gets the same param
        // back.
        saveSerializableParam(outState, "extra_param_key", templateParam)
        super.onSaveInstanceState(outState)
    }
    /**
     * 配置ViewPager和适配器
     */
    private fun setupPager(tabs: List<CaptionTabBeans>) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
        // RESUMED. offscreenPageLimit 1 keeps one neighbour on each side alive.
        pagerAdapter = CusFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabs)
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.viewPager?.adapter = pagerAdapter
    }

    /**
     * Builds the pages for the flexbox mode and returns the page to open: existedJumpIndex when no
     * category matches jumpTypeId, otherwise the matching position plus one.
     */
    private fun buildTabs(tabs: List<TypeBaseBean>, existedJumpIndex:Int): Int {
        var jumpIndex = existedJumpIndex//跳转的索引，因为用了index+1
        //构建分类的tabs
        val newTabs: MutableList<CaptionTabBeans> = ArrayList()
        //先设置一个全部
        val allTabs = CaptionTabBeans(1, getString(R.string.text_all),
            CommonTemplateListFragment::class.java.name)
        allTabs.putParams("home_template_type", templateType)
        allTabs.putParams("banner_vip_event", bannerVipEvent)
        allTabs.putParams("EXTRA_TYPE_RANDOM_KEY", random)
        allTabs.putParams("extra_fragment_param", 0)
        allTabs.putParams("extra_fragment_param2", getString(R.string.text_all))
        // When a jump target exists, the static data goes to that category's page instead of to
        // All.
        if (jumpTypeId == 0){
            mData?.let { allTabs.putParams("extra_param_data", it) }
        }
        newTabs.add(allTabs)
        // An empty or missing category list leaves a pager with only the All page, and jumpIndex
        // stays at existedJumpIndex.
        if (!Utils.isEmptyCollection(tabs)) {
            for (i in tabs.indices) {
                val tab = tabs[i]
                val tempId = tab.id
                // Page ids run 1 for All, then i + 2, giving 1, 2, 3… in page order.
                val captionTabBeans = CaptionTabBeans(
                    i + 2,
                    tab.name, CommonTemplateListFragment::class.java.name
                )
                captionTabBeans.putParams(TYPE_RANDOM_KEY, tab.random)
                captionTabBeans.putParams("home_template_type", templateType)
                captionTabBeans.putParams("extra_fragment_param", tempId)
                captionTabBeans.putParams(BANNER_VIP_EVENT_KEY, bannerVipEvent)
                captionTabBeans.putParams("extra_fragment_param2", tab.name)
                // For swap categories, the category's own list wins over mData; mData is used only
                // when that list is empty and the id matches jumpTypeId.
                if (tab is MainSwapTemplateBean){
                    if (tab.list.isNotEmpty()){
                        captionTabBeans.putParams("extra_param_data", tab.list)
                    }else if (jumpTypeId > 0 && tempId == jumpTypeId){
                        mData?.let { captionTabBeans.putParams("extra_param_data", it) }
                    }
                }else if (jumpTypeId > 0 && tempId == jumpTypeId){
                    mData?.let { captionTabBeans.putParams("extra_param_data", it) }
                }
                newTabs.add(captionTabBeans)
                // If several categories share the jump id, the last match sets jumpIndex.
                if (jumpTypeId > 0 && tempId == jumpTypeId){//因为查看全部用了0索引，所以需要+1
                    jumpIndex = i + 1
                }
            }
        }
        setupPager(newTabs)
        // Keeps the chip selection in step with swipes; together with the click listener in
        // setupRecyclerView, chips and pages stay aligned in both directions.
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(index: Int) {
                typeAdapter.selectItem(index)
                Logger.wtf("onPageSelected:$index")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        return jumpIndex
    }

    /**
     * Binds the indicator to the pager over the same tab list, so indicator positions equal page
     * indices; the trailing callback does nothing.
     */
    private fun setupIndicator(tabs: List<CaptionTabBeans>) {
        binding?.apply {
            tabVideoIndicator.bindViewPager(this@CommonTemplateListActivity,viewPager,tabs){

            }
        }

    }
    /**
     * The face-swap variants share one tracker that takes only the event name. The other types
     * pass the name with null fields and 0.0.
     */
    private fun trackTypeEvent(type:HomeTemplateType,eName:String = "list_show"){
        when(type){
            HomeTemplateType.AIVideoType -> {
                TDAnalyticsAction.trackAiVideo(eName, null, null, null, null, 0.0, null)
            }
            HomeTemplateType.FilterType -> {
                TDAnalyticsAction.trackMagicFilter(eName, null, null, null, null, 0.0, null)
            }
            HomeTemplateType.AIImageType -> {
                TDAnalyticsAction.trackAiPhotoEditing(eName, null, null, null, null, 0.0, null)
            }
            HomeTemplateType.DanceType -> {
                TDAnalyticsAction.trackPhotoDance(eName, null, null, null, null, 0.0, null)
            }
            HomeTemplateType.PhotoType -> {
                TDAnalyticsAction.trackAiPhoto(eName, null, null, null, null, 0.0, null)
            }
            HomeTemplateType.SwapTypeSingle,
            HomeTemplateType.SwapTypeImage,
            HomeTemplateType.SwapTypeDouble
            -> {
                TDAnalyticsAction.trackTemplateFaceSwap(eName)
            }
        }
    }

    /**
     * 设置分类标签页
     * 当secondTagChange=false时使用
     * 使用MagicIndicator展示标签
     */
    private fun setupSimpleTabs(tabs: List<TypeBaseBean>) {
        // Mirrors buildTabs for the indicator mode, but it binds the indicator and performs the
        // jump itself instead of returning the index.
        val newTabs: MutableList<CaptionTabBeans> = ArrayList()
        val allTabs = CaptionTabBeans(1, getString(R.string.text_all),
            CommonTemplateListFragment::class.java.name)
        allTabs.putParams("home_template_type", templateType)
        allTabs.putParams(BANNER_VIP_EVENT_KEY, bannerVipEvent)
        allTabs.putParams(TYPE_RANDOM_KEY, random)
        allTabs.putParams("extra_fragment_param", 0)
        allTabs.putParams("extra_fragment_param2", getString(R.string.text_all))
        // 如果没有指定跳转分类，使用外部传入的静态数据
        if (jumpTypeId == 0){
            mData?.let { allTabs.putParams("extra_param_data", it) }
        }
        newTabs.add(allTabs)
        var jumpIndex = 0  // 需要跳转到的tab索引
        if (!Utils.isEmptyCollection(tabs)) {
            for (i in tabs.indices) {
                val tab = tabs[i]
                val tempId = tab.id
                val captionTabBeans = CaptionTabBeans(
                    i + 2,
                    tab.name, CommonTemplateListFragment::class.java.name
                )
                captionTabBeans.putParams(TYPE_RANDOM_KEY, tab.random)
                captionTabBeans.putParams("home_template_type", templateType)
                captionTabBeans.putParams("extra_fragment_param", tempId)
                captionTabBeans.putParams(BANNER_VIP_EVENT_KEY, bannerVipEvent)
                captionTabBeans.putParams("extra_fragment_param2", tab.name)
                if (tab is MainSwapTemplateBean){
                    if (tab.list.isNotEmpty()){
                        captionTabBeans.putParams("extra_param_data", tab.list)
                    }else if (jumpTypeId > 0 && tempId == jumpTypeId){
                        mData?.let { captionTabBeans.putParams("extra_param_data", it) }
                    }
                }else if (jumpTypeId > 0 && tempId == jumpTypeId){
                    mData?.let { captionTabBeans.putParams("extra_param_data", it) }
                }
                newTabs.add(captionTabBeans)
                if (jumpTypeId > 0 && tempId == jumpTypeId){
                    jumpIndex = i + 1
                }
            }
        }
        setupPager(newTabs)
        setupIndicator(newTabs)
        // Index 0 is already the pager's start page, so only a matched category needs a jump.
        if (jumpIndex > 0){
            // 跳转到指定分类对应的tab
            binding?.viewPager?.setCurrentItem(jumpIndex, false)
        }
    }
    /**
     * Example: with 4 pages, maxIndex is 3. From page 1 the target is 2; from page 3 the target is
     * 4, which ViewPager clamps to page 3. coerceIn also pulls an out-of-range currentItem back
     * into 0..maxIndex before adding 1.
     */
    private fun jumpToNextTab() {
        binding?.apply {
            val currentIndex = viewPager.currentItem
            val maxIndex = (pagerAdapter?.count ?: 0) - 1
            val safeIndex = currentIndex.coerceIn(0, maxIndex)
            viewPager.setCurrentItem(safeIndex+1)
        }
    }
}
