/*
 * Shows AI photo templates as horizontally paged cards, with the selected template's example
 * images below and a collect toggle and make buttons around them. parseArguments gathers the
 * template list and entry context, and initView builds the pager and chooses the first page. Each
 * page change goes through selectTemplateAt, which sets selectedTemplateData, the shared state
 * that almost every handler reads. A make tap passes login, VIP or gold routing, a one-time tips
 * dialog and, on the free path, an interstitial ad before the photo pick and the view model's make
 * task. The view model's LiveData toggles collect state, appends pages and ends the task dialog,
 * and a created task opens the making screen.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.veldevik.app.App
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.R
import com.veldevik.app.bean.AIPhotoExamBean
import com.veldevik.app.bean.AIPhotoTask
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
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.common.ad.AdConstant
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.common.ext.openCamera
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.common.ext.reportMaterialStep
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.startPulse
import com.veldevik.app.common.ext.stopPulse
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.common.utils.ObjectTransferCenter
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityAiPhotoHorizontalPreviewBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.AIPhotoExampleAdapter
import com.veldevik.app.ui.adapter.AIPhotoHorizontalPreviewAdapter
import com.veldevik.app.ui.dialog.CertificatePhotoTaskDialog
import com.veldevik.app.ui.dialog.DialogChooseTips
import com.veldevik.app.ui.dialog.DialogConfirm
import com.veldevik.app.ui.vm.AIPhotoTemplatePreviewViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.Utils
import com.veldevik.app.util.checkGoldAndRun
import com.veldevik.app.util.initGoldMakeButton
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.util.releaseGoldLogic
import com.veldevik.app.view.CenterZoomLayoutManager
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * AI 写真模板横向预览页
 */
class AIPhotoHorizontalPreviewActivity : BaseKotlinVMActivity<AIPhotoTemplatePreviewViewModel, ActivityAiPhotoHorizontalPreviewBinding>(),
    BaseQuickAdapter.OnItemClickListener<AIPhotoExamBean> {

    companion object {
        /**
         * Passed as memberRequestCode in buildBuyVipEvent; onActivityResult handles the literal
         * 104 together with 105.
         */
        const val MEMBER_REQUEST_CODE = 104
        /**
         * These values match the string literals read in parseArguments and written in
         * onSaveInstanceState. A change here must be made there too.
         */
        const val EXTRA_TEMPLATE_ID = "extra_template_id"
        const val EXTRA_BANNER_VIP_EVENT = "banner_vip_event"
        const val EXTRA_DATA_INDEX = "extra_data_index"
        const val EXTRA_NOTIFY_TEMPLATE_EVENT = "notify_template_event"
    }

    /** 例图列表适配器 */
    private val exampleAdapter: AIPhotoExampleAdapter by lazy { AIPhotoExampleAdapter(true) }

    /** 水平相册适配器 */
    private val horizontalAdapter: AIPhotoHorizontalPreviewAdapter by lazy { AIPhotoHorizontalPreviewAdapter(this) }

    /**
     * 打开相册选择照片（裁剪后退出）
     */
    private fun openImagePickerSingle() {
        // Crop mode for a single portrait; onActivityResult reads the chosen image in its
        // REQUEST_SELECT_IMAGE branch.
        selectImage(this,
            SelectImageParamBean(
                isCrop = true,
                exitAfterCut = true
            )
        )
    }

    /**
     * Read from arguments, written back in onSaveInstanceState and copied into every BuyVipEvent
     * built here.
     */
    private var bannerVipEvent: BannerVipEvent? = null

    /**
     * 功能来源
     */
    private var functionFromKey: String? = null

    /**
     * 当前显示初始模板的位置索引
     */
    private var dataIndex: Int = 0
    /**
     * When present, its index chooses the first page, it is handed to viewModel.initPageEvent, and
     * detached pager positions can trigger viewModel.reloadData.
     */
    private var filterPreviewEvent: AIFilterPreviewEvent? = null

    /**
     * 上报用的模板类型名（type_name_typeClass）
     */
    private var reportType: String? = null

    /**
     * 初始模板 id
     */
    private var templateId: Int = 0

    /**
     * 是否是从收藏进入预览
     */
    private var isCollectInto: Boolean = false

    /**
     * Firebase 推送事件
     */
    private var pushEvent: FirebasePushEvent? = null

    /**
     * 推送动作数据
     */
    private var pushActionData: PushActionData? = null

    /**
     * Both flags go unchanged to AIPhotoTwoPersonActivity and viewModel.startMakeTask.
     */
    private var useMakeTimes = false
    private var useFreeTimes = false

    /**
     * 「任务进行中」对话框
     */
    private var taskDialog: CertificatePhotoTaskDialog? = null

    /**
     * 是否从开通会员 / 制作页返回
     */
    private var isFromLoginResult: Boolean = false

    /**
     * The initGoldMakeButton callback sets this to the inverse of its argument. It is set to true
     * again after returning from the VIP, gold or making pages.
     */
    private var enableMakeDialog: Boolean = true

    /**
     * 当前选中模板
     */
    private var selectedTemplateData: IDPhotoTemplateType? = null
    private var selectedProgress = 0

    /**
     * Reads the template list from one of three sources, in a fixed order. A missing key leaves
     * the matching field null, or 0 or false for primitives.
     */
    override fun parseArguments(arguments: Bundle?): Boolean {
        templateList = if (arguments?.containsKey("extra_data") == true) {
            // Checked first, so a list carried in the arguments bundle wins over the intent.
            getSerializableParam(arguments, "extra_data") as ArrayList<IDPhotoTemplateType>?
        } else if (!intent.hasExtra("extra_data")) {
            // Taken only when neither the arguments nor the intent carry extra_data, which is the
            // restore path, because onSaveInstanceState stores only a transfer key.
            ObjectTransferCenter.get(getStringParam(arguments, "extra_transfer_key")) as ArrayList<IDPhotoTemplateType>?
        } else {
            intent.getSerializableExtra("extra_data") as ArrayList<IDPhotoTemplateType>?
        }
        filterPreviewEvent = getSerializableParam(arguments, "extra_param_key") as AIFilterPreviewEvent?
        bannerVipEvent = getSerializableParam(arguments, "banner_vip_event") as BannerVipEvent?
        templateId = getIntParam(arguments, "extra_template_id", 0)
        dataIndex = getIntParam(arguments, "extra_data_index", 0)
        isCollectInto = getBooleanParam(arguments, "extra_collect_into", false)
        pushEvent = getSerializableParam(arguments, "notify_template_event") as FirebasePushEvent?
        return super.parseArguments(arguments)
    }

    /**
     * The initial pages handed to bannerViewPager.create; onSaveInstanceState parks this list in
     * ObjectTransferCenter.
     */
    private var templateList: ArrayList<IDPhotoTemplateType>? = null

    override fun initView() {
        super.initView()
        // Stops setup when no binding exists, so none of the listeners below get registered.
        val binding = binding ?: return
        binding.run {
            initBinding(binding)
            // No looping and no autoplay, and reveal widths leave 54dp of each neighbouring card
            // visible beside the current page.
            bannerViewPager.let { pager ->
                pager.registerLifecycleObserver(lifecycle)
                pager.setIndicatorVisibility(View.GONE)
                pager.setPageStyle(8)
                pager.setCanLoop(false)
                pager.setAutoPlay(false)
                pager.setPageMargin(16.dp)
                pager.setRevealWidth(54.dp, 54.dp)
                pager.setAdapter(horizontalAdapter)
                pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Guards the index into the pager data before selectTemplateAt casts the
                        // item.
                        if (position >= 0 && position < binding.bannerViewPager.data.size) {
                            selectTemplateAt(binding, position)
                            // Each valid page change also bumps AdConstant's shared counter.
                            selectedProgress++
                            AdConstant.getInstance().increaseCount()
                        }
                    }
                })
                pager.setOnPageClickListener { itemView, position -> onBannerPageClick(itemView, position) }
            }
            // Hands the push context to the view model before any template request below is made.
            viewModel.pushEvent = pushEvent
            pushActionData = pushEvent?.pushActionData

            title.run {
                rightIvBtn.visibility = View.VISIBLE
                // Stays disabled until updatePreviewUi enables it for a selected template, so
                // collect cannot fire before selectedTemplateData exists.
                rightIvBtn.isEnabled = false
                rightIvBtn.setImageResource(R.drawable.selector_collect_state)
                rightIvBtn.singleClick {
                    val template = selectedTemplateData ?: return@singleClick
                    viewModel.collect(template.id)
                }
                backBtn.singleClick { onBackPressed() }
                // 免费制作按钮文案
                SpanUtils.with(makeLayout.mBind.tvFreeCreate).append(getString(R.string.free_to_make)).setUnderline().create()
            }

            rvPhoto.run {
                // Horizontal and not reversed; the example images scroll sideways under the pager.
                val mLayoutManager = CenterZoomLayoutManager(
                    this@AIPhotoHorizontalPreviewActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                setupRecyclerView(mLayoutManager, exampleAdapter)
            }

            // The pages must exist before the setCurrentItem calls below can move to them.
            bannerViewPager.create(templateList)
            // The detached positions 6, 16, 26 and so on each ask the view model for more
            // templates, but only in filter-preview mode.
            horizontalAdapter.onPositionDetachedListener = { position ->
                // 每 10 个位置中的第 6 个时请求更多模板
                if (position % 10 == 6 && filterPreviewEvent != null) {
                    viewModel.reloadData()
                }
            }

            val event = filterPreviewEvent
            // Out-of-range indexes fall back to page 0. For example, with 5 templates and an event
            // index of 7, page 0 is shown.
            if (event != null) {
                val data = templateList
                val index = event.index
                if (data != null && index >= 0 && index < data.size) {
                    bannerViewPager.setCurrentItem(event.index, false)
                } else if (!Utils.isEmptyCollection(data)) {
                    bannerViewPager.setCurrentItem(0, false)
                }
                // Runs even when the list is empty, so the view model can still load the filtered
                // page.
                viewModel.initPageEvent(event)
            } else if (!Utils.isEmptyCollection(templateList)) {
                val data = templateList
                // Uses the same bounds rule as the filter branch, with dataIndex from the
                // arguments.
                if (dataIndex >= 0 && data != null && dataIndex < data.size) {
                    bannerViewPager.setCurrentItem(dataIndex, false)
                } else {
                    bannerViewPager.setCurrentItem(0, false)
                }
            }
            // A positive id loads one template; onTemplateChanged appends it as a page, or
            // finishes the activity when the result is null.
            if (templateId > 0) {
                viewModel.getPhotoInfo(templateId)
            }
            makeLayout.mBind.tvFreeCreate.singleClick {
                // Uses the same first-time flag as the paid path in handleMakeClick, so the tips
                // dialog appears once across both buttons.
                if (MMKVUtils.getBoolean("KEY_FIRST_SHOW_PHOTO_TIPS", true)) {
                    val config = DialogChooseTips.createConfig()
                    config.setOnConfirmListener {
                        handleMakeClick(binding, isFreeMake = true)
                    }
                    DialogChooseTips.newInstance(config).show(
                        supportFragmentManager,
                        "DialogChooseFace"
                    )
                    // Cleared right after showing, so closing the dialog without confirming still
                    // stops it from appearing again.
                    MMKVUtils.putBoolean("KEY_FIRST_SHOW_PHOTO_TIPS", false)
                } else {
                    handleMakeClick(binding, isFreeMake = true)
                }
            }

            makeLayout.mBind.startMakeBtn.singleClick {
                handleMakeClick(binding, isFreeMake = false)
            }
        }
    }

    override fun observeViewModel() {
        // Every emission flips the collect state; onCollectToggled does not use the string's
        // content.
        viewModel.messageLiveData.observe(this) {
            onCollectToggled(it)
        }

        // Any value closes the task dialog.
        viewModel.uploadingLiveData.observe(this) {
            dismissTaskDialog(it)
        }
        viewModel.templateLiveData.observe(this) {
            onTemplateChanged(it)
        }
        viewModel.templateListLiveData.observe(this) {
            onTemplateListChanged(it)
        }
        // true shows the task-completed dialog and false shows the task-running dialog.
        viewModel.checkResultLiveData.observe(this) {
            onTemplateSelectedEvent(it)
        }
        viewModel.taskLiveData.observe(this) {
            onAiTaskCreated(it)
        }
        // A refused photo (no face) or a failed upload or request ends the task dialog with its message.
        viewModel.errorLiveData.observe(this) {
            // Closes the task dialog and shows the error text.
            dismissTaskDialog(false)
            showToast(it)
        }
    }

    /**
     * Sets the shared selection, binds the make button at once and queues the heavier UI refresh.
     * A null item leaves the button and title unchanged.
     */
    private fun selectTemplateAt(binding: ActivityAiPhotoHorizontalPreviewBinding, position: Int) {
        selectedTemplateData = binding.bannerViewPager.data[position] as IDPhotoTemplateType?
        if (selectedTemplateData != null) {
            // Posted to the example list's queue, so the refresh runs after the current
            // page-change callback returns.
            binding.rvPhoto.post {
                updatePreviewUi(binding)
            }
            selectedTemplateData?.let { bindMakeButtonState(binding, it) }
        }
    }

    private fun updatePreviewUi(binding: ActivityAiPhotoHorizontalPreviewBinding) {
        // is_collect == 1 means collected; any other value shows the button as not collected.
        binding.title.rightIvBtn.isSelected = selectedTemplateData!!.is_collect == 1
        binding.title.rightIvBtn.isEnabled = true
        // Built as type name and class joined by an underscore. For example, type name "retro" and
        // class 2 give "retro_2", the value every later report and BuyVipEvent uses.
        reportType = "${selectedTemplateData!!.getType_name()}_${selectedTemplateData!!.getTypeClass()}"
        binding.title.tvTitle.text = selectedTemplateData!!.getName()
        showTemplatePreview()
        selectedTemplateData?.let { bindMakeButtonState(binding, it) }
        TDAnalyticsAction.trackAdEvent(
            TemplateAdEvent(
                AdAction.preview,
                AdFuncType.ai_photo,
                "${selectedTemplateData?.getReport_name()}_${selectedTemplateData?.id?.toString()}"
            )
        )
    }

    /**
     * 底部制作按钮状态，由 [initGoldMakeButton] 的回调写入
     */
    private var vipUnlocked: Boolean = false
    /**
     * When true and the VIP branch is not taken, a paid make tap opens GoldCenterActivity instead
     * of making.
     */
    private var goldMakeFlag: Boolean = false

    /**
     * 根据模板刷新底部制作按钮状态
     */
    private fun bindMakeButtonState(binding: ActivityAiPhotoHorizontalPreviewBinding, template: IDPhotoTemplateType) {
        // Reset before the new template's callbacks run, so one template's unlock or gold state
        // does not carry over to the next.
        vipUnlocked = false
        goldMakeFlag = false
        // The last three lambdas write vipUnlocked, goldMakeFlag and enableMakeDialog (as the
        // inverse of the callback's argument). isFromLoginResult and enableMakeDialog are passed
        // in as their current values.
        initGoldMakeButton(
            TargetType.TARGET_AI_PHOTO,
            GoldConfType.AI_PHOTO,
            binding.makeLayout.mBind.tvGoldNum,
            binding.makeLayout.mBind.tvMake,
            binding.makeLayout.mBind.tvFreeCreate,
            binding.makeLayout.mBind.startMakeBtn,
            binding.makeLayout.mBind.pagMemberBtn,
            binding.makeLayout.mBind.lottieBtn,
            binding.makeLayout.mBind.ivMakeBtnBg,
            binding.makeLayout,
            template.tpl_gold,
            isFromLoginResult,
            enableMakeDialog,
            { notifyUnlocked -> vipUnlocked = notifyUnlocked },
            { showGoldMakeFlag -> goldMakeFlag = showGoldMakeFlag },
            { enable -> enableMakeDialog = !enable }
        )
    }

    /**
     * 按金币规则校验后进入制作
     */
    private fun checkGoldAndMake() {
        // This early return keeps the non-null assertion below from throwing.
        selectedTemplateData ?: return

        val buyVipEvent = buildBuyVipEvent()

        // Receives proceedToMake as the action, together with the template's tpl_gold cost and the
        // current enableMakeDialog value.
        checkGoldAndRun(
            TargetType.TARGET_AI_PHOTO,
            GoldConfType.AI_PHOTO,
            { proceedToMake() },
            buyVipEvent,
            selectedTemplateData!!.tpl_gold,
            enableMakeDialog
        )
    }

    private fun openImagePicker() {
        selectImage(this, SelectImageParamBean())
    }

    private fun takePhoto() {
        // 102 matches the camera branch of onActivityResult.
        openCamera(this, 102)
    }

    /**
     * Brings an existing MainActivity to the top and asks it to show the AI photo works.
     */
    private fun openMainWorks() {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("main_show_works_by_type", TargetType.TARGET_AI_PHOTO.value)
            })
    }

    /**
     * 预览模板
     */
    private fun showTemplatePreview() {
        // An id of 0 counts as no picture, so nothing is reported and the example list keeps its
        // old contents.
        val next = selectedTemplateData ?: return
        if (next.id == 0) {
            showToast(getString(R.string.no_picture))
            return
        }
        TDAnalyticsAction.trackAiPhoto(
            "mode_preview",
            reportType,
            next.getReport_name() + "_" + next.id.toString(),
            null,
            null,
            0.0,
            next.getAdd_time()
        )
        val exampleImages = next.getDetail_img()
        // A template without detail images leaves the previous template's examples in the list.
        if (!exampleImages.isNullOrEmpty()) {
            val data = exampleImages.map { url ->
                AIPhotoExamBean(url, false)
            }
            exampleAdapter.submitList(data)
            exampleAdapter.setOnItemClickListener(this)
        }

        // Material table 20 is the same number that buildBuyVipEvent and startPhotoTask send.
        reportMaterialStep(next.id, 20, "preview")
    }

    /**
     * A tapped example becomes the current template's thumb. The template object changes in place,
     * and only the visible pager page is redrawn.
     */
    override fun onClick(adapter: BaseQuickAdapter<AIPhotoExamBean, *>, view: View, position: Int) {
        val binding = binding ?: return
        exampleAdapter.selectItem(position)
        binding.rvPhoto.smoothScrollToPosition(position)
        exampleAdapter.getItem(position)?.let { item ->
            selectedTemplateData?.setThumb(item.url)
            horizontalAdapter.notifyItemChanged(binding.bannerViewPager.currentItem)
        }
    }

    /**
     * 收藏状态切换结果
     */
    private fun onCollectToggled(collect: String?) {
        // Flips the local flag, broadcasts CollectEvent so other screens can sync, and mirrors the
        // change on the button. For example, is_collect 0 becomes 1, the saved toast shows, the
        // button turns selected and "collect" is reported.
        val bindingLocal = binding ?: return
        selectedTemplateData?.let { template ->
            template.is_collect = (if (template.is_collect == 0) 1 else 0)
            EventBus.getDefault().post(CollectEvent(4, template.id, isCollectInto))
            val toastMessageRes = if (template.is_collect == 1) R.string.saved_to_favorites else R.string.removed_from_favorites
            showToast(getString(toastMessageRes))
        }
        // Flipped separately from the template, so the button still toggles when no template is
        // selected.
        bindingLocal.title.rightIvBtn.isSelected = (!bindingLocal.title.rightIvBtn.isSelected)
        val type = if (bindingLocal.title.rightIvBtn.isSelected) "collect" else "collect_cancel"
        TDAnalyticsAction.trackAiPhoto(
            type,
            reportType,
            selectedTemplateData?.getReport_name() + "_" + selectedTemplateData?.id?.toString(),
            null,
            null,
            0.0,
            selectedTemplateData?.getAdd_time()
        )
    }

    /**
     * 关闭「任务进行中」对话框
     */
    private fun dismissTaskDialog(shouldDismiss: Boolean?) {
        // Closes and clears the dialog whatever value is passed in.
        taskDialog?.dismissAllowingStateLoss()
        taskDialog = null
    }

    /**
     * 单个模板加载结果
     */
    private fun onTemplateChanged(tpl: IDPhotoTemplateType?) {
        // A null template, or a missing binding, ends the screen.
        if (tpl == null) {
            finish()
        } else {
            when (val binding = binding) {
                null -> finish()
                else -> binding.bannerViewPager.addData(arrayListOf(tpl))
            }
        }
    }

    /**
     * 模板列表更新
     */
    private fun onTemplateListChanged(templates: List<IDPhotoTemplateType>?) {
        // Appends the loaded templates after the existing pages; a null binding skips it.
        binding?.bannerViewPager?.addData(templates)
    }

    /**
     * 构建 BuyVipEvent
     */
    private fun buildBuyVipEvent(): BuyVipEvent {
        // The source label joins the report name and id with a hyphen. The material step is
        // "amountMoney" on table 20.
        val buyVipEvent = BuyVipEvent(
            "功能_图片写真_" + selectedTemplateData?.getReport_name() + "-" + selectedTemplateData?.id?.toString(),
            "图片写真",
            selectedTemplateData?.getReport_name(),
            selectedTemplateData?.id ?: 0,
            "功能"
        ).apply {
            materialCount = (MaterialCount().apply {
                this.id = selectedTemplateData?.id ?: 0
                this.materialTableId = 20
                this.step = "amountMoney"
            })
            setTypeAndName(reportType)
            addTime = selectedTemplateData?.getAdd_time() ?: 0
            this.bannerVipEvent = this@AIPhotoHorizontalPreviewActivity.bannerVipEvent
            // Routes the member page's result to the 104 branch of onActivityResult.
            memberRequestCode = MEMBER_REQUEST_CODE
        }
        return buyVipEvent
    }

    /**
     * Shared end point of the paid flow through checkGoldAndRun and the free flow through the ad.
     * Templates with gender 2 open the two-person screen; all others go to the cropping image
     * picker.
     */
    private fun proceedToMake() {
        val photo = selectedTemplateData ?: let {
            showToast(R.string.please_select_template)
            return
        }
        if (photo.getGender() == 2) {
            val extras = Bundle().apply {
                functionFromKey?.let { putString("extra_function_from_key", it) }
                putSerializable("extra_param_key", photo)
                putString("extra_activity_param", reportType)
                putBoolean("EXTRA_USE_FREE_TIMES_KEY", useFreeTimes)
                putBoolean("EXTRA_USE_MAKE_TIMES_KEY", useMakeTimes)
            }
            // Request code 105; onActivityResult handles it in the branch it shares with 104.
            LoginLogic.startForResult(this, AIPhotoTwoPersonActivity::class.java, extras, true, 105)
            overridePendingTransition(0, 0)
            return
        }
        openImagePickerSingle()
    }

    /**
     * Checks run in this order: a template, then login, then for paid taps VIP unlock and gold
     * routing, then the enabled flag. After that, free taps go to the ad and paid taps go to the
     * tips dialog or checkGoldAndMake.
     */
    private fun handleMakeClick(binding: ActivityAiPhotoHorizontalPreviewBinding, isFreeMake: Boolean) {
        val tpl = selectedTemplateData ?: return
        if (!LoginLogic.isLogin()) {
            LoginLogic.startActivity(
                this, LoginActivity208::class.java
            )
            return
        }
        if (!isFreeMake) {
            // A locked template sends paid taps to the member page, and no make happens.
            if (vipUnlocked) {

                TDAnalyticsAction.trackAiPhoto(
                    "unlockvip_click",
                    reportType,
                    tpl.getReport_name() + "_" + tpl.id.toString(),
                    null,
                    null,
                    0.0,
                    tpl.getAdd_time()
                )

                pushEvent?.let {
                    if (it.photoTemplate != null) {
                        TDAnalyticsAction.trackPush("unlockvip_click", pushActionData)
                    }
                }
                Member207Activity.start(this, buildBuyVipEvent())
                return
            } else if (goldMakeFlag) {
                GoldCenterActivity.start(this, buildBuyVipEvent())
                return
            }
        }

        // Checked after the VIP and gold routing, so a removed template can still open those
        // pages.
        if (tpl.getEnabled() == 0) {
            showToast(getString(R.string.template_has_been_removed))
            return
        }

        val tplReportName = tpl.getReport_name()
        val tplName = tpl.id.toString()
        val tplReportWith: String = tplReportName + "_" + tplName
        if (isFreeMake) {

            TDAnalyticsAction.trackAiPhoto(
                "free_click",
                reportType,
                tplReportWith,
                null,
                null,
                0.0,
                tpl.getAdd_time()
            )

            pushEvent?.let { if (it.photoTemplate != null) TDAnalyticsAction.trackPush("free_click", pushActionData) }
            // The free path skips checkGoldAndMake; the ad's success callback calls proceedToMake
            // directly.
            showInterstitialAd()
            return
        }

        TDAnalyticsAction.trackAiPhoto(
            "make_click",
            reportType,
            tplReportWith,
            null,
            null,
            0.0,
            tpl.getAdd_time()
        )

        pushEvent?.let { if (it.photoTemplate != null) TDAnalyticsAction.trackPush("make_click", pushActionData) }

        // 第一次点击制作, 弹出 tips 对话框
        if (MMKVUtils.getBoolean("KEY_FIRST_SHOW_PHOTO_TIPS", true)) {
            val config = DialogChooseTips.createConfig()
            config.setOnConfirmListener {
                checkGoldAndMake()
            }
            DialogChooseTips.newInstance(config).show(
                supportFragmentManager,
                "DialogChooseFace"
            )
            MMKVUtils.putBoolean("KEY_FIRST_SHOW_PHOTO_TIPS", false)
        } else {
            checkGoldAndMake()
        }
    }

    /**
     * When App has no interstitial manager, the tap does nothing further.
     */
    private fun showInterstitialAd() {
        val managerCore = App.instance.maxInterstitialManager
        managerCore?.let { manager ->
            manager.showAdOrFallback(
                this,
                { proceedToMake() },
                { showToast("ad load fail") },
                InterstitialAdEvent(
                    AdAction.ad_request,
                    AdScene.free_make_video,
                    AdFuncType.ai_photo,
                    template = "${selectedTemplateData?.getReport_name()}_${selectedTemplateData?.id?.toString()}",
                )
            )
        }
    }

    /**
     * Shows the progress dialog and starts the task, then reports the employ step and stops the
     * global ad's view timing.
     */
    private fun startPhotoTask(photoPath: String, make: IDPhotoTemplateType?) {
        if (make == null) {
            showToast(R.string.qxzmb)
            return
        }
        // The dialog is kept so that dismissTaskDialog or onAiTaskCreated can close it. It is
        // shown before the task request starts.
        val dialog = CertificatePhotoTaskDialog()
        taskDialog = dialog
        dialog.setImagePath(photoPath)
        dialog.show(supportFragmentManager, "task_dialog")
        // The outcome comes back through taskLiveData, errorLiveData or uploadingLiveData, and
        // each of those closes the dialog.
        viewModel.startMakeTask(photoPath, make, useMakeTimes, useFreeTimes)
        reportMaterialStep(make.id, 20, "employ")
        TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.make, AdFuncType.ai_photo, "${selectedTemplateData?.getReport_name()}_${selectedTemplateData?.id?.toString()}"))
        GlobalInterstitialAdManager.getInstance(App.instance).stopViewTiming()
    }

    /**
     * true offers only the go button, and false offers cancel and go; both use the same fragment
     * tag.
     */
    private fun onTemplateSelectedEvent(fromRetry: Boolean) {
        if (fromRetry) {
            DialogConfirm.Builder().setCancelable(true).setCanceledOnTouchOutside(false).setContent(
                getString(R.string.has_task_completed),
                resources.getColor(R.color.text_black)
            ).setItems(arrayListOf(DialogConfirm.ChooseItem.itemgored)).setOnItemClickListener { dialog, event ->
                dialog.dismissAllowingStateLoss()
                if (event == DialogConfirm.ChooseItem.itemgored) {
                    openMainWorks()
                }
            }.build().show(supportFragmentManager, "dialog_audio_error_confirm")
        } else {
            DialogConfirm.Builder().setCancelable(true).setCanceledOnTouchOutside(false).setContent(
                getString(R.string.has_task_running), -13421773
            ).setItems(arrayListOf(DialogConfirm.ChooseItem.itemcancel2, DialogConfirm.ChooseItem.itemgored)).setOnItemClickListener { dialog, event ->
                dialog.dismissAllowingStateLoss()
                if (event == DialogConfirm.ChooseItem.itemgored) {
                    openMainWorks()
                }
            }.build().show(supportFragmentManager, "dialog_audio_error_confirm")
        }
    }

    /**
     * Closes the progress dialog and resets the view model's task state. It then broadcasts the
     * task, reports it, starts the query service and the making screen, and finishes this screen.
     */
    private fun onAiTaskCreated(task: AIPhotoTask) {
        taskDialog?.let { taskDialog ->
            taskDialog.dismissAllowingStateLoss()
            this.taskDialog = null
        }
        viewModel.resetTaskState()
        EventBus.getDefault().post(task)
        val currentTpl = selectedTemplateData
        val reportTypeName = currentTpl?.getReport_name()
        val reportTypeId = currentTpl?.id?.toString()
        val reportTypeWith: String = "${reportTypeName}_$reportTypeId"
        TDAnalyticsAction.trackAiPhoto(
            "mode_make",
            reportType,
            reportTypeWith,
            null,
            null,
            0.0,
            currentTpl?.getAdd_time()
        )
        pushEvent?.let { if (it.photoTemplate != null) TDAnalyticsAction.trackPush("mode_make", pushActionData) }
        // Pinned to this package because Android rejects implicit intents passed to startService.
        Intent("com.veldevik.app.service.advance.queryAIPhotoTask").apply {
            setPackage(packageName)
            putExtra("extra_param_data_key", task)
            startService(this)
        }
        val openLink = Intent(this, AiCommonMakingActivity::class.java).apply {
            putExtra("extra_param_key", task)
        }
        // finish right after means this screen is closed while the making screen runs.
        startActivityForResult(openLink, 105)
        finish()
    }

    private fun onBannerPageClick(itemView: View, position: Int) {

    }

    override fun inflateBinding(): ActivityAiPhotoHorizontalPreviewBinding {
        return ActivityAiPhotoHorizontalPreviewBinding.inflate(layoutInflater)
    }

    /**
     * The list goes into ObjectTransferCenter and only its key goes into the bundle, so the list
     * itself is not serialized into saved state. parseArguments reads it back through
     * "extra_transfer_key".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // A null list writes no key; parseArguments then reaches the transfer-center branch with a
        // null key.
        templateList?.let { list ->
            val key = ObjectTransferCenter.put(list)
            outState.putString("extra_transfer_key", key)
        }
        outState.putSerializable("extra_param_key", filterPreviewEvent)
        outState.putSerializable("banner_vip_event", bannerVipEvent)
        outState.putInt("extra_template_id", templateId)
        outState.putInt("extra_data_index", dataIndex)
        // Called after the puts, so all keys are in the bundle before the superclass saves it.
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes come from the image picker, the camera (102), the member page (104), the
        // two-person screen (105) and code 106.
        when (requestCode) {
            REQUEST_SELECT_IMAGE -> {
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("result_media")) {
                        val cursorData = data.getParcelableExtra<CursorData>("result_media")
                        // Asserts both the media parcel and its path are present once result_media
                        // exists.
                        val photoPath = cursorData!!.path
                        selectedTemplateData?.let { template ->
                            startPhotoTask(photoPath!!, template)
                        }
                    }
                }
            }

            102 -> {
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("take_photo_path")) {
                        val cameraPath = data.getStringExtra("take_photo_path") ?: ""
                        // A path that does not exist on disk shows a toast instead of starting a
                        // task.
                        if (FileUtil.isFileExists(cameraPath)) {
                            selectedTemplateData?.let { template ->
                                startPhotoTask(cameraPath, template)
                            }
                        } else {
                            showToast(R.string.captured_image_not_exist)
                        }
                    } else {
                        showToast(R.string.captured_image_not_exist)
                    }
                }
            }
            // Returning from these screens rebuilds the make button with isFromLoginResult true
            // and the make dialog re-enabled.
            104, 105 -> {
                // 返回后刷新制作按钮状态
                if (resultCode == RESULT_OK) {
                    val binding = binding ?: return
                    val template = selectedTemplateData ?: return
                    isFromLoginResult = true
                    enableMakeDialog = true
                    bindMakeButtonState(binding, template)
                }
            }
            // Same refresh as 104 and 105, but with isFromLoginResult false.
            106 -> {
                // 返回后刷新制作按钮状态
                if (resultCode == RESULT_OK) {
                    val binding = binding ?: return
                    val template = selectedTemplateData ?: return
                    enableMakeDialog = true
                    isFromLoginResult = false
                    bindMakeButtonState(binding, template)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown.
        releaseGoldLogic()
    }

    override fun onPause() {
        super.onPause()
        // The pulse runs only while the screen is in the foreground; onResume restarts it.
        binding?.makeLayout?.mBind?.startMakeBtn?.stopPulse()
    }

    override fun onResume() {
        super.onResume()
        binding?.makeLayout?.mBind?.startMakeBtn?.startPulse()
    }

}
