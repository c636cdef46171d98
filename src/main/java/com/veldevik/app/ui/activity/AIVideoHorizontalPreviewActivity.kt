/*
 * Shows a horizontal, swipeable preview of image-to-video templates and lets the user pick local
 * reference photos and start a video generation for the selected template. Arguments from the
 * intent or saved state fill the banner pager, and each page selection makes that template the
 * current material, which sets the photo limits, the make button state and the collect button.
 * Photos come back from a picker or a puzzle/cutout screen through onActivityResult, are copied
 * into the app's photo directory by loadResultPaths, and are selected in the photo strip. A make
 * click passes login, VIP/gold and photo checks in that order before the view model builds the
 * task, whose arrival starts the making screen and a query service and finishes this screen.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.BaseQuickAdapter
import com.veldevik.app.App
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.PushActionData
import com.veldevik.app.bean.SelectConfig
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.bean.event.CollectEvent
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.event.InterstitialAdEvent
import com.veldevik.app.bean.event.MatterEvent
import com.veldevik.app.bean.event.TemplateAdEvent
import com.veldevik.app.bean.http.AiVideoPhoto
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.startPulse
import com.veldevik.app.common.ext.stopPulse
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.common.utils.ObjectTransferCenter
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityAiVideoHorizontalPreviewBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.AIDancePreviewBannerAdapter
import com.veldevik.app.ui.adapter.AiVideoPhotoAdapter
import com.veldevik.app.ui.dialog.DialogChooseTips
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.ui.vm.AIVideoPreview209ViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.Utils
import com.veldevik.app.util.checkGoldAndRun
import com.veldevik.app.util.initGoldMakeButton
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.util.releaseGoldLogic
import com.veldevik.app.view.bean.SubEditVideoObject
import com.zhpan.bannerview.BaseViewHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class AIVideoHorizontalPreviewActivity : BaseKotlinVMActivity<AIVideoPreview209ViewModel, ActivityAiVideoHorizontalPreviewBinding>(),
    BaseQuickAdapter.OnItemChildClickListener<AiVideoPhoto> {

    companion object {
        /**
         * Request codes for the screens this activity starts; onActivityResult routes on them, and
         * the gold/VIP flow is handed REQUEST_CODE_SUB_VIDEO through buildVipEvent.
         */
        const val REQUEST_CODE_MEDIA = 101
        const val REQUEST_CODE_CROP = 103
        const val REQUEST_CODE_SUB_VIDEO = 104
        const val REQUEST_CODE_SUB_MAKE_VIDEO = 105
        const val REQUEST_CODE_SUB_MAKE_VIDEO_LAST_FRAME = 106
        const val REQUEST_CODE_CUTOUT = 107

        /**
         * Keys read in parseArguments and written back in onSaveInstanceState, so the same key
         * serves the first launch and a restored state.
         */
        const val EXTRA_TEMPLATE_ID = "extra_template_id"
        const val EXTRA_DATA_INDEX = "extra_data_index"
        const val EXTRA_BANNER_VIP_EVENT = "banner_vip_event"
        const val EXTRA_NOTIFY_TEMPLATE_EVENT = "notify_template_event"

        /**
         * Builds the photo strip from every regular file in the AI video photo directory, skipping
         * subdirectories, and returns an empty list when the directory does not exist.
         */
        fun loadLocalPhotos(): List<AiVideoPhoto> {
            val result = mutableListOf<AiVideoPhoto>()
            val dir = File(FileUtil.getAiVideoPhotoDir())
            if (dir.exists() && dir.isDirectory) {
                dir.list().forEach { name ->
                    val file = File(dir, name)
                    if (file.isFile) {
                        result.add(AiVideoPhoto(file.absolutePath))
                    }
                }
            }
            // Files saved by loadResultPaths are named with the current time in milliseconds, so a
            // descending path sort puts the newest copies first as long as the timestamps have the
            // same number of digits.
            result.sortByDescending { it.path }
            return result
        }
    }

    /**
     * Templates shown in the banner pager; restored from saved state, an intent extra or
     * ObjectTransferCenter in parseArguments.
     */
    private var materialList: ArrayList<MaterialBean>? = null
    private var templateId: Int = 0
    /**
     * Index of the selected banner page, kept up to date on page changes and saved so a restored
     * screen reopens on the same page.
     */
    private var currentPosition: Int = 0
    /**
     * Template of the selected page; almost every action reads it, and most of them do nothing
     * while it is null.
     */
    private var currentMaterial: MaterialBean? = null
    /**
     * Built as "type_name_typefather" in showTemplate and used for analytics only when no filter
     * event is present.
     */
    private var templateTypeKey: String? = null
    /**
     * Mix image prepared by the view model for templates that need one; cleared on every page
     * change so an image from another template is never reused.
     */
    private var pendingPath: String? = null
    private var photoAdapter: AiVideoPhotoAdapter? = null
    private val bannerAdapter: AIDancePreviewBannerAdapter by lazy { AIDancePreviewBannerAdapter(this) }
    private var pushEvent: FirebasePushEvent? = null
    private var pushActionData: PushActionData? = null
    private var functionFrom: String? = null
    private var filterPreviewEvent: AIFilterPreviewEvent? = null
    private var subEditObject: SubEditVideoObject? = null
    /**
     * Number of page selections made in the banner pager since the screen was created.
     */
    private var pageChangeCount = 0
    private var collectInto: Boolean = false
    /**
     * Set by the initGoldMakeButton callbacks; when true, a normal make click opens the gold
     * center instead of making.
     */
    private var freeCreatePending = false
    /**
     * Set by the initGoldMakeButton callbacks; when true, a normal make click opens the membership
     * screen and is checked before freeCreatePending.
     */
    private var unlockVipPending = false
    private var multiSelectMode = false
    private var bannerVipEvent: BannerVipEvent? = null
    /**
     * Set to true after the VIP/gold result without data and reset to false after the last-frame
     * result; passed to initGoldMakeButton to redraw the button.
     */
    private var rewardDone = false
    /**
     * Passed to initGoldMakeButton and checkGoldAndRun; the last initGoldMakeButton callback
     * stores the inverse of its argument here, and a returning result sets it back to true.
     */
    private var adEnabled = true

    override fun inflateBinding(): ActivityAiVideoHorizontalPreviewBinding {
        return ActivityAiVideoHorizontalPreviewBinding.inflate(layoutInflater)
    }

    override fun parseArguments(savedInstanceState: Bundle?): Boolean {
        // Restore order: an "extra_data" list in the saved bundle, then the launching intent's
        // "extra_data", then the key stored in ObjectTransferCenter, which is how
        // onSaveInstanceState keeps the list.
        materialList = if (savedInstanceState != null && savedInstanceState.containsKey("extra_data")) {
            getSerializableParam(savedInstanceState, "extra_data") as ArrayList<MaterialBean>?
        } else {
            (if (intent.hasExtra("extra_data")) {
                intent.getSerializableExtra("extra_data")
            } else {
                val transferId = getStringParam(savedInstanceState, "extra_transfer_key")
                ObjectTransferCenter.get(transferId)
            }) as ArrayList<MaterialBean>?
        }
        // A non-null filter event switches the screen into filter mode: its index chooses the
        // first page, its typeAndName is used for analytics, and paging near the end loads more
        // templates.
        filterPreviewEvent = getSerializableParam(savedInstanceState, "extra_param_key") as AIFilterPreviewEvent?
        bannerVipEvent = getSerializableParam(savedInstanceState, EXTRA_BANNER_VIP_EVENT) as BannerVipEvent?
        templateId = getIntParam(savedInstanceState, EXTRA_TEMPLATE_ID, 0)
        currentPosition = getIntParam(savedInstanceState, EXTRA_DATA_INDEX, 0)
        collectInto = getBooleanParam(savedInstanceState, "extra_collect_into", false)
        pushEvent = getSerializableParam(savedInstanceState, EXTRA_NOTIFY_TEMPLATE_EVENT) as FirebasePushEvent?
        multiSelectMode = filterPreviewEvent == null && (materialList?.size ?: 0) > 1
        pushActionData = pushEvent?.pushActionData
        return super.parseArguments(savedInstanceState)
    }

    /**
     * Order matters: the banner is created from materialList in setupBanner before any
     * setCurrentItem call, and the photo adapter must exist before the first page selection calls
     * showTemplate.
     */
    override fun initView() {
        super.initView()
        val binding = binding ?: return
        setupWindow(binding)
        setupViews(binding)
        setupPhotoList(binding)
        setupBanner(binding)
        viewModel.setPushEvent(pushEvent)
        val filterEvent = filterPreviewEvent
        if (filterEvent != null) {
            // An out-of-range filter index falls back to page 0; for example, index 5 with 3
            // templates opens the first page.
            if (materialList != null && filterEvent.index >= 0 && filterEvent.index < materialList.orEmpty().size) {
                binding.bannerViewPager.setCurrentItem(filterEvent.index, false)
            } else if (!Utils.isEmptyCollection(materialList)) {
                binding.bannerViewPager.setCurrentItem(0, false)
            }
            viewModel.loadFilterTemplates(filterEvent)
        } else if (!Utils.isEmptyCollection(materialList)) {
            if (currentPosition >= 0 && currentPosition < materialList.orEmpty().size) {
                binding.bannerViewPager.setCurrentItem(currentPosition, false)
            } else {
                binding.bannerViewPager.setCurrentItem(0, false)
            }
        }
        // A positive template id loads one more template, which the template observer appends to
        // the pager.
        if (templateId > 0) {
            viewModel.loadTemplate(templateId)
        }
    }

    override fun observeViewModel() {
        // The collect result toggles the local is_collect flag and the button state instead of
        // reloading the template; the toast and the event reflect the new value.
        viewModel.getCollectLiveData().observe(this) { id ->
            val bind = binding ?: return@observe
            currentMaterial?.let { material ->
                material.is_collect = if (material.is_collect == 0) 1 else 0
                EventBus.getDefault().post(CollectEvent(3, material.id, collectInto))
                showToast(
                    getString(
                        if (material.is_collect == 1) R.string.saved_to_favorites
                        else R.string.removed_from_favorites
                    )
                )
            }
            // The button toggles even when currentMaterial is null, and the analytics event name
            // follows the new button state.
            bind.title.rightIvBtn.isSelected = !bind.title.rightIvBtn.isSelected
            val eventName = if (bind.title.rightIvBtn.isSelected) "collect" else "collect_cancel"
            TDAnalyticsAction.trackAiVideo(eventName, getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
        }
        viewModel.getTemplateLiveData().observe(this) { item ->
            binding?.bannerViewPager?.addData(arrayListOf(item))
        }
        viewModel.getTemplateListLiveData().observe(this) { list ->
            binding?.bannerViewPager?.addData(list)
        }
        // need is true when the mix image was asked for after the user had already picked a photo
        // (loadMixImage(material, true)); the flow then continues straight into the puzzle screen
        // with the mix image as the first frame. Otherwise the path is kept in pendingPath for a
        // later pick.
        viewModel.getMixImageLiveData().observe(this) { data ->
            val (path, need) = data
            if (need) {
                subEditObject?.let { event ->
                    event.videoPath.add(0, MatterEvent(path))
                    val extras = Bundle().apply {
                        putSerializable("extra_param_key", event)
                    }
                    LoginLogic.startForResult(this@AIVideoHorizontalPreviewActivity, AiVideoPuzzleActivity::class.java, extras, true, REQUEST_CODE_SUB_MAKE_VIDEO_LAST_FRAME)
                }
            } else {
                pendingPath = path
            }
        }
        // A ready task is broadcast over EventBus, shown in the making screen, handed to the query
        // service by an explicit package, and this screen then finishes.
        viewModel.getTaskLiveData().observe(this) { task ->
            EventBus.getDefault().post(task)
            TDAnalyticsAction.trackAiVideo("mode_make", getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
            if (pushEvent?.materialBean != null) {
                TDAnalyticsAction.trackPush("mode_make", pushActionData)
            }
            val intent = Intent(this@AIVideoHorizontalPreviewActivity, AiCommonMakingActivity::class.java).apply {
                putExtra("extra_param_key", task)
            }
            startActivityForResult(intent, REQUEST_CODE_SUB_MAKE_VIDEO)
            // The service intent has an action name and the app's own package, so it is delivered
            // only to a component of this app.
            Intent("com.veldevik.app.service.advance.queryAIVideoTask").apply {
                setPackage(packageName)
                putExtra("extra_param_data_key", task)
            }.also { startService(it) }
            finish()
        }
    }

    /**
     * Draws behind the system bars with light status and navigation bar icons, then pads the root
     * by the bar insets so the content stays clear of them; the insets are returned unconsumed for
     * child views.
     */
    private fun setupWindow(binding: ActivityAiVideoHorizontalPreviewBinding) {
        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    private fun setupViews(binding: ActivityAiVideoHorizontalPreviewBinding) {
        binding.title.rightIvBtn.visibility = View.VISIBLE
        // The collect button stays disabled until showTemplate has a template to collect.
        binding.title.rightIvBtn.isEnabled = false
        binding.title.rightIvBtn.setImageResource(R.drawable.selector_collect_state)
        binding.title.rightIvBtn.singleClick {
            currentMaterial?.let { material ->
                viewModel.collect(material.id)
            }
        }
        binding.title.backBtn.singleClick { onBackPressed() }
        // The free button goes through an interstitial ad before making, while the main button
        // goes through the gold/VIP checks.
        binding.makeLayout.mBind.tvFreeCreate.singleClick {
            handleMakeClick(true)
        }
        binding.makeLayout.mBind.startMakeBtn.singleClick {
            handleMakeClick(false)
        }
        // Adding photos is ignored while the strip is in delete mode.
        binding.addPhotoLayout.singleClick {
            if (photoAdapter?.deleteMode == false) {
                TDAnalyticsAction.trackAiVideo("upload_pictures_click", getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
                pickPhotos()
            }
        }
        binding.aiDanceImageEdit.singleClick {
            photoAdapter?.setDeleteMode(true)
            binding.aiDanceImageEdit.visibility = View.GONE
            binding.aiDanceImageEditComplete.visibility = View.VISIBLE
        }
        // Leaving delete mode shows the edit button again only if user photos remain, then lets
        // the adapter fix the selection after deletions.
        binding.aiDanceImageEditComplete.singleClick {
            photoAdapter?.setDeleteMode(false)
            if (photoAdapter?.hasUserPhoto() == true) {
                binding.aiDanceImageEdit.visibility = View.VISIBLE
            }
            binding.aiDanceImageEditComplete.visibility = View.GONE
            photoAdapter?.adjustSelection()
        }
    }

    /**
     * Selection is owned by AiVideoPhotoAdapter: a tap toggles the photo, the delete icon goes to
     * onItemClick, and the first photo is preselected when the list is not empty.
     */
    private fun setupPhotoList(binding: ActivityAiVideoHorizontalPreviewBinding) {
        photoAdapter = AiVideoPhotoAdapter().apply {
            addOnItemChildClickListener(R.id.photo_del_im, this@AIVideoHorizontalPreviewActivity)
            setOnItemClickListener { _, _, position ->
                photoAdapter?.toggleSelect(position)
            }
        }
        val photos = loadLocalPhotos()
        photoAdapter?.submitList(photos)
        binding.photoRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.photoRecyclerView.adapter = photoAdapter
        if (photos.isNotEmpty()) {
            binding.photoListLayout.visibility = View.VISIBLE
            binding.aiDanceImageEdit.visibility = View.VISIBLE
            photoAdapter?.toggleSelect(0)
        } else {
            // INVISIBLE keeps the strip's space in the layout while it has no photos.
            binding.photoListLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Configures a non-looping, manual banner that shows part of the neighbouring pages on both
     * sides; page selection drives the current template and a page tap toggles playback on that
     * page.
     */
    private fun setupBanner(binding: ActivityAiVideoHorizontalPreviewBinding) {
        binding.bannerViewPager.apply {
            registerLifecycleObserver(lifecycle)
            setIndicatorVisibility(View.GONE)
            setPageStyle(8)
            setCanLoop(false)
            setAutoPlay(false)
            setPageMargin(16.dp)
            setRevealWidth(54.dp, 54.dp)
            setAdapter(bannerAdapter)
            registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Guards against callbacks for positions outside the loaded data, for example
                    // while data is being replaced.
                    if (position < 0 || position >= data.size) return
                    updateCurrentPosition(binding, position)
                    showTemplate(binding, data[position] as MaterialBean)
                    pageChangeCount += 1
                }
            })
            setOnPageClickListener { view, index ->
                val pager = getChildAt(0) as ViewPager2
                val recyclerView = pager.getChildAt(0) as? RecyclerView
                val holder = recyclerView?.findViewHolderForAdapterPosition(index) as BaseViewHolder<MaterialBean>?
                holder?.let { bannerAdapter.updatePlayState(it) }
            }
            create(materialList)
            // In filter mode, more templates are loaded when the reported page index ends in 6,
            // such as 6, 16 or 26.
            bannerAdapter.detachListener = { pageIndex ->
                if (pageIndex.toInt() % 10 == 6 && filterPreviewEvent != null) {
                    viewModel.loadMore()
                }
            }
        }
    }

    /**
     * The tips dialog is shown only on the first pick; the flag is cleared before the dialog
     * opens, so a dismissed dialog is not shown again.
     */
    private fun pickPhotos() {
        if (MMKVUtils.getBoolean("KEY_FIRST_SHOW_VIDEO_TIPS", true)) {
            MMKVUtils.putBoolean("KEY_FIRST_SHOW_VIDEO_TIPS", false)
            DialogChooseTips.newInstance(
                DialogChooseTips.createConfig().apply {
                    setOnConfirmListener {
                        openSelect(computePhotoLimits())
                    }
                }
            ).show(supportFragmentManager, "DialogChooseFace")
        } else {
            openSelect(computePhotoLimits())
        }
    }

    /**
     * Opens the photo picker with the limits from computePhotoLimits; cutout templates (koutu 2)
     * always allow 1 to 2 photos and return to REQUEST_CODE_CUTOUT, others return to
     * REQUEST_CODE_SUB_MAKE_VIDEO.
     */
    private fun openSelect(limits: Triple<Int, Int, Int>) {
        currentMaterial?.let { material ->
            val minCount = if (material.koutu == 2) 1 else limits.first
            // Hint text: limits (1, 2) give "1-2", limits (2, 2) give "2" and (1, 1) give "1";
            // cutout templates always show "1-2".
            val indicatorText = if (material.koutu == 2 || limits.second > limits.first) {
                "1-2"
            } else {
                limits.second.toString()
            }
            val config = SelectConfig.Builder()
                .mode(1)
                .maxCount(if (material.koutu == 2) 2 else limits.second)
                .minCount(minCount)
                .aiVideoCutout(limits.third)
                .setShowTime(false)
                .hasGif(false)
                .fromType(TargetType.TARGET_AI_VIDEO.value)
                .jumpDirect(false)
                .hasWebp(true)
                .setMultiHintText(getString(R.string.please_select_pic, indicatorText))
                .setMultiCompletedText(App.instance.getString(R.string.record_menu_next))
                .setSpecialHintText(material.describe)
                .build()
            val extras = Bundle()
            extras.putSerializable("EXTRA_KEY_CONFIG", config)
            functionFrom?.let {
                extras.putString("extra_function_from_key", it)
            }
            LoginLogic.startForResult(
                this,
                SelectActivity::class.java,
                extras,
                true,
                if (material.koutu == 2) REQUEST_CODE_CUTOUT else REQUEST_CODE_SUB_MAKE_VIDEO
            )
        }
    }

    // Triple of (min count, max count, cutout mode) for the photo picker.
    private fun computePhotoLimits(): Triple<Int, Int, Int> {
        // With no current template the default is 1 to 2 photos with cutout mode 0.
        val material = currentMaterial ?: return Triple(1, 2, 0)
        return when {
            material.isShow2AddPic() -> Triple(2, 2, material.koutu)
            material.isShow1AddPic() || material.isShow1AddPicNeedMix() -> Triple(1, 1, material.koutu)
            material.isShow1To2Pic() -> Triple(1, 2, material.koutu)
            else -> Triple(1, 2, material.koutu)
        }
    }

    /**
     * Returns true when the click was handled by a detour (login, membership, gold center, photo
     * picker or a toast) and false once a make or free make has been started or no template is
     * selected.
     */
    private fun handleMakeClick(isFreeCreate: Boolean): Boolean {
        if (!LoginLogic.isLogin()) {
            LoginLogic.startActivity(this, LoginActivity208::class.java)
            return true
        } else {
            val pushEntity = pushEvent
            // The VIP and gold detours apply only to the normal make button; the free button
            // always skips them.
            if (!isFreeCreate) {
                if (unlockVipPending) {
                    TDAnalyticsAction.trackAiVideo("unlockvip_click", getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
                    if (pushEntity?.materialBean != null) {
                        TDAnalyticsAction.trackPush("unlockvip_click", pushActionData)
                    }
                    val vipEvent = buildVipEvent(currentMaterial)
                    Member207Activity.start(this, vipEvent)
                    return true
                } else if (freeCreatePending) {
                    val vipEvent = buildVipEvent(currentMaterial)
                    GoldCenterActivity.start(this, vipEvent)
                    return true
                }
            }
            currentMaterial?.let { material ->
                val selectedPhoto = photoAdapter?.getSingleSelectedPhoto()
                val itemSize = photoAdapter?.selectedPhotos?.size ?: 0
                val allItemCount = photoAdapter?.itemCount ?: 0
                // Cutout templates need two selected photos: with no photos at all the picker
                // opens, and with one selected a toast asks for two. Other templates need exactly
                // one selected photo.
                if (material.koutu == 2) {
                    if (allItemCount == 0) {
                        if (photoAdapter?.deleteMode == false) {
                            TDAnalyticsAction.trackAiVideo("upload_pictures_click", getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
                            pickPhotos()
                        }
                        return true
                    } else if (itemSize < 2) {
                        showToast(getString(R.string.you_need_to_upload_two_reference_images))
                        return true
                    }
                } else if (selectedPhoto == null) {
                    if (photoAdapter?.deleteMode == false) {
                        TDAnalyticsAction.trackAiVideo("upload_pictures_click", getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
                        pickPhotos()
                    }
                    return true
                }
                // A template with enabled 0 is refused after the photo checks, so the user still
                // has to pick photos before learning it was removed.
                if (material.enabled == 0) {
                    showToast(getString(R.string.template_has_been_removed))
                    return true
                }
                if (isFreeCreate) {
                    TDAnalyticsAction.trackAiVideo("free_click", getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
                    if (pushEntity?.materialBean != null) {
                        TDAnalyticsAction.trackPush("free_click", pushActionData)
                    }
                    showInterstitialThenFree(material)
                } else {
                    TDAnalyticsAction.trackAiVideo("make_click", getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
                    if (pushEntity?.materialBean != null) {
                        TDAnalyticsAction.trackPush("make_click", pushActionData)
                    }
                    // checkGoldAndRun decides whether the make may run with the template's gold
                    // price and the current adEnabled value; submitMake runs only through its
                    // callback.
                    checkGoldAndRun(TargetType.TARGET_AI_VIDEO, GoldConfType.AI_VIDEO_NORMAL, {
                        submitMake(material)
                    }, buildVipEvent(material), material.tpl_gold, adEnabled)
                }
                // Reported as used once the free or normal make has been dispatched, whatever the
                // ad or gold outcome turns out to be.
                viewModel.reportMaterialAction(material.id, "employ")
                return false
            }
        }
        return false
    }

    /**
     * Shows an interstitial through the app's interstitial manager; the first callback starts the
     * make and the second shows a toast. Nothing happens if the manager is null.
     */
    private fun showInterstitialThenFree(material: MaterialBean) {
        val manager = App.instance.maxInterstitialManager
        manager?.showAdOrFallback(
            this,
            {
                submitMake(material)
            },
            {
                showToast("ad load fail")
            },
            InterstitialAdEvent(AdAction.ad_request, AdScene.free_make_video, AdFuncType.ai_video, 0, "${material.report_name}_${material.id}")
        )
    }

    /**
     * Pauses the preview player before handing the selected photos to the view model; the view
     * model's task result then drives the rest through the task observer.
     */
    private fun submitMake(material: MaterialBean) {
        material.setTypeName(getTypeAndName())
        photoAdapter?.let {
            bannerAdapter.pausePlayer()
            viewModel.makeVideo(material, it.selectedPhotos)
        }
        TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.make, AdFuncType.ai_video, getReportName()))
        GlobalInterstitialAdManager.getInstance(App.instance).stopViewTiming()
    }

    /**
     * Makes the given template current and refreshes everything that depends on it: title, collect
     * state, mix image, photo limits and the make button.
     */
    private fun showTemplate(binding: ActivityAiVideoHorizontalPreviewBinding, material: MaterialBean?) {
        if (material == null) return
        currentMaterial = material
        // The title, collect state and loading state are updated in a posted runnable, so they
        // change after the current layout pass.
        binding.title.tvTitle.post {
            binding.title.tvTitle.text = material.name
            binding.title.rightIvBtn.isSelected = material.is_collect == 1
            binding.title.rightIvBtn.isEnabled = true
            TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.preview, AdFuncType.ai_video, getReportName()))
            hideLoading()
        }
        templateTypeKey = "${material.type_name}_${material.typefather}"
        // Clearing before a new mix image load keeps a previous template's image out of
        // onActivityResult.
        pendingPath = null
        if (material.isShow1AddPicNeedMix()) {
            viewModel.loadMixImage(material)
        }
        viewModel.reportMaterialAction(material.id, "preview")
        TextUtils.isEmpty(material.username)

        // Cutout templates allow two selected photos and all others one; adjustSelection then fits
        // the current selection to the new maximum.
        if (material.koutu == 2) {
            photoAdapter?.setMaxSelectCount(2)
        } else {
            photoAdapter?.setMaxSelectCount(1)
        }
        photoAdapter?.adjustSelection()
        TDAnalyticsAction.trackAiVideo("mode_preview", getTypeAndName(), getReportName(), null, null, 0.0, material.add_time)
        setupMakeButton(binding, material)
    }

    /**
     * Both pending flags are reset first, because initGoldMakeButton sets them again through the
     * callbacks for the current material. The last callback stores the inverse of its argument in
     * adEnabled.
     */
    private fun setupMakeButton(binding: ActivityAiVideoHorizontalPreviewBinding, material: MaterialBean) {
        unlockVipPending = false
        freeCreatePending = false
        initGoldMakeButton(
            TargetType.TARGET_AI_VIDEO,
            GoldConfType.AI_VIDEO_NORMAL,
            binding.makeLayout.mBind.tvGoldNum,
            binding.makeLayout.mBind.tvMake,
            binding.makeLayout.mBind.tvFreeCreate,
            binding.makeLayout.mBind.startMakeBtn,
            binding.makeLayout.mBind.pagMemberBtn,
            binding.makeLayout.mBind.lottieBtn,
            binding.makeLayout.mBind.ivMakeBtnBg,
            binding.makeLayout,
            material.tpl_gold,
            rewardDone,
            adEnabled,
            { unlockVipPending = it },
            { freeCreatePending = it },
            { adEnabled = !it }
        )
    }

    /**
     * Stores the page index and its template; a cast or index failure is caught and only printed,
     * which leaves currentPosition already updated.
     */
    private fun updateCurrentPosition(binding: ActivityAiVideoHorizontalPreviewBinding, position: Int) {
        try {
            currentPosition = position
            currentMaterial = binding.bannerViewPager.data[position] as MaterialBean
            // Posted so the pager has laid out its pages; the playing position changes only when
            // the page's view holder exists.
            binding.bannerViewPager.post {
                val pager = binding.bannerViewPager.getChildAt(0) as ViewPager2
                val recyclerView = pager.getChildAt(0) as? RecyclerView
                val holder = recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder<*>?
                if (holder != null) {
                    currentMaterial?.let {
                        bannerAdapter.setPlayingPosition(position)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the returned images into the app's photo directory on the IO dispatcher, then inserts
     * them at the start of the strip and selects them on the main thread; files that fail to copy
     * are skipped.
     */
    private fun loadResultPaths(paths: List<String>) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val copiedPhotos = withContext(Dispatchers.IO) {
                    paths.mapIndexedNotNull { index, path ->
                        val output = FileUtil.getAiVideoPhotoDir() + File.separator + System.currentTimeMillis() + "_" + index + ".jpg"
                        if (FileUtil.copyFile(path, output)) {
                            AiVideoPhoto(output).apply { isSelected = false }
                        } else {
                            null
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    val adapter = photoAdapter ?: return@withContext
                    if (copiedPhotos.isNotEmpty()) {
                        adapter.addAll(0, copiedPhotos)
                        // Single selection: only the newest copied photo stays selected and every
                        // earlier selection is cleared.
                        if (adapter.getMaxSelectCount() == 1) {
                            adapter.selectedPhotos.forEach { it.isSelected = false }
                            adapter.selectedPhotos.clear()
                            copiedPhotos.first().apply { isSelected = true }
                            adapter.selectedPhotos.add(copiedPhotos.first())
                        } else if (paths.size >= adapter.getMaxSelectCount()) {
                            adapter.selectedPhotos.forEach { it.isSelected = false }
                            adapter.selectedPhotos.clear()
                            copiedPhotos.take(adapter.getMaxSelectCount()).forEach { photo ->
                                photo.isSelected = true
                                adapter.selectedPhotos.add(photo)
                            }
                        } else {
                            // Fewer paths than the maximum keep some earlier selections: with max
                            // 2 and 1 path, remaining is 1, so the new photo and one photo from
                            // the previous selection end up selected. previous is taken before the
                            // clear.
                            val remaining = adapter.getMaxSelectCount() - paths.size
                            val previous = adapter.selectedPhotos.filter { it.isSelected }.take(remaining)
                            adapter.selectedPhotos.forEach { it.isSelected = false }
                            adapter.selectedPhotos.clear()
                            copiedPhotos.forEach { photo ->
                                photo.isSelected = true
                                adapter.selectedPhotos.add(photo)
                            }
                            previous.forEach { photo ->
                                photo.isSelected = true
                                adapter.selectedPhotos.add(photo)
                            }
                        }
                        // A full refresh is needed because selection flags changed on items
                        // outside the inserted range as well.
                        adapter.notifyDataSetChanged()
                        binding?.photoRecyclerView?.scrollToPosition(0)
                        binding?.aiDanceImageEdit?.visibility = View.VISIBLE
                        binding?.photoListLayout?.visibility = View.VISIBLE
                    } else {
                        showToast(getString(R.string.copy_fail))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the photo from the list and from the selection and deletes its file; when no user
     * photo remains, the strip is hidden and delete mode is left.
     */
    private fun deletePhotoAt(position: Int) {
        val photo = photoAdapter?.getItem(position)
        photo?.let {
            photoAdapter?.removeAt(position)
            photoAdapter?.selectedPhotos?.remove(it)
            FileUtil.deleteFile(it.path)
        }
        if (photoAdapter?.hasUserPhoto() == false) {
            binding?.photoListLayout?.visibility = View.INVISIBLE
            photoAdapter?.setDeleteMode(false)
            binding?.aiDanceImageEdit?.visibility = View.GONE
            binding?.aiDanceImageEditComplete?.visibility = View.GONE
            photoAdapter?.adjustSelection()
        }
    }

    /**
     * Builds the membership/gold event for a template; a null template gives id 0 and "null" in
     * the labels. The label takes the form "<prefix>_<report_name>-<id>".
     */
    private fun buildVipEvent(material: MaterialBean?): BuyVipEvent {
        return BuyVipEvent(
            "功能_图生视频_${material?.report_name}-${material?.id}",
            "图生视频",
            material?.report_name,
            material?.id ?: 0,
            "功能"
        ).apply {
            setTypeAndName(getTypeAndName())
            setShowDialog(false)
            setMemberRequestCode(REQUEST_CODE_SUB_VIDEO)
            setAddTime(material?.add_time ?: 0)
            setVipPageGoVip("aiVideoTemplate_govip")
            setMemberBuySuccess("aiVideoTemplate_govip_success")
            setPopVipPage("aiVideoTemplate_vipPage")
            setBannerVipEvent(bannerVipEvent)
            setMaterialCount(
                MaterialCount().apply {
                    id = material?.id ?: 0
                    materialTableId = 26
                    step = "amountMoney"
                }
            )
        }
    }

    /**
     * Analytics key: the filter event's typeAndName takes precedence over the key built from the
     * current template.
     */
    private fun getTypeAndName(): String? {
        filterPreviewEvent?.let { return it.typeAndName }
        return templateTypeKey
    }

    /**
     * Returns "report_name_id", for example report_name "dance" and id 12 give "dance_12", or null
     * when no template is selected.
     */
    private fun getReportName(): String? {
        val material = currentMaterial ?: return null
        return material.report_name + "_" + material.id
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry data are routed by request code; results with RESULT_OK but no
        // data fall to the branches below.
        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_MEDIA -> {
                    if (data.hasExtra("result_media")) {
                        // A picked media item goes to the portrait confirm screen with
                        // REQUEST_CODE_CROP.
                        val media = data.getParcelableExtra<CursorData>("result_media")
                        if (media != null && !Utils.isBlank(media.getPath())) {
                            startActivityForResult(
                                Intent(this, PortraitConfirmActivity::class.java).apply {
                                    putExtra("extra_param_key", media.getPath())
                                },
                                REQUEST_CODE_CROP
                            )
                        }
                    }
                }

                // Cutout picks return a SubEditVideoObject whose paths are copied into the strip
                // directly.
                REQUEST_CODE_CUTOUT -> {
                    val resultEvent = data.getSerializableExtra("RESULT_ASSETS") as SubEditVideoObject?
                    resultEvent?.let { event ->
                        loadResultPaths(event.videoPath.map { it.path })
                    }
                }

                REQUEST_CODE_SUB_MAKE_VIDEO -> {
                    // A single pick is either combined with a mix image in the puzzle screen or
                    // copied directly; several picks go to the cutout puzzle when koutu is above 0
                    // and to the plain puzzle otherwise.
                    val material = currentMaterial ?: return
                    subEditObject = data.getSerializableExtra("RESULT_ASSETS") as SubEditVideoObject?
                    subEditObject?.let { event ->
                        if (event.videoPath.isNotEmpty()) {
                            if (event.videoPath.size == 1) {
                                val path = event.videoPath[0].path
                                // Templates that need a mix image use the prepared pendingPath as
                                // the first frame; if it is not ready yet, the load is restarted
                                // with need set, and the mix image observer then opens the puzzle
                                // screen.
                                if (material.isShow1AddPicNeedMix()) {
                                    val mixPath = pendingPath
                                    if (mixPath != null) {
                                        event.videoPath.add(0, MatterEvent(mixPath))
                                        val extras = Bundle().apply {
                                            putSerializable("extra_param_key", event)
                                        }
                                        LoginLogic.startForResult(this, AiVideoPuzzleActivity::class.java, extras, true, REQUEST_CODE_SUB_MAKE_VIDEO_LAST_FRAME)
                                    } else {
                                        viewModel.loadMixImage(material, true)
                                    }
                                } else {
                                    loadResultPaths(arrayListOf(path))
                                }
                            } else if (material.koutu > 0) {
                                val extras = Bundle().apply {
                                    putSerializable("extra_param_key", event)
                                }
                                LoginLogic.startForResult(this, AIVideoPuzzleCutoutActivity::class.java, extras, true, REQUEST_CODE_SUB_MAKE_VIDEO_LAST_FRAME)
                            } else {
                                val extras = Bundle().apply {
                                    putSerializable("extra_param_key", event)
                                }
                                LoginLogic.startForResult(this, AiVideoPuzzleActivity::class.java, extras, true, REQUEST_CODE_SUB_MAKE_VIDEO_LAST_FRAME)
                            }
                        }
                    }
                }

                // The puzzle screens return one final image path, which is copied into the strip
                // like any other pick.
                REQUEST_CODE_SUB_MAKE_VIDEO_LAST_FRAME -> {
                    val resultPath = data.getStringExtra("extra_result_key")
                    resultPath?.let {
                        TDAnalyticsAction.trackAiVideo("upload_pictures_succes", getTypeAndName(), getReportName(), null, null, 0.0, currentMaterial?.add_time)
                        loadResultPaths(arrayListOf(it))
                    }
                }
            }
        } else if ((requestCode == REQUEST_CODE_SUB_VIDEO || requestCode == REQUEST_CODE_SUB_MAKE_VIDEO) && resultCode == RESULT_OK) {
            binding?.let { binding ->
                currentMaterial?.let { material ->
                    adEnabled = true
                    rewardDone = true
                    setupMakeButton(binding, material)
                }
            }
        } else if (requestCode == REQUEST_CODE_SUB_MAKE_VIDEO_LAST_FRAME && resultCode == RESULT_OK) {
            binding?.let { binding ->
                currentMaterial?.let { material ->
                    adEnabled = true
                    rewardDone = false
                    setupMakeButton(binding, material)
                }
            }
        }
    }

    /**
     * Stops the preview player and releases the gold logic set up by initGoldMakeButton and
     * checkGoldAndRun.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerAdapter.stopPlayer()
        releaseGoldLogic()
    }

    /**
     * Only the delete icon is registered for child clicks; a confirm dialog deletes the photo at
     * the position captured when the dialog was shown, and clicks within 200 ms of the previous
     * one are dropped.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<AiVideoPhoto, *>, view: View, position: Int) {
        if (Utils.isRepeatedClickWithInterval(200)) return
        try {
            if (view.id == R.id.photo_del_im) {
                DialogConfirmCustom.confirmDialog {
                    setTitleText(getString(R.string.are_you_sure_to_delete))
                    setContentText(getString(R.string.cannot_be_restored_after_deletion))
                    setCancelText(getString(R.string.common_cancel))
                    setConfirmText(getString(R.string.confirm))
                    onConfirm {
                        deletePhotoAt(position)
                    }
                }.show(supportFragmentManager, "DialogConfirmDelete")
            }
        } catch (e: Exception) {
            // Failures while showing the dialog are ignored.
        }
    }

    /**
     * Playback and the button pulse run only while the screen is in the foreground; onResume
     * restarts both.
     */
    override fun onPause() {
        super.onPause()
        bannerAdapter.pausePlayer()
        binding?.makeLayout?.mBind?.startMakeBtn?.stopPulse()
    }

    override fun onResume() {
        super.onResume()
        bannerAdapter.resumePlayer()
        binding?.makeLayout?.mBind?.startMakeBtn?.startPulse()
    }

    /**
     * Besides the material list key, the filter event, banner VIP event, template id and current
     * page index are saved, so parseArguments can rebuild the screen on the same page.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        materialList?.let {
            // The material list is not serialized into the bundle. It is held in
            // ObjectTransferCenter and only its key is saved, and parseArguments reads that key back.
            outState.putString("extra_transfer_key", ObjectTransferCenter.put(it))
        }
        outState.putSerializable("extra_param_key", filterPreviewEvent)
        outState.putSerializable(EXTRA_BANNER_VIP_EVENT, bannerVipEvent)
        outState.putInt(EXTRA_TEMPLATE_ID, templateId)
        outState.putInt(EXTRA_DATA_INDEX, currentPosition)
        super.onSaveInstanceState(outState)
    }
}
