/*
 * Shows dance templates in a horizontal pager above a strip of the user's saved photos, and starts
 * an AI dance task from the chosen template and photo. parseArguments gathers the template list,
 * the start page, an optional filter event, a template id, and push and VIP events. initView
 * builds the pager and the photo strip, then restores the page. Each page selection updates
 * currentMaterial, the title, the collect button and the gold/make button. A make click passes
 * login, unlock, photo and template checks, then an interstitial ad or checkGoldAndRun leads to
 * createDanceTask, whose LiveData result opens the making screen and closes this one.
 */
package com.veldevik.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.veldevik.app.App
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.PushActionData
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.bean.event.CollectEvent
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.event.InterstitialAdEvent
import com.veldevik.app.bean.event.TemplateAdEvent
import com.veldevik.app.bean.http.AiDancingPhoto
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.startPulse
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.common.ext.stopPulse
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.common.utils.ObjectTransferCenter
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityAiDanceHorizontalPreviewBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.AIDancePreviewBannerAdapter
import com.veldevik.app.ui.adapter.AiDancingPhotoAdapter
import com.veldevik.app.ui.dialog.DialogChooseTips
import com.veldevik.app.ui.dialog.DialogConfirm
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.ui.vm.AIDancePreviewViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.Utils
import com.veldevik.app.util.checkGoldAndRun
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.util.releaseGoldLogic
import com.veldevik.app.util.initGoldMakeButton
import com.zhpan.bannerview.BaseViewHolder

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * AI 跳舞 横向预览页面（ViewPager2 切换视频预览 + 底部照片选择）
 */
class AIDanceHorizontalPreviewActivity :
    BaseKotlinVMActivity<AIDancePreviewViewModel, ActivityAiDanceHorizontalPreviewBinding>(),
    BaseQuickAdapter.OnItemChildClickListener<AiDancingPhoto> {

    /**
     * Pages of the pager; stays null when no argument, intent extra or transfer key supplies a
     * list, and then no page is preselected.
     */
    private var materialList: ArrayList<MaterialBean>? = null
    /**
     * Starts as the requested page, is overwritten on every page selection and is saved in
     * onSaveInstanceState, so a recreated screen reopens the same page.
     */
    private var currentPageIndex = 0
    /**
     * Analytics context passed to every trackPhotoDance call and to BuyVipEvent; updateMaterial
     * replaces the incoming value with type_name and typefather joined by an underscore.
     */
    private var activityParam: String? = null
    /**
     * When set, its index chooses the first page, it goes to handleFilterEvent and
     * createDanceTask, and it is the condition that lets the pager ask loadMore for further pages.
     */
    private var filterEvent: AIFilterPreviewEvent? = null
    /**
     * A value above 0 makes restoreSelectedPage call loadTemplate, whose result is appended as one
     * extra page.
     */
    private var templateId = 0

    // 制作按钮的金币/解锁状态
    private var needGoldCheck = true
    /**
     * When true, a paid make click opens GoldCenterActivity instead of making.
     */
    private var isAdShowing = false
    /**
     * When true, a paid make click opens the member page instead of making; it is checked before
     * isAdShowing.
     */
    private var isUnlockVipPending = false

    // 当前选中的素材
    private var currentMaterial: MaterialBean? = null

    // 收藏事件标志
    private var collectIntoFlag = false

    // 推送事件
    private var pushEvent: FirebasePushEvent? = null
    /**
     * Push analytics are sent only when pushEvent carries a materialBean, and they use this data.
     */
    private var pushActionData: PushActionData? = null

    // 支付结果标志
    private var payResultFlag = false
    /**
     * Passed on unchanged into every BuyVipEvent and written back in onSaveInstanceState.
     */
    private var bannerVipEvent: BannerVipEvent? = null

    // Banner 适配器（延迟初始化）
    private val bannerAdapterLazy = lazy { AIDancePreviewBannerAdapter(this) }
    /**
     * Delegates to bannerAdapterLazy, so the adapter is built on its first use, normally the
     * setAdapter call in initViewPager.
     */
    private val bannerAdapter: AIDancePreviewBannerAdapter by bannerAdapterLazy

    // 照片列表适配器
    private var photoAdapter: AiDancingPhotoAdapter? = null

    /**
     * The template list is taken from the bundle's extra_data first, then from the intent's
     * extra_data, and otherwise from ObjectTransferCenter under extra_transfer_key, the key that
     * onSaveInstanceState writes. Missing values fall back to null, 0 or false.
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        materialList = when {
            bundle != null && bundle.containsKey("extra_data") ->
                getSerializableParam(bundle, "extra_data") as ArrayList<MaterialBean>?
            intent.hasExtra("extra_data") ->
                intent.getSerializableExtra("extra_data") as ArrayList<MaterialBean>?
            else ->
                ObjectTransferCenter.get(
                    getStringParam(bundle, "extra_transfer_key")
                ) as ArrayList<MaterialBean>?
        }
        activityParam = getStringParam(bundle, "extra_activity_param")
        filterEvent = getSerializableParam(bundle, "extra_param_key") as AIFilterPreviewEvent?
        templateId = getIntParam(bundle, EXTRA_TEMPLATE_ID, 0)
        // No range check happens here; restoreSelectedPage falls back to page 0 when this index
        // lies outside the list.
        currentPageIndex = getIntParam(bundle, EXTRA_DATA_INDEX, 0)
        bannerVipEvent = getSerializableParam(bundle, BANNER_VIP_EVENT_KEY) as BannerVipEvent?
        collectIntoFlag = getBooleanParam(bundle, "extra_collect_into", false)
        pushEvent = getSerializableParam(bundle, NOTIFY_TEMPLATE_EVENT_KEY) as FirebasePushEvent?
        pushActionData = pushEvent?.pushActionData
        return super.parseArguments(bundle)
    }

    /**
     * Returns early when binding is null. Click listeners are set before the pager exists, and the
     * pager is filled by create before restoreSelectedPage calls setCurrentItem on it. The photo
     * strip comes after that, and handlePushEvent receives pushEvent even when it is null.
     */
    override fun initView() {
        super.initView()
        val binding = binding ?: return
        initBinding(binding)
        setupClickListeners(binding)
        initViewPager(binding)
        restoreSelectedPage(binding)
        setupPhotoAdapter(binding)
        viewModel.handlePushEvent(pushEvent)
        SpanUtils.with(binding.makeLayout.mBind.tvFreeCreate)
            .append(getString(R.string.free_to_make))
            .setUnderline()
            .create()
    }

    override fun inflateBinding(): ActivityAiDanceHorizontalPreviewBinding =
        ActivityAiDanceHorizontalPreviewBinding.inflate(layoutInflater)

    /**
     * Wires the four view model streams: collect results, single or paged templates appended to
     * the pager, and the created task that hands off to the making screen.
     */
    override fun observeViewModel() {
        viewModel.getCollectLiveData().observe(this) {
            val binding = binding ?: return@observe
            // Each emission is treated as a successful toggle, so the button state and is_collect
            // both flip. For example, is_collect 0 becomes 1, the toast reads saved_to_favorites,
            // and the analytics action reads collect.
            binding.title.rightIvBtn.setSelected(!binding.title.rightIvBtn.isSelected)
            currentMaterial?.let { material ->
                material.is_collect = if (material.is_collect == 0) 1 else 0
                // The EventBus post carries type 3, the material id and collectIntoFlag.
                EventBus.getDefault().post(CollectEvent(3, material.id, collectIntoFlag))
                val msgRes = if (material.is_collect == 1) R.string.saved_to_favorites else R.string.removed_from_favorites
                showToast(getString(msgRes))
            }
            val isSelected = binding.title.rightIvBtn.isSelected
            val actionType = if (isSelected) "collect" else "collect_cancel"
            // The action name follows the button's new selected state, not the material field.
            TDAnalyticsAction.trackPhotoDance(actionType, activityParam, getReportKey(), null, null, 0.0, currentMaterial?.add_time)
        }

        viewModel.getMaterialLiveData().observe(this) { item ->
            val binding = binding ?: return@observe
            // A single template from loadTemplate is added as a page after the existing ones.
            binding.bannerViewPager.addData(arrayListOf(item))
        }

        viewModel.getMaterialListLiveData().observe(this) { list ->
            val binding = binding ?: return@observe
            // Pages from loadMore are appended, so positions already shown keep their indexes.
            binding.bannerViewPager.addData(list)
        }

        viewModel.getTaskLiveData().observe(this) { task ->
            EventBus.getDefault().post(task)
            // Make analytics use currentMaterial at the moment the task arrives.
            TDAnalyticsAction.trackPhotoDance("mode_make", activityParam, getReportKey(), null, null, 0.0, currentMaterial?.add_time)
            if (pushEvent?.materialBean != null) {
                TDAnalyticsAction.trackPush("mode_make", pushActionData)
            }

            // The task opens AiCommonMakingActivity under request code 105, the same code whose OK
            // result refreshes the gold button in onActivityResult.
            startActivityForResult(
                Intent(this, AiCommonMakingActivity::class.java).apply {
                    putExtra("extra_param_key", task)
                },
                105
            )
            startService(
                Intent("com.veldevik.app.service.advance.queryAIDancingTask").apply {
                    // setPackage turns the action-only intent into an explicit one for this app,
                    // which startService needs on current Android versions.
                    setPackage(packageName)
                    putExtra("extra_param_data_key", task)
                }
            )
            // The screen closes as soon as a task has been handed off, so a second task cannot
            // start from here.
            finish()
        }
    }

    /**
     * Lays content edge to edge with light system bar icons, and pads the root by the system bar
     * insets so content stays clear of the bars.
     */
    private fun setupWindowInsets(binding: ActivityAiDanceHorizontalPreviewBinding) {
        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = false
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * The collect button starts disabled and only updateMaterial enables it, so collect is
     * reachable only once a template is bound.
     */
    private fun setupClickListeners(binding: ActivityAiDanceHorizontalPreviewBinding) {
        // 顶部收藏按钮
        binding.title.rightIvBtn.isEnabled = false
        binding.title.rightIvBtn.visibility = View.VISIBLE
        binding.title.rightIvBtn.setImageResource(R.drawable.selector_collect_state)
        // Does nothing when no template is current.
        binding.title.rightIvBtn.singleClick {
            currentMaterial?.let { viewModel.collect(it.id) }
        }

        // 返回按钮
        binding.title.backBtn.singleClick { onBackPressed() }

        // 一键免费制作
        binding.makeLayout.mBind.tvFreeCreate.singleClick { onGenerateClick(isFree = true) }

        // 立即制作按钮
        binding.makeLayout.mBind.startMakeBtn.singleClick { onGenerateClick(isFree = false) }

        // 添加照片
        binding.addPhotoLayout.singleClick {
            val adapter = photoAdapter
            // The picker is blocked while the strip is in delete mode, and also before the photo
            // adapter exists.
            if (adapter != null && !adapter.deleteMode) openImagePicker()
        }

        // 进入删除模式
        binding.aiDanceImageEdit.singleClick {
            photoAdapter?.setDeleteMode(true)
            binding.aiDanceImageEdit.visibility = View.GONE
            binding.aiDanceImageEditComplete.visibility = View.VISIBLE
        }

        // 退出删除模式
        binding.aiDanceImageEditComplete.singleClick {
            photoAdapter?.setDeleteMode(false)
            // The edit button returns only if user photos remain, and selectFirstIfNone restores a
            // selection after deletions.
            if (photoAdapter?.hasUserPhoto() == true) {
                binding.aiDanceImageEdit.visibility = View.VISIBLE
            }
            binding.aiDanceImageEditComplete.visibility = View.GONE
            photoAdapter?.selectFirstIfNone()
        }
    }

    /**
     * Page style 8 without looping or autoplay, with 16dp gaps and 54dp reveal on each side, so
     * the neighbouring templates show beside the current one. Listeners are registered before
     * create fills the pages.
     */
    private fun initViewPager(binding: ActivityAiDanceHorizontalPreviewBinding) {
        val viewPager = binding.bannerViewPager
        viewPager.registerLifecycleObserver(lifecycle)
        viewPager.setIndicatorVisibility(View.GONE)
        viewPager.setPageStyle(8)
        viewPager.setCanLoop(false)
        viewPager.setAutoPlay(false)
        viewPager.setPageMargin(16.dp)
        viewPager.setRevealWidth(54.dp, 54.dp)
        viewPager.setAdapter(bannerAdapter)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position is checked against the current data, which grows as pages are
                // appended.
                if (position >= 0 && position < binding.bannerViewPager.data.size) {
                    updateCurrentPage(binding, position)
                    updateMaterial(binding, binding.bannerViewPager.data[position] as MaterialBean?)
                }
            }
        })

        viewPager.setOnPageClickListener { _, position ->
            val material = binding.bannerViewPager.data[position] as MaterialBean
            // Only video templates respond to a tap, by toggling the player of the tapped page.
            if (FileUtil.isVideoFile(material.link)) {
                // The banner's first child is its ViewPager2, whose first child is the
                // RecyclerView holding the page holders; a holder is found only for pages
                // currently laid out.
                val vpRecyclerView = (binding.bannerViewPager.getChildAt(0) as ViewPager2).getChildAt(0)
                val holder = (vpRecyclerView as? RecyclerView)
                    ?.findViewHolderForAdapterPosition(position) as BaseViewHolder<MaterialBean>?
                if (holder != null) bannerAdapter.updatePlayState(holder)
            }
        }

        viewPager.create(materialList)

        // The adapter reports a slide count. Counts 6, 16, 26 and so on request the next page
        // batch, and this happens only in filter mode.
        bannerAdapter.detachListener = { slideCount ->
            if (slideCount % 10 == 6 && filterEvent != null) {
                viewModel.loadMore()
            }
        }
    }

    /**
     * With a filter event, its index is used when it lies inside materialList, otherwise page 0.
     * For example, 5 templates and index 7 give page 0. Without one, currentPageIndex gets the
     * same range check. Nothing is selected for an empty or null list.
     */
    private fun restoreSelectedPage(binding: ActivityAiDanceHorizontalPreviewBinding) {
        filterEvent?.let { event ->
            if (materialList == null || event.index < 0 || event.index >= materialList!!.size) {
                if (!Utils.isEmptyCollection(materialList)) {
                    binding.bannerViewPager.setCurrentItem(0, false)
                }
            } else {
                binding.bannerViewPager.setCurrentItem(event.index, false)
            }
            // The filter event goes to the view model even when its index was out of range.
            viewModel.handleFilterEvent(event)
        } ?: run {
            if (!Utils.isEmptyCollection(materialList) && currentPageIndex >= 0 && currentPageIndex < materialList!!.size) {
                binding.bannerViewPager.setCurrentItem(currentPageIndex, false)
            } else if (!Utils.isEmptyCollection(materialList)) {
                binding.bannerViewPager.setCurrentItem(0, false)
            }
        }

        // Runs after page selection, so the loaded template is appended behind the pages already
        // shown.
        if (templateId > 0) {
            viewModel.loadTemplate(templateId)
        }
    }

    /**
     * Records the selected page and its material at once. The holder lookup is posted, so it runs
     * after the pager's pending layout, and playback moves to this position only when a holder is
     * found. Exceptions are printed and ignored.
     */
    private fun updateCurrentPage(binding: ActivityAiDanceHorizontalPreviewBinding, position: Int) {
        try {
            currentPageIndex = position
            currentMaterial = binding.bannerViewPager.data[position] as MaterialBean?
            binding.bannerViewPager.post {
                val vpRecyclerView = (binding.bannerViewPager.getChildAt(0) as ViewPager2).getChildAt(0)
                val holder = (vpRecyclerView as? RecyclerView)
                    ?.findViewHolderForAdapterPosition(position) as BaseViewHolder<MaterialBean>?
                if (holder != null && currentMaterial != null) {
                    bannerAdapter.setPlayingPosition(position)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null item changes nothing. Otherwise it becomes currentMaterial, and the title, collect
     * state, enabled flag and hideLoading are applied on the title view's next frame.
     */
    private fun updateMaterial(binding: ActivityAiDanceHorizontalPreviewBinding, item: MaterialBean?) {
        if (item == null) return
        currentMaterial = item
        binding.title.tvTitle.post {
            binding.title.tvTitle.text = item.name
            binding.title.rightIvBtn.setSelected(item.is_collect == 1)
            binding.title.rightIvBtn.isEnabled = true
            hideLoading()
            // A preview ad event is sent every time a page is bound, not once per screen.
            TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.preview, AdFuncType.photo_dace, getReportKey()))
        }
        // For example, type_name Hot and typefather Dance give Hot_Dance.
        activityParam = item.type_name + "_" + item.typefather

        // 检测金币状态，并刷新对应按钮显示
        checkGoldAndPay(binding, item)
        // Each page view reports a "preview" use, so returning to a page reports it again.
        viewModel.reportMaterialUse(item.id, "preview")
        TDAnalyticsAction.trackPhotoDance("mode_preview", activityParam, getReportKey(), null, null, 0.0, item.add_time)
    }

    // ==================== 金币 / 支付 ====================

    /**
     * 检测金币状态，并刷新按钮显示
     */
    private fun checkGoldAndPay(binding: ActivityAiDanceHorizontalPreviewBinding, material: MaterialBean) {
        // Both flags are cleared before initGoldMakeButton, because only its callbacks set them
        // again. A stale true value would send the next make click to the VIP page or the ad
        // unlock instead of making.
        isUnlockVipPending = false
        isAdShowing = false
        // The third callback stores the inverse of its argument, so a callback value of true turns
        // later gold checks off for checkGoldAndRun.
        initGoldMakeButton(
            TargetType.TARGET_AI_DANCING,
            GoldConfType.AI_DANCING,
            binding.makeLayout.mBind.tvGoldNum,
            binding.makeLayout.mBind.tvMake,
            binding.makeLayout.mBind.tvFreeCreate,
            binding.makeLayout.mBind.startMakeBtn,
            binding.makeLayout.mBind.pagMemberBtn,
            binding.makeLayout.mBind.lottieBtn,
            binding.makeLayout.mBind.ivMakeBtnBg,
            binding.makeLayout,
            material.tpl_gold,
            payResultFlag,
            this.needGoldCheck,
            { isUnlockVipPending = it },
            { isAdShowing = it },
            { this.needGoldCheck = !it }
        )
    }

    // ==================== 生成 / 制作 ====================

    private fun onGenerateClick(isFree: Boolean) {
        // A user who is not logged in is sent to the login screen and nothing else runs.
        if (!LoginLogic.isLogin()) {
            LoginLogic.startActivity(this, LoginActivity208::class.java)
            return
        }

        // Step 1: 处理解锁/广告回调按钮（不需要 material 非空）
        if (!isFree) {
            // Only the paid button looks at the unlock flags; the free button goes straight to the
            // template and photo checks.
            when {
                isUnlockVipPending -> {
                    val param = activityParam
                    TDAnalyticsAction.trackPhotoDance("unlockvip_click", param, "${currentMaterial?.report_name}_${currentMaterial?.id}", null, null, 0.0, currentMaterial?.add_time)
                    if (pushEvent?.materialBean != null) {
                        TDAnalyticsAction.trackPush("unlockvip_click", pushActionData)
                    }
                    payWithVip()
                    return
                }
                isAdShowing -> {
                    GoldCenterActivity.start(this, buildBuyVipEvent())
                    return
                }
            }
        }

        // Step 2: 统一获取 material，非空后才继续后续逻辑
        val material = currentMaterial ?: run {
            showToast(R.string.common_data_error)
            return
        }

        // Step 3: 检查照片是否已选择
        if (photoAdapter?.getSelectedPhoto() == null) {
            openImagePicker()
            return
        }

        // Step 4: 检查模板是否已被移除
        if (material.enabled == 0) {
            showToast(getString(R.string.template_has_been_removed))
            return
        }

        makeOrFree(material, isFree)
        // "employ" is reported when the make flow starts, before the ad or the gold check has
        // finished.
        viewModel.reportMaterialUse(material.id, "employ")
    }

    /**
     * The free path sends free_click analytics and shows an interstitial whose completion calls
     * generateVideo. The paid path sends make_click analytics and hands generateVideo, a
     * BuyVipEvent, tpl_gold and needGoldCheck to checkGoldAndRun.
     */
    private fun makeOrFree(item: MaterialBean, isFree: Boolean) {
        if (isFree) {
            TDAnalyticsAction.trackPhotoDance("free_click", activityParam, "${item.report_name}_${item.id}", null, null, 0.0, item.add_time)
            if (pushEvent?.materialBean != null) TDAnalyticsAction.trackPush("free_click", pushActionData)
            showInterstitialAd(item)
        } else {
            TDAnalyticsAction.trackPhotoDance("make_click", activityParam, "${item.report_name}_${item.id}", null, null, 0.0, item.add_time)
            if (pushEvent?.materialBean != null) TDAnalyticsAction.trackPush("make_click", pushActionData)
            checkGoldAndRun(
                TargetType.TARGET_AI_DANCING,
                GoldConfType.AI_DANCING,
                { generateVideo(item) },
                buildBuyVipEvent(),
                item.tpl_gold,
                needGoldCheck
            )
        }
    }

    /**
     * Checks the photo again because this can run later, after an ad or gold dialog, when the
     * photo may have been deleted. The task arrives through the task LiveData observer.
     */
    private fun generateVideo(item: MaterialBean) {
        val photo = photoAdapter?.getSelectedPhoto()
        if (photo == null) {
            showToast(getString(R.string.please_select_image))
            return
        }

        // Ad view timing is stopped before the task starts.
        GlobalInterstitialAdManager.getInstance(App.instance).stopViewTiming()
        TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.make, AdFuncType.photo_dace, getReportKey()))

        viewModel.createDanceTask(photo, item, filterEvent)
    }

    /**
     * The success callback starts the video and the failure callback only shows a toast. The event
     * names the free video scene and the template key.
     */
    private fun showInterstitialAd(item: MaterialBean) {
        App.instance.maxInterstitialManager?.showAdOrFallback(
            this,
            { generateVideo(item) },
            { showToast("ad load fail") },
            InterstitialAdEvent(
                AdAction.ad_request,
                AdScene.free_make_video,
                AdFuncType.photo_dace,
                template = "${item.report_name}_${item.id}"
            )
        )
    }

    /**
     * The member page receives the same BuyVipEvent that checkGoldAndRun uses.
     */
    private fun payWithVip() {
        Member207Activity.start(this, buildBuyVipEvent())
    }

    /**
     * Every field comes from currentMaterial, with 0 in place of a missing id or add time. For
     * example, report_name x and id 12 give a source ending in x-12. The request code is
     * REQUEST_PAY, which onActivityResult handles.
     */
    private fun buildBuyVipEvent(): BuyVipEvent {
        return BuyVipEvent(
            "功能_照片跳舞_${currentMaterial?.report_name}-${currentMaterial?.id}",
            "照片跳舞",
            currentMaterial?.report_name,
            currentMaterial?.id ?: 0,
            "功能"
        ).apply {
            setAddTime(currentMaterial?.add_time ?: 0)
            setTypeAndName(activityParam)
            setMemberRequestCode(REQUEST_PAY)
            setMaterialCount(MaterialCount().apply {
                this.id = currentMaterial?.id ?: 0
                this.materialTableId = 25
                this.step = "amountMoney"
            })
            setBannerVipEvent(bannerVipEvent)
        }
    }

    // ==================== 图片选择 ====================

    private fun openImagePicker() {
        // The tips flag is cleared before the dialog is shown, so the tips appear only once even
        // if the dialog is dismissed, and on that first time the picker opens only on confirm.
        val isShowTips = MMKVUtils.getBoolean("KEY_FIRST_SHOW_DANCE_TIPS", true)
        if (isShowTips) {
            MMKVUtils.putBoolean("KEY_FIRST_SHOW_DANCE_TIPS", false)
            val dialogConfig = DialogChooseTips.createConfig().apply {
                setOnConfirmListener {
                    selectImage(
                        this@AIDanceHorizontalPreviewActivity,
                        SelectImageParamBean(isCrop = true)
                    )
                }
            }
            DialogChooseTips.newInstance(dialogConfig).show(supportFragmentManager, "DialogChooseFace")
        } else {
            selectImage(
                this,
                SelectImageParamBean(isCrop = true)
            )
        }
    }

    /**
     * 处理裁剪后的图片：拷贝到舞蹈照片目录并展示
     */
    private fun addLocalDancePath(path: String) {
        // Copies the cropped image on the IO dispatcher into the dance photo folder, under the
        // current time in milliseconds. Newer names sort higher, which matches loadLocalPhotos'
        // descending order. The strip is updated on the main thread, and exceptions are ignored.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    val targetPath = "${FileUtil.getAiDancePhotoDir()}${java.io.File.separator}${System.currentTimeMillis()}.jpg"
                    val copySuccess = FileUtil.copyFile(path, targetPath)
                    if (copySuccess) {
                        withContext(Dispatchers.Main) {
                            binding?.photoListGroup?.visibility = View.VISIBLE
                            // The new photo is inserted at the front and selected, so it becomes
                            // the photo used by the next make.
                            photoAdapter?.add(0, AiDancingPhoto(targetPath))
                            photoAdapter?.selectPhoto(0)
                            binding?.photoRecyclerView?.scrollToPosition(0)
                            binding?.aiDanceImageEdit?.visibility = View.VISIBLE
                        }
                    } else {
                        showToast(getString(R.string.copy_fail))
                    }
                }
            } catch (e: Exception) {}
        }
    }

    // ==================== 照片 Adapter ====================

    private fun setupPhotoAdapter(binding: ActivityAiDanceHorizontalPreviewBinding) {
        // A tap on a row selects its photo, and taps on the delete icon reach onItemClick. Saved
        // photos are loaded and the first one is selected. With none, the group is INVISIBLE,
        // which keeps its space in the layout.
        photoAdapter = AiDancingPhotoAdapter().apply {
            addOnItemChildClickListener(R.id.photo_del_im, this@AIDanceHorizontalPreviewActivity)
            setOnItemClickListener { _, _, position -> selectPhoto(position) }
        }
        photoAdapter?.let { adapter ->
            val photos = loadLocalPhotos()
            adapter.submitList(photos)
            binding.photoRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.photoRecyclerView.adapter = adapter
            if (photos.isNotEmpty()) {
                binding.photoListGroup.visibility = View.VISIBLE
                binding.aiDanceImageEdit.visibility = View.VISIBLE
                adapter.selectPhoto(0)
            } else {
                binding.photoListGroup.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Removes the row and then its file. When no user photo remains, the strip hides and leaves
     * delete mode, and both edit buttons are hidden.
     */
    private fun deleteSelectedPhoto(position: Int) {
        val photo = photoAdapter?.getItem(position)
        photo?.let {
            photoAdapter?.removeAt(position)
            FileUtil.deleteFile(it.path)
        }
        if (!photoAdapter!!.hasUserPhoto()) {
            binding?.photoListGroup?.visibility = View.INVISIBLE
            photoAdapter?.setDeleteMode(false)
            binding?.aiDanceImageEdit?.visibility = View.GONE
            binding?.aiDanceImageEditComplete?.visibility = View.GONE
            photoAdapter?.selectFirstIfNone()
        }
    }

    /**
     * Clicks within 200 ms of the previous one are dropped, and only the delete icon is handled.
     */
    override fun onItemClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<AiDancingPhoto, *>, view: View, position: Int) {
        if (Utils.isRepeatedClickWithInterval(200)) return
        when (view.id) {
            R.id.photo_del_im -> deleteCurrentPhoto(position)
        }
    }

    /**
     * Deletion waits for confirmation because the file is removed from disk.
     */
    private fun deleteCurrentPhoto(position: Int) {
        DialogConfirmCustom.confirmDialog {
            setTitleText(getString(R.string.are_you_sure_to_delete))
            setContentText(getString(R.string.cannot_be_restored_after_deletion))
            setCancelText(getString(R.string.common_cancel))
            setConfirmText(getString(R.string.confirm))
            onConfirm { deleteSelectedPhoto(position) }
        }.show(supportFragmentManager, "DialogConfirmDelete")
    }

    // ==================== 工具方法 ====================

    private fun getReportKey(): String? =
        currentMaterial?.let { "${it.report_name}_${it.id}" }

    /**
     * Clears the activities above MainActivity and asks it to show the AI dancing works, then
     * closes this screen.
     */
    private fun openMainWorks() {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("main_show_works_by_type", TargetType.TARGET_AI_DANCING.value)
            }
        )
        finish()
    }

    /**
     * Both choices dismiss the dialog, and only itemgored goes on to the works list.
     */
    private fun showChooseDialog() {
        val chooseItems = listOf(DialogConfirm.ChooseItem.itemgot2, DialogConfirm.ChooseItem.itemgored)
        DialogConfirm.Builder()
            .setCancelable(true).setCanceledOnTouchOutside(true)
            .setTitle(getString(R.string.warm_reminder), -14599342)
            .setContent(getString(R.string.has_task_running_tip), -8552307)
            .setItems(chooseItems)
            .setOnItemClickListener { fragment, item ->
                fragment.dismissAllowingStateLoss()
                if (item == DialogConfirm.ChooseItem.itemgored) openMainWorks()
            }
            .build().show(supportFragmentManager, "dialog_ai_draw_img")
    }

    // ==================== Activity 结果 ====================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The first block needs RESULT_OK and data. A picked media file is sent to the crop
        // screen, and a crop result is copied into the photo strip. The second block checks each
        // code's own result and runs even when data is null.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_PICK_MEDIA -> {
                    if (data.hasExtra("result_media")) {
                        val media = data.getParcelableExtra<CursorData>("result_media")
                        if (media != null && !Utils.isBlank(media.path)) {
                            startActivityForResult(
                                Intent(this, PortraitConfirmActivity::class.java).apply {
                                    putExtra("extra_param_key", media.path)
                                },
                                REQUEST_CROP
                            )
                        }
                    }
                }
                REQUEST_CROP -> {
                    val path = FileUtil.getPathFromUri(this,
                        data.getParcelableExtra<Uri>("extra_result_key"))
                    // The crop result arrives as a Uri and is turned into a file path before
                    // copying.
                    addLocalDancePath(path!!)
                }
            }
        }

        // A captured photo goes through the same crop screen as picked media, and a missing file
        // shows captured_image_not_exist.
        when (requestCode) {
            REQUEST_TAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("take_photo_path")) {
                        val filePath = data.getStringExtra("take_photo_path") ?: ""
                        if (FileUtil.isFileExists(filePath)) {
                            startActivityForResult(
                                Intent(this, PortraitConfirmActivity::class.java).apply {
                                    putExtra("extra_param_key", filePath)
                                },
                                REQUEST_CROP
                            )
                        } else {
                            showToast(R.string.captured_image_not_exist)
                        }
                    } else {
                        showToast(R.string.captured_image_not_exist)
                    }
                }
            }
            // After a purchase or a return from the making screen, the gold check is turned back
            // on, payResultFlag is set and the make button is rebuilt.
            REQUEST_PAY, 105 -> {
                if (resultCode == Activity.RESULT_OK) {
                    binding?.let { binding ->
                        currentMaterial?.let { material ->
                            needGoldCheck = true
                            payResultFlag = true
                            checkGoldAndPay(binding, material)
                        }
                    }
                }
            }

            // Same refresh as REQUEST_PAY, but with payResultFlag cleared.
            106 -> {
                if (resultCode == Activity.RESULT_OK) {
                    binding?.let { binding ->
                        currentMaterial?.let { material ->
                            needGoldCheck = true
                            payResultFlag = false
                            checkGoldAndPay(binding, material)
                        }
                    }
                }
            }
        }
    }

    // ==================== 生命周期 ====================

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped after super.onDestroy, and the gold logic started by
        // initGoldMakeButton is released.
        bannerAdapter.stopPlayer()
        releaseGoldLogic()
    }

    /**
     * Pauses playback and the make button's pulse while the screen is hidden; onResume restarts
     * both.
     */
    override fun onPause() {
        super.onPause()
        bannerAdapter.pausePlayer()
        binding?.makeLayout?.mBind?.startMakeBtn?.let { it.stopPulse() }
    }

    override fun onResume() {
        super.onResume()
        bannerAdapter.resumePlayer()
        binding?.makeLayout?.mBind?.startMakeBtn?.let { it.startPulse() }
    }

    /**
     * The list itself goes into ObjectTransferCenter and only the returned key goes into the
     * bundle; parseArguments reads it back by that key. The current page index is always saved,
     * and templateId only when it is above 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        materialList?.let { list ->
            outState.putString(
                "extra_transfer_key",
                ObjectTransferCenter.put(list)
            )
        }
        filterEvent?.let { outState.putSerializable("extra_param_key", it) }
        activityParam?.let { outState.putString("extra_activity_param", it) }
        if (templateId > 0) outState.putInt(EXTRA_TEMPLATE_ID, templateId)
        outState.putInt(EXTRA_DATA_INDEX, currentPageIndex)
        bannerVipEvent?.let { outState.putSerializable(BANNER_VIP_EVENT_KEY, it) }
        super.onSaveInstanceState(outState)
    }

    // ==================== Companion ====================

    companion object {
        /**
         * Public keys that callers and parseArguments share for the start template, start page,
         * VIP event and push event.
         */
        const val EXTRA_TEMPLATE_ID = "extra_template_id"
        const val EXTRA_DATA_INDEX = "extra_data_index"
        const val BANNER_VIP_EVENT_KEY = "banner_vip_event"
        const val NOTIFY_TEMPLATE_EVENT_KEY = "notify_template_event"

        /**
         * Request codes handled in onActivityResult, next to the literal codes 105 and 106 used
         * there.
         */
        private const val REQUEST_PICK_MEDIA = 101
        private const val REQUEST_TAKE_PHOTO = 102
        private const val REQUEST_CROP = 103
        private const val REQUEST_PAY = 104

        /**
         * Returns every regular file in the dance photo folder, newest first by descending path,
         * and an empty list when the folder is missing. Names made of millisecond times with the
         * same number of digits therefore order by creation time.
         */
        fun loadLocalPhotos(): List<AiDancingPhoto> {
            val photos = mutableListOf<AiDancingPhoto>()
            val danceDir = File(FileUtil.getAiDancePhotoDir())
            if (danceDir.exists() && danceDir.isDirectory) {
                danceDir.list().forEach { filename ->
                    val file = File(danceDir, filename)
                    if (file.isFile) {
                        photos.add(AiDancingPhoto(file.absolutePath))
                    }
                }
            }
            photos.sortWith(Comparator { a, b -> b.path.compareTo(a.path) })
            return photos
        }
    }
}
