/*
 * Shows one or two finished AI results, an exported file and a local file, as pages in a pager,
 * and saves or shares the selected pages to the album. parseArguments reads the work item and sets
 * the paths, the ad function type and the title. initView wires the buttons and, after layout,
 * lets setupPager build one NVS timeline and one VideoResultFragment for each existing file,
 * keeping each page's selection, watermark and video flag in activity fields. Save and share first
 * ask for storage permission, then pass a VIP or reward-ad gate, then reach startSave, which
 * queues the selected pages and saves them one at a time. onDestroy clears the streaming callbacks
 * and removes both timelines.
 */
package com.veldevik.app.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.RewardAdEvent
import com.veldevik.app.bean.event.TemplateAdEvent
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.common.ad.MaxRewardManager
import com.veldevik.app.common.ext.showTargetDialog
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityAiFilterResultDetailBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.FragmentPagerAdapter
import com.veldevik.app.ui.dialog.DialogCloseWatermark
import com.veldevik.app.ui.dialog.DialogShare
import com.veldevik.app.ui.fragment.result.VideoResultFragment
import com.veldevik.app.ui.vm.SingleVideoResultViewModel
import com.veldevik.app.ui.vm.VideoResultShareViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.MediaInforUtil
import com.veldevik.app.util.NumberUtil
import com.veldevik.app.util.PermissionUtil
import com.veldevik.app.util.SystemUtil
import com.veldevik.app.util.Utils
import com.veldevik.app.util.veltatix.TimelineUtil
import com.veldevik.app.util.veltatix.watermark.WaterMarkData
import com.hjq.permissions.permission.PermissionLists
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model supplies the upload event and the video compile; shareViewModel is a second,
 * separate view model used only to hide the watermark for VIP users.
 */
class AIFilterResultNewActivity : BaseKotlinVMActivity<SingleVideoResultViewModel, ActivityAiFilterResultDetailBinding>() {

    /**
     * Parsed from the launch bundle, or from the saved state after recreation; when it is null,
     * parseArguments returns false.
     */
    private var workBean: CommonWorkBean? = null
    /**
     * Taken from the work item's exportResult. It may name a file that does not exist, so
     * setupPager checks it again before use.
     */
    private var exportPath: String? = null
    private var localPath: String? = null

    /**
     * Shared engine instance. saveItems and initCompileCallback install callbacks on it, and
     * releaseResources clears them again.
     */
    private val streamingContext = NvsStreamingContext.getInstance()
    /**
     * When only the local file exists, its timeline is kept here, not in localTimeline, so saving
     * treats it as the export item.
     */
    private var exportTimeline: NvsTimeline? = null
    private var localTimeline: NvsTimeline? = null
    private val shareViewModel by viewModels<VideoResultShareViewModel>()
    private val gson = Gson()
    /**
     * Stays default_ when the work item is an AIImageData whose imageType is outside 0..3.
     */
    private var adFuncType: AdFuncType = AdFuncType.default_
    /**
     * Set only for AIDrawData and for imageType 0. It is sent as the ad event template, so it is
     * null for the other image types.
     */
    private var modelName: String? = null
    private var styleName: String? = null

    /**
     * Written by applyVideoSize just before each createTimeline call, so each timeline is built
     * with the rotated size of its own file.
     */
    private var videoResolution: NvsVideoResolution? = null
    /**
     * The page currently shown. Watermark removal after a reward ad acts only on this fragment.
     */
    private var videoFragment: VideoResultFragment? = null
    /**
     * Created lazily by ensureRewardManager and then reused for both save ads and watermark ads.
     */
    private var rewardManager: MaxRewardManager? = null
    /**
     * True only when both files exist. Each fragment receives it as the "show_choose_view"
     * argument.
     */
    private var showChooseView: Boolean = false
    /**
     * Whether each item is included in the next save. setupPager sets it to true, and the page's
     * select listener toggles it afterwards; startSave reads both flags.
     */
    private var hasExport = false
    private var hasLocal = false
    /**
     * Decides only the loading text. The save path itself is chosen from the clip's videoType.
     */
    private var exportIsVideo: Boolean = false
    private var localIsVideo: Boolean = false
    /**
     * Last watermark reported by the page's fragment. It is passed to compileVideo, and frame
     * grabs do not use it.
     */
    private var exportWatermark: WaterMarkData? = null
    private var localWatermark: WaterMarkData? = null

    companion object {
        private const val filePrefix = "veldevik_"
        private const val videoExtension = ".mp4"
        private const val imageExtension = ".png"
        const val microsPerSecond = 1_000_000.toLong()
    }

    /**
     * Needs videoResolution to be set first, which applyVideoSize does. It returns null when no
     * resolution timeline can be made. Because the track and clip calls are null-safe, it can
     * still return a timeline with no clip, and saveItems would then fail on getClipByIndex. The
     * clip's out point is trimmed to the duration that MediaInforUtil reports.
     */
    private fun createTimeline(path: String, trimOutPointUs: Long): NvsTimeline? {
        val timeline = TimelineUtil.createTimelineFromResolution(videoResolution) ?: return null
        val videoTrack = timeline.appendVideoTrack()
        videoTrack?.appendClip(path)?.changeTrimOutPoint(trimOutPointUs, true)
        return timeline
    }

    override fun inflateBinding(): ActivityAiFilterResultDetailBinding {
        return ActivityAiFilterResultDetailBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {}

    /**
     * Returns true only when a work item is present. Only AIDrawData and AIImageData fill the
     * paths, so any other subtype leaves both null and the pager gets no pages.
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        workBean = getSerializableParam(bundle, "extra_param_key") as CommonWorkBean?
            workBean?.let {
                if (it is AIDrawData) {
                    val param = it.getAIDrawParam(gson)
                    adFuncType = AdFuncType.magic_fillter
                    modelName = param?.modelName
                    styleName = param?.styleName
                    exportPath = it.exportResult
                    localPath = it.localPath
                    // Same condition that setupPager tests later; this copy only feeds the
                    // fragment arguments.
                    showChooseView = FileUtil.isFileExists(exportPath) && FileUtil.isFileExists(localPath)
                } else if (it is AIImageData) {
                    val param = it.getAIDrawParam(gson)
                    // Types 1 to 3 take their title from resources and leave modelName null. Any
                    // other value leaves adFuncType and the title unset, but the paths are still
                    // read.
                    when (it.imageType) {
                        0 -> { // AI修图
                            adFuncType = AdFuncType.ai_image
                            modelName = param?.modelName
                            styleName = param?.styleName
                        }
                        1 -> { // AI背景
                            adFuncType = AdFuncType.ai_background
                            styleName = getString(R.string.ai_background)
                        }
                        2 -> { // 文生图
                            adFuncType = AdFuncType.ai_text_to_image
                            styleName = getString(R.string.text_to_image_new)
                        }
                        3 -> { // AI扩图
                            adFuncType = AdFuncType.ai_image_expansion
                            styleName = getString(R.string.ai_image_expansion)
                        }
                    }
                    exportPath = it.exportResult
                    localPath = it.localPath
                    showChooseView = FileUtil.isFileExists(exportPath) && FileUtil.isFileExists(localPath)
                }
            }
        return workBean != null
    }

    /**
     * The pager is built inside post so it runs after layout: each fragment receives saveBtn.top
     * and toolbar.bottom as arguments, and these read 0 before the views are laid out. The promo
     * dialog is started here but waits one second before showing.
     */
    override fun initView() {
        super.initView()
        val binding = binding ?: return
        initBinding(binding)
        showDiyDialog(workBean)
        trackAnalytics("save_show",workBean)

        binding.viewPager.post {
            setupPager(binding)
        }
        with(binding) {
            title.tvTitle.text = styleName
            title.rightIvBtn.apply {
                visibility = View.VISIBLE
                setImageResource(R.mipmap.icon_share_btn)
                singleClick {
                    onShareClick(it)
                }
            }
            saveBtn.singleClick { onSaveClick(it) }
            title.backBtn.singleClick { onBackClick(it) }
        }
    }

    private fun onShareClick(view: View) {
        requestSaveWithPermission(share = true)
    }

    private fun onSaveClick(view: View) {
        requestSaveWithPermission(share = false)
    }

    private fun onBackClick(view: View) {
        onBackPressed()

    }

    /**
     * A second click within 200 ms is ignored. The upload event is sent right after the permission
     * request starts, whether or not permission is later granted.
     */
    private fun requestSaveWithPermission(share: Boolean) {
        if (Utils.isRepeatedClickWithInterval(200)) return

        PermissionUtil.request(this, PermissionLists.getWriteExternalStoragePermission()) { allGranted ->
            saveAfterPermission(share, allGranted)
        }
        viewModel.uploadEvent(workBean,"preserve")
    }

    /**
     * If permission is denied or the activity is already destroyed, the request ends without any
     * message.
     */
    private fun saveAfterPermission(share: Boolean, allGranted: Boolean) {
        if (!allGranted) return
        if (isDestroyed) return
        handleSaveRequest(share)
    }

    /**
     * Runs in lifecycleScope, so the one-second delay is cancelled if the activity is destroyed
     * first. AIDrawData always shows the filter target; AIImageData takes its target from
     * getTargetType. Both report the click and close actions to analytics.
     */
    private fun showDiyDialog(workBean: CommonWorkBean?) = lifecycleScope.launch {
        if (workBean != null) {
            delay(1000)
            if (workBean is AIDrawData) {
                showTargetDialog(TargetType.TARGET_AI_FILTER, {
                    trackAnalytics("pop_click",workBean)
                }, {
                    trackAnalytics("pop_close",workBean)
                })
            } else if (workBean is AIImageData) {
                showTargetDialog(workBean.getTargetType(), {
                    trackAnalytics("pop_click",workBean)
                }, {
                    trackAnalytics("pop_close",workBean)
                })
            }
        }
    }

    /**
     * VIP users save right away, and so do non-VIP users when the config is missing or saveReward
     * is not true. Otherwise a reward ad is shown, and the save runs both when the reward is
     * granted and when the ad fails or closes, so the ad never blocks the save.
     */
    private fun handleSaveRequest(share: Boolean) {
        trackAnalytics(if (share) "share_click" else "save_click",workBean)
        if (LoginLogic.isVip()) {
            startSave(share)
        } else if (GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()
                ?.saveReward == true
        ) {
            ensureRewardManager()
            rewardManager?.requestAndShow(
                onReward = { onRewardGranted(share) },
                onFail = { onRewardClosed(share) },
                createRewardEvent()
            )
        } else {
            startSave(share)
        }
    }

    private fun onRewardGranted(share: Boolean) {
        startSave(share)
    }

    private fun onRewardClosed(share: Boolean) {
        startSave(share)
    }

    /**
     * Builds the manager only once. The event given to the constructor is fixed at that first
     * call, and each requestAndShow call passes its own event with the scene for that request.
     */
    private fun ensureRewardManager() {
        if (rewardManager == null) {
            rewardManager = MaxRewardManager(
                this,
                RewardAdEvent(
                    AdAction.ad_request,
                    AdScene.save,
                    adFuncType,
                    template = modelName
                )
            )
        }
    }

    private fun createRewardEvent() = RewardAdEvent(
        AdAction.ad_request,
        AdScene.save,
        adFuncType,
        template = modelName
    )

    /**
     * Opens the membership page with the watermark buy event from buildBuyVipEvent, which sets
     * request code 104 for the two known work types.
     */
    private fun chargeForSave() {
        Member207Activity.start(this, buildBuyVipEvent())
    }

    /**
     * VIP users have the watermark hidden through the shared view model. Everyone else goes on to
     * the reward-or-purchase choice.
     */
    private fun onWatermarkClickHandled() {
        trackAnalytics("watermark_click",workBean)
        if (LoginLogic.isVip()) {
            shareViewModel.setShowWatermark(false)
        } else {
            checkWatermarkRemoval()
        }
    }

    /**
     * When watermarkReward is on, a dialog lets the user pay or watch an ad. Otherwise the user
     * goes straight to the membership page.
     */
    private fun checkWatermarkRemoval() {
        if (GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()
                ?.watermarkReward == true
        ) {
            DialogCloseWatermark.newInstance(
                onCloseWatermark = { onWatermarkDialogConfirm() },
                onWatchAdClick = { onWatermarkAdRequest() }
            ).show(supportFragmentManager, "DialogCloseWatermark")
        } else {
            chargeForSave()
        }
    }

    private fun onWatermarkDialogConfirm() {
        chargeForSave()
    }

    /**
     * Both reward and failure remove the watermark on the page currently shown. If no page is
     * shown, videoFragment is null and nothing changes.
     */
    private fun onWatermarkAdRequest() {
        ensureRewardManager()
        rewardManager?.requestAndShow(
            onReward = { onWatermarkRewardGranted() },
            onFail = { onWatermarkRewardFailed() },
            RewardAdEvent(
                AdAction.ad_request,
                AdScene.clear_watermark,
                adFuncType,
                template = modelName
            )
        )
    }

    private fun onWatermarkRewardGranted() {
        videoFragment?.removeWatermark()
    }

    private fun onWatermarkRewardFailed() {
        videoFragment?.removeWatermark()
    }

    /**
     * Has three cases. If both files exist, it adds two pages, export first and then local. If
     * only the local file exists, it adds one page stored in the export fields. If only the export
     * file exists, it adds one page. If neither exists, the adapter stays empty. An exception
     * while reading one file is logged and only that page is skipped.
     */
    private fun setupPager(binding: ActivityAiFilterResultDetailBinding) {
        val adapter = FragmentPagerAdapter<Fragment>(this)
        if (FileUtil.isFileExists(exportPath) && FileUtil.isFileExists(localPath)) {
            //  两个都存在
            hasExport = true
            hasLocal = true
            // The `== true` turns a null path into false.
            exportIsVideo = exportPath?.run { FileUtil.isVideoFile(this) } == true
            localIsVideo = localPath?.run { FileUtil.isVideoFile(this) } == true
            exportPath?.let { path ->
                try {
                    val mediaInfo = MediaInforUtil(path)
                    if (mediaInfo.isValid()) {
                        // Must run before createTimeline, because it sets the resolution that the
                        // timeline is built with.
                        val pair = applyVideoSize(mediaInfo)
                        createTimeline(path, mediaInfo.getDuration())?.let {
                            exportTimeline = it
                            val itemFragment = VideoResultFragment.newInstance()
                            itemFragment.setTimeline(exportTimeline)
                            itemFragment.setOnWatermarkHandleListener(object : VideoResultFragment.OnWatermarkHandleListener {

                                override fun onWatermarkChanged(watermarkData: WaterMarkData?) {
                                    exportWatermark = watermarkData
                                }

                                override fun onWatermarkClick() {
                                    onWatermarkClickHandled()
                                }

                            })
                            // Unchecking this page sets hasExport to false, so startSave skips it.
                            itemFragment.setOnSelectChangeListener(object : VideoResultFragment.OnSelectChangeListener {
                                override fun onSelectChanged(select: Boolean) {
                                    hasExport = select
                                }

                            })
                            // The fragment gets the display size after rotation and the layout
                            // edges it must fit between.
                            itemFragment.arguments = Bundle().apply {
                                putInt("origin_video_width", pair.first)
                                putInt("origin_video_height", pair.second)
                                putInt("save_btn_top", binding.saveBtn.top)
                                putInt("toolbar_bottom", binding.title.toolbar.bottom)
                                putBoolean("show_choose_view", showChooseView)
                            }
                            adapter.addFragment(itemFragment)
                        }
                    }

                } catch (e: Exception) {
                    Logger.e("Error initializing video data")
                }
            }
            // Same steps as the export page, but these listeners write to the local fields.
            localPath?.let { path ->
                try {
                    val mediaInfo = MediaInforUtil(path)
                    if (mediaInfo.isValid()) {
                        val pair = applyVideoSize(mediaInfo)
                        createTimeline(path, mediaInfo.getDuration())?.let {
                            localTimeline = it
                            val itemFragment = VideoResultFragment.newInstance()
                                itemFragment.setTimeline(localTimeline)
                               itemFragment.setOnWatermarkHandleListener(object : VideoResultFragment.OnWatermarkHandleListener {

                                    override fun onWatermarkChanged(watermarkData: WaterMarkData?) {
                                        localWatermark = watermarkData
                                    }

                                   override fun onWatermarkClick() {
                                       onWatermarkClickHandled()
                                   }

                                })
                                itemFragment.setOnSelectChangeListener(object : VideoResultFragment.OnSelectChangeListener {
                                    override fun onSelectChanged(select: Boolean) {
                                        hasLocal = select
                                    }

                                })
                                itemFragment.arguments = Bundle().apply {
                                    putInt("origin_video_width", pair.first)
                                    putInt("origin_video_height", pair.second)
                                    putInt("save_btn_top", binding.saveBtn.top)
                                    putInt("toolbar_bottom", binding.title.toolbar.bottom)
                                    putBoolean("show_choose_view", showChooseView)
                                }
                                adapter.addFragment(itemFragment)

                        }
                    }

                } catch (e: Exception) {
                    Logger.e("Error initializing video data")
                }
            }
        } else if (FileUtil.isFileExists(localPath)) {
            // Only the local file exists. Its flags and timeline go into the export fields, and
            // hasLocal stays false, so startSave queues just one item.
            exportIsVideo = localPath?.run { FileUtil.isVideoFile(this) } == true
            hasExport = true
            localPath?.let { path ->
                try {
                    val mediaInfo = MediaInforUtil(path)
                    if (mediaInfo.isValid()) {
                        val pair = applyVideoSize(mediaInfo)
                        createTimeline(path, mediaInfo.getDuration())?.let {
                            exportTimeline = it
                            val itemFragment = VideoResultFragment.newInstance()
                                itemFragment.setTimeline(exportTimeline)
                                itemFragment.setOnWatermarkHandleListener(object :
                                    VideoResultFragment.OnWatermarkHandleListener {

                                    override fun onWatermarkChanged(watermarkData: WaterMarkData?) {
                                        exportWatermark = watermarkData
                                    }

                                    override fun onWatermarkClick() {
                                        onWatermarkClickHandled()
                                    }

                                })
                                itemFragment.setOnSelectChangeListener(object : VideoResultFragment.OnSelectChangeListener {
                                    override fun onSelectChanged(select: Boolean) {
                                        hasExport = select
                                    }

                                })
                                itemFragment.arguments = Bundle().apply {
                                    putInt("origin_video_width", pair.first)
                                    putInt("origin_video_height", pair.second)
                                    putInt("save_btn_top", binding.saveBtn.top)
                                    putInt("toolbar_bottom", binding.title.toolbar.bottom)
                                    putBoolean("show_choose_view", showChooseView)
                                }
                                adapter.addFragment(itemFragment)
                        }
                    }

                } catch (e: Exception) {
                    Logger.e("Error initializing video data")
                }
            }
        } else if (FileUtil.isFileExists(exportPath)) {
            // Only the export file exists, so one page is built the same way as the export page
            // above.
            exportIsVideo = exportPath?.run { FileUtil.isVideoFile(this) } == true
            hasExport = true
            exportPath?.let { path ->
                try {
                    val mediaInfo = MediaInforUtil(path)
                    if (mediaInfo.isValid()) {
                        val pair = applyVideoSize(mediaInfo)
                        createTimeline(path, mediaInfo.getDuration())?.let {
                            exportTimeline = it
                            val itemFragment = VideoResultFragment.newInstance()
                                itemFragment.setTimeline(exportTimeline)
                                itemFragment.setOnWatermarkHandleListener(object :
                                    VideoResultFragment.OnWatermarkHandleListener {

                                    override fun onWatermarkChanged(watermarkData: WaterMarkData?) {
                                        exportWatermark = watermarkData
                                    }

                                    override fun onWatermarkClick() {
                                        onWatermarkClickHandled()
                                    }

                                })
                                itemFragment.setOnSelectChangeListener(object : VideoResultFragment.OnSelectChangeListener {
                                    override fun onSelectChanged(select: Boolean) {
                                        hasExport = select
                                    }

                                })
                                itemFragment.arguments = Bundle().apply {
                                    putInt("origin_video_width", pair.first)
                                    putInt("origin_video_height", pair.second)
                                    putInt("save_btn_top", binding.saveBtn.top)
                                    putInt("toolbar_bottom", binding.title.toolbar.bottom)
                                    putBoolean("show_choose_view", showChooseView)
                                }
                                adapter.addFragment(itemFragment)
                            }
                    }

                } catch (e: Exception) {
                    Logger.e("Error initializing video data")
                }
            }
        }
        binding.viewPager.setAdapter(adapter)
        // onPageSelected keeps videoFragment pointing at the visible page; the other two callbacks
        // do nothing.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {


            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The cast is nullable, so an adapter with no shown fragment gives a null
                // videoFragment.
                videoFragment = adapter.getShowFragment() as VideoResultFragment?
            }

            override fun onPageScrollStateChanged(state: Int) {

            }


        })
        // Set here as well because onPageSelected is not called for the page that is shown first.
        videoFragment = adapter.getShowFragment() as VideoResultFragment?
        with(binding.indicatorView) {
            setSliderColor(
                Color.parseColor("#33ffffff"),
                Color.parseColor("#FFFFFFFF")
            )
            setSliderWidth(
                resources.getDimension(R.dimen.dp_4),
                resources.getDimension(R.dimen.dp_12)
            )
            setSliderHeight(resources.getDimension(R.dimen.dp_4))
            setSliderGap(resources.getDimension(R.dimen.dp_4))
            setSlideMode(0)
            setIndicatorStyle(4)
            setupWithViewPager(binding.viewPager)
        }
    }

    /**
     * Rotation values 1 and 3 swap width and height. For example, a stored size of 1080×1920 with
     * rotation 1 gives (1920, 1080); any other value keeps (1080, 1920). As a side effect it sets
     * videoResolution for the next createTimeline call.
     */
    private fun applyVideoSize(mediaInfo: MediaInforUtil): Pair<Int, Int> {
        val rotation = mediaInfo.getRotation()
        val size = when (rotation) {
            1, 3 -> {
                Pair(mediaInfo.getVideoSize().height, mediaInfo.getVideoSize().width)
            }
            else -> {
                Pair(mediaInfo.getVideoSize().width, mediaInfo.getVideoSize().height)
            }
        }
        videoResolution = TimelineUtil.createVideoResolution(size.first, size.second)
        return size
    }


    /**
     * Stores the work item under the same key `parseArguments` reads, so a recreated activity gets it
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        workBean?.let {
            outState.putSerializable("extra_param_key", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Releases the streaming state after the base class's onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    /**
     * Clears all three callbacks on the shared context so it no longer holds listeners into this
     * activity, then removes and drops both timelines.
     */
    private fun releaseResources() {
        streamingContext.run {
            setCompileCallback(null)
            setPlaybackCallback(null)
            setStreamingEngineCallback(null)
        }
        TimelineUtil.removeTimeline(exportTimeline)
        TimelineUtil.removeTimeline(localTimeline)
        exportTimeline = null
        localTimeline = null
    }

    /**
     * Queues the export item before the local item, using only those whose flags are true. If none
     * is selected, it shows a toast and stops. When sharing, the share dialog opens with the last
     * path collected, which is the local item when both were saved.
     */
    private fun startSave(share: Boolean) {
        val waitSaveList = mutableListOf<Triple<NvsTimeline?, WaterMarkData?, Boolean>>()
        if (hasExport) {
            waitSaveList.add(Triple(exportTimeline, exportWatermark, exportIsVideo))
        }
        if (hasLocal) {
            waitSaveList.add(Triple(localTimeline, localWatermark, localIsVideo))
        }
        if (waitSaveList.isEmpty()) {
            showToast(getString(R.string.please_check_the_items))
            return
        }
        val waitShowPaths = mutableListOf<String>()
        saveItems(waitSaveList, share, waitShowPaths) {
            if (share && waitShowPaths.isNotEmpty()) {
                val path = waitShowPaths.last()
                val dialogShare = DialogShare.newInstance(path)
                dialogShare.show(supportFragmentManager, "DialogShare")
            }
        }
    }

    /**
     * Removes and saves the head of the list. Every finish path, whether success, failure,
     * exception or null timeline, calls this method again, so items are saved strictly in order.
     * The callback runs once, when the list is empty. It changes the list it is given.
     */
    private fun saveItems(
        waitSaveList: MutableList<Triple<NvsTimeline?, WaterMarkData?, Boolean>>,
        share: Boolean,
        waitShowPaths: MutableList<String>,
        function: () -> Unit
    ) {
        if (waitSaveList.isEmpty()) {
            function.invoke()
            return
        }
        val first = waitSaveList.removeAt(0)
        val timeline = first.first
        val watermarkData = first.second
        val isVideo = first.third
        // A loading dialog is shown for each item; every branch below hides it before moving on.
        showLoading(getString(if (isVideo) R.string.save_video else R.string.save_image))
        // A null timeline means the page could not be built. The item is skipped and the next one
        // is saved.
        timeline?.let {
            val videoClip =
                it.getVideoTrackByIndex(0).getClipByIndex(0)
            val videoType = videoClip.videoType
            // Clips with videoType 1 are saved as a still frame grabbed at time 0 and written as
            // PNG at quality 100 on the IO dispatcher. Any other type goes through a full compile.
            if (videoType == 1) {
                lifecycleScope.launch {
                    val startTime = System.currentTimeMillis()
                    try {
                        val path = withContext(Dispatchers.IO) {
                            grabImageFromTimeline(it, 0)?.let { image ->
                                FileUtil.saveBitmapToAlbum(this@AIFilterResultNewActivity, image, Bitmap.CompressFormat.PNG, 100)
                            }
                        }
                        // Keeps the loading dialog visible for at least 500 ms. For example, a
                        // save that took 120 ms waits another 380 ms.
                        val duration = System.currentTimeMillis() - startTime
                        val minDuration = 500L
                        if (duration < minDuration) {
                            delay(minDuration - duration)
                        }
                        if (path != null) {
                            SystemUtil.scanFile(path)
                            waitShowPaths.add(path)
                            // Shows the success toast only when not sharing. hideLoading is then
                            // called again on every path.
                            showSavedToast(path, share)
                            hideLoading()
                            saveItems(waitSaveList, share, waitShowPaths, function)
                        } else {
                            showToast(getString(R.string.save_album_fail))
                            hideLoading()
                            saveItems(waitSaveList, share, waitShowPaths, function)
                        }
                    } catch (e: Exception) {
                        delay(500)
                        showToast(getString(R.string.save_album_fail))
                        hideLoading()
                        saveItems(waitSaveList, share, waitShowPaths, function)
                    }
                }
            } else {
                // Each compile writes a new file named veldevik_<current millis>.mp4 in the compile
                // directory. That file is the source that is later copied to the album.
                val outputPath = FileUtil.getVideoExportDir() + File.separator +  filePrefix + System.currentTimeMillis() + videoExtension
                // The callback has to be installed before compileVideo starts so that the finish
                // of this compile reaches it. Each video item replaces the previous callback on
                // the shared context. The path added here is the compile output file.
                initCompileCallback(outputPath, share) {
                    waitShowPaths.add(outputPath)
                    saveItems(waitSaveList, share, waitShowPaths, function)
                }
                // Compiles the whole timeline, from 0 to its duration, with this item's watermark
                // data.
                viewModel.compileVideo(it, outputPath, 0, it.duration, watermarkData)
            }
        } ?: run {
            hideLoading()
            saveItems(waitSaveList, share, waitShowPaths, function)
        }

    }

    /**
     * When the compile finishes, the output is copied to the album on the IO dispatcher, with the
     * same 500 ms minimum display. The result is then scanned and toasted, the compiled file is
     * deleted, and the next item runs. If the album copy fails, the compiled file is not deleted.
     * A compile failure reports an error and also moves on.
     */
    private fun initCompileCallback(
        outputPath: String,
        share: Boolean,
        finish: () -> Unit
    ) {
        streamingContext.setCompileCallback(object : NvsStreamingContext.CompileCallback {
            override fun onCompileFinished(timeline: NvsTimeline) {
                lifecycleScope.launch {
                    try {
                        val startTime = System.currentTimeMillis()
                        val finalPath = withContext(Dispatchers.IO) {
                            FileUtil.saveVideoToAlbum(this@AIFilterResultNewActivity, outputPath)
                        }
                        val duration = System.currentTimeMillis() - startTime
                        val minDuration = 500L
                        if (duration < minDuration) {
                            delay(minDuration - duration)
                        }
                        if (finalPath == null) {
                            showToast(getString(R.string.save_album_fail))
                            hideLoading()
                            finish.invoke()
                            return@launch
                        }

                        SystemUtil.scanFile(finalPath)
                        hideLoading()
                        showSavedToast(finalPath, share)
                        FileUtil.deleteFile(outputPath)
                        finish.invoke()
                    } catch (e: Exception) {
                        delay(500)
                        showToast(getString(R.string.save_album_fail))
                        hideLoading()
                        finish.invoke()
                    }
                }
            }

            override fun onCompileFailed(timeline: NvsTimeline) {
                hideLoading()
                showToast(getString(R.string.save_album_fail))
                finish.invoke()
            }

            override fun onCompileProgress(
                timeline: NvsTimeline,
                progress: Int
            ) {
                // Passes the engine's compile progress to the loading display.
                updateProgress(progress)
            }
        })
    }

    private fun showSavedToast(path: String, share: Boolean) {
        if (!share) {
            hideLoading()
            showToast(getString(R.string.saved_successfully))
        }
    }

    /**
     * Uses a proxy scale of 1/1, so the frame is taken at full timeline resolution. It can return
     * null, which saveItems treats as a failed save.
     */
    private fun grabImageFromTimeline(timeline: NvsTimeline, time: Long): Bitmap? {
        return streamingContext.grabImageFromTimeline(
            timeline,
            time,
            NvsRational(1, 1)
        )
    }

    /**
     * Each known type sends a save event with its own type label, the model name, the add time and
     * the task id. Only "save_click" also sends an ad event. Image types 1 to 3 send a null
     * template, and an imageType outside 0..3 sends nothing.
     */
    private fun trackAnalytics(action: String, workBean: CommonWorkBean?) {
        if (workBean == null) return
        if (workBean is AIDrawData) {
            val data = workBean.getAIDrawParam(gson)
            TDAnalyticsAction.trackSave(
                action,
                null,
                "魔法滤镜",
                data?.modelName,
                data?.addTime,
                workBean.taskId.toString()
            )
            when (action) {
                "save_click" -> {
                    TDAnalyticsAction.trackAdEvent(TemplateAdEvent(
                        AdAction.save,
                        AdFuncType.magic_fillter,
                        template = data?.modelName,
                    ))
                }
            }
        } else if (workBean is AIImageData) {
            val data = workBean.getAIDrawParam(gson)
            when (workBean.imageType) {
                0 -> {
                    TDAnalyticsAction.trackSave(
                        action,
                        null,
                        "AI修图",
                        data?.modelName,
                        data?.addTime,
                        workBean.taskId.toString()
                    )
                    when (action) {
                        "save_click" -> {
                            TDAnalyticsAction.trackAdEvent(TemplateAdEvent(
                                AdAction.save,
                                AdFuncType.ai_image,
                                template = data?.modelName,
                            ))
                        }
                    }
                }
                1 -> {
                    TDAnalyticsAction.trackSave(
                        action,
                        null,
                        "AI背景",
                        data?.modelName,
                        data?.addTime,
                        workBean.taskId.toString()
                    )
                    when (action) {
                        "save_click" -> {
                            TDAnalyticsAction.trackAdEvent(TemplateAdEvent(
                                AdAction.save,
                                AdFuncType.ai_background,
                                template = null,
                            ))
                        }
                    }
                }
                2 -> {
                    TDAnalyticsAction.trackSave(
                        action,
                        null,
                        "文生图",
                        data?.modelName,
                        data?.addTime,
                        workBean.taskId.toString()
                    )
                    when (action) {
                        "save_click" -> {
                            TDAnalyticsAction.trackAdEvent(TemplateAdEvent(
                                AdAction.save,
                                AdFuncType.ai_text_to_image,
                                template = null,
                            ))
                        }
                    }
                }
                3 -> {
                    TDAnalyticsAction.trackSave(
                        action,
                        null,
                        "AI扩图",
                        data?.modelName,
                        data?.addTime,
                        workBean.taskId.toString()
                    )
                    when (action) {
                        "save_click" -> {
                            TDAnalyticsAction.trackAdEvent(TemplateAdEvent(
                                AdAction.save,
                                AdFuncType.ai_image_expansion,
                                template = null,
                            ))
                        }
                    }
                }
            }

        }
    }

    /**
     * Without a known work type, the event carries only the plain watermark label. Otherwise the
     * label joins the prefix, the type, reportName and styleId; for example, reportName "Ink" and
     * styleId "12" end it in "_Ink-12". If the parameters are null, the template shows "null", and
     * addTime falls back to 0.
     */
    private fun buildBuyVipEvent(): BuyVipEvent {
        var buyEvent = BuyVipEvent("去水印")
        if (workBean is AIDrawData) {
            val data = (workBean as AIDrawData).getAIDrawParam(gson)
            buyEvent = BuyVipEvent(
                "去水印_魔法滤镜_${data?.reportName}-${data?.styleId}",
                "魔法滤镜",
                "${data?.reportName}",
                NumberUtil.parseInt(data?.styleId),
                "去水印"
            )
            buyEvent.setAddTime(data?.addTime?:0)
            buyEvent.setMemberRequestCode(104)
        } else if (workBean is AIImageData) {
            val data = (workBean as AIImageData).getAIDrawParam(gson)
            buyEvent = BuyVipEvent(
                "去水印_AI修图_${data?.reportName}-${data?.styleId}",
                "AI修图",
                "${data?.reportName}",
                NumberUtil.parseInt(data?.styleId),
                "去水印"
            )
            buyEvent.setAddTime(data?.addTime?:0)
            buyEvent.setMemberRequestCode(104)
        }
        return buyEvent
    }

    private fun buildSaveEvent(share: Boolean): BuyVipEvent {
        var buyEvent = BuyVipEvent(if (share) "分享" else "保存")
        val text = if (share) "分享" else "保存"
        if (workBean is AIDrawData) {
            val data = (workBean as AIDrawData).getAIDrawParam(gson)
            buyEvent = BuyVipEvent(
                "${text}_魔法滤镜_${data?.reportName}-${data?.styleId}",
                "魔法滤镜",
                "${data?.reportName}",
                NumberUtil.parseInt(data?.styleId),
                text
            )
            buyEvent.setAddTime(data?.addTime?:0)
            buyEvent.setMemberRequestCode(104)
        } else if (workBean is AIImageData) {
            val data = (workBean as AIImageData).getAIDrawParam(gson)
            buyEvent = BuyVipEvent(
                "${text}_AI修图_${data?.reportName}-${data?.styleId}",
                "AI修图",
                "${data?.reportName}",
                NumberUtil.parseInt(data?.styleId),
                text
            )
            buyEvent.setAddTime(data?.addTime?:0)
            buyEvent.setMemberRequestCode(104)
        }
        return buyEvent
    }

    private fun getActionLabel(share: Boolean): String {
        return if (workBean is AIDrawData) {
            "魔法滤镜_${if (share) "分享" else "保存"}"
        } else if (workBean is AIImageData) {
            "AI修图_${if (share) "分享" else "保存"}"
        } else {
            "${if (share) "分享" else "保存"}"
        }
    }

    private fun getWatermarkTitle(): String {
        return if (workBean is AIDrawData) {
            "魔法滤镜_去水印"
        } else if (workBean is AIImageData) {
            "AI修图_去水印"
        } else {
            "去水印"
        }
    }

    /**
     * imageType 3 selects the expand-image target; every other value, including 0 and 2, selects
     * the background target.
     */
    private fun AIImageData.getTargetType(): TargetType {
        return if (imageType == 3) { // AI扩图
            TargetType.TARGET_AI_EXPAND_IMAGE
        } else {
            TargetType.TARGET_AI_BACKGROUND
        }
    }
}
