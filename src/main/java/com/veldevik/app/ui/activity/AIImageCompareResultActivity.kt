/*
 * Shows the result of an AI background or image-expansion task and lets the user save, share,
 * remake it, or remove its watermark. The result is either a looping video or an image that can be
 * flipped to the original. parseArguments reads an AIImageData from the bundle and derives
 * drawParam, localPath, imageType and the ad function type, and initView then builds the screen
 * from those fields. Save and share both pass a storage-permission request, then shareOrSave
 * (which may show a reward ad), then saveImage, which hands the file to SaveImageResultViewModel;
 * observeViewModel turns the result into a toast or a share dialog. watermarkVisible is set by the
 * mark setup methods, cleared by the removal paths, and passed to every save.
 */
package com.veldevik.app.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.RewardAdEvent
import com.veldevik.app.bean.event.TemplateAdEvent
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.common.AppFunctionSwitch
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.common.ad.MaxRewardManager
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.showTargetDialog
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityAiClothesResultBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.dialog.DialogCloseWatermark
import com.veldevik.app.ui.dialog.DialogShare
import com.veldevik.app.util.ExoPlayerUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.PermissionUtil
import com.veldevik.app.util.vnn.SaveImageResultViewModel
import com.veldevik.app.view.imageview.DoubleStateImageView
import com.hjq.permissions.permission.PermissionLists
import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AI图片处理结果页面 — 图片/视频结果加载、保存、分享、重新制作。
 */
class AIImageCompareResultActivity : BaseKotlinVMActivity<SaveImageResultViewModel, ActivityAiClothesResultBinding>() {

    /**
     * Task record read from the bundle; when it is null, the result view is not built and
     * trackAction sends nothing.
     */
    private var imageData: AIImageData? = null
    /**
     * Parsed from imageData with Gson. Its originalPath decides whether the remake and compare
     * controls appear and is the bitmap shown in compare mode, and its addTime is copied into the
     * VIP purchase event.
     */
    private var drawParam: AIDrawParam? = null
    /**
     * Path of the generated file, image or video; it is checked for existence before it is
     * displayed and again before each save.
     */
    private var localPath: String? = null
    /**
     * parseArguments sets this to 1 (background) when imageData or its type is null. It chooses
     * the title, the remake target and the function name in the purchase event.
     */
    private var imageType: Int = 0
    /**
     * Set only for imageType 0, and sent as the template of every reward ad event.
     */
    private var modelName: String? = null

    // 水印可见性（进入时读取全局开关）
    private var watermarkVisible = true

    private val gson by lazy { Gson() }
    /**
     * Lazy, and used to play video results; the lifecycle overrides also call it for image
     * results.
     */
    private val playerUtil by lazy { ExoPlayerUtil() }

    /**
     * Built once by initRewardManager and shared by the save ad and the watermark ad.
     */
    private var rewardManager: MaxRewardManager? = null
    /**
     * Stays default_ when imageType is null or outside 0..3.
     */
    private var adFuncType = AdFuncType.default_

    companion object {
        const val backWorksPageKey = "EXTRA_BACK_WORKS_PAGE"
    }

    override fun inflateBinding(): ActivityAiClothesResultBinding =
        ActivityAiClothesResultBinding.inflate(layoutInflater)

    override fun parseArguments(bundle: Bundle?): Boolean {
        // onSaveInstanceState writes imageData under this same key, so a recreated activity
        // restores it here.
        imageData = getSerializableParam(bundle, "extra_param_key") as AIImageData?
        drawParam = imageData?.getAIDrawParam(gson)
        localPath = imageData?.localPath
        imageType = imageData?.imageType ?: 1

        // Reads the raw imageType rather than the field, so a null type leaves adFuncType at
        // default_ even though imageType becomes 1.
        imageData?.imageType?.let {
            when (it) {
                0 -> {
                    adFuncType = AdFuncType.ai_image
                    modelName = drawParam?.modelName
                }
                1 -> adFuncType = AdFuncType.ai_background
                2 -> adFuncType = AdFuncType.ai_text_to_image
                3 -> adFuncType = AdFuncType.ai_image_expansion
            }
        }
        return super.parseArguments(bundle)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // Without a binding nothing is set up, including the listeners below.
        val mBinding = binding ?: return
        initBinding(mBinding)

        trackAction("save_show")
        // Runs in a coroutine, so the target dialog appears about one second after the view is
        // built.
        showDiyDialog()
        // Remaking needs the original input, so the button is hidden once that file is gone.
        mBinding.tvRemake.visibility = if (FileUtil.isFileExists(drawParam?.originalPath)) View.VISIBLE else View.GONE
        // 标题栏

        mBinding.title.backBtn.singleClick { onBackPressed() }
        mBinding.title.rightIvBtn.visibility = View.VISIBLE
        mBinding.title.rightIvBtn.setImageResource(R.mipmap.icon_share_btn)


        // Only type 1 gets the background title; any other type, for example 0 or 3, gets the
        // expansion title.
        val titleResId = if (imageType == 1) R.string.ai_background else R.string.ai_image_expansion
        mBinding.title.tvTitle.text = getString(titleResId)


        // The result area is filled only when drawParam parsed and the result file exists;
        // otherwise both content layouts keep their layout defaults.
        if (drawParam != null && FileUtil.isFileExists(localPath)) {
            if (FileUtil.isVideoFile(localPath)) {

                mBinding.videoContentLayout.visibility = View.VISIBLE
                mBinding.imageContentLayout.visibility = View.GONE
                playerUtil.init(this, object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_BUFFERING -> Logger.d("缓冲中")
                            // Seeking back to 0 when playback ends makes the video loop;
                            // playWhenReady is not changed.
                            Player.STATE_ENDED -> playerUtil.seekTo(0)

                            // ivPlay is visible exactly while the player is ready but not set to play.
                            Player.STATE_READY -> {
                                playerUtil.player?.let { player ->
                                    if (player.playWhenReady) {
                                        Logger.d("开始播放")
                                        mBinding.ivPlay.visibility = View.GONE
                                    } else {
                                        mBinding.ivPlay.visibility = View.VISIBLE
                                        Logger.d("停止播放")
                                    }
                                }
                            }

                            Player.STATE_IDLE -> {
                                Logger.d("播放完了释放,或者加载失败")
                            }
                        }
                    }

                    // Pausing or resuming does not change the playback state, so the same ivPlay rule
                    // is applied here as well.
                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                        // ivPlay follows playWhenReady here too, so the button updates right away
                        // when a tap pauses or resumes the player.
                        super.onPlayWhenReadyChanged(playWhenReady, reason)

                        playerUtil.player?.let { player ->
                            if (player.playWhenReady) {
                                mBinding.ivPlay.visibility = View.GONE
                            } else {
                                mBinding.ivPlay.visibility = View.VISIBLE
                            }
                        }
                    }
                })

                // 设置视频缩放的方式

                mBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                // The listener is attached before play starts, so the first buffering and ready
                // states reach it.
                playerUtil.play(mBinding.playerView, localPath)
                // Tapping anywhere on the video area toggles between pause and resume.
                mBinding.videoContentLayout.setOnClickListener {
                    if (playerUtil.isPlaying()) {
                        playerUtil.pause()
                    } else {
                        playerUtil.resume()
                    }
                }
                mBinding.playerView.setRoundCorner(20)
                // Video results use their own pair of mark views, set up in setupVideoMark.
                setupVideoMark()
            } else {
                mBinding.videoContentLayout.visibility = View.GONE
                mBinding.imageContentLayout.visibility = View.VISIBLE
                // The compare button is shown only when there is an original to flip to.
                mBinding.ivChange.visibility = if (FileUtil.isFileExists(drawParam?.originalPath)) View.VISIBLE else View.GONE


                // Posted so the bitmaps are handed to ivDoubleState only after the current layout pass.
                mBinding.ivDoubleState.post {
                    mBinding.ivDoubleState.setResultImage(ImageUtils.getBitmap(localPath))
                    mBinding.ivDoubleState.setOriginalImage(ImageUtils.getBitmap(drawParam?.originalPath))
                    // Always starts on the result, so the touch toggles below begin from a known
                    // mode.
                    mBinding.ivDoubleState.switchMode(DoubleStateImageView.DisplayMode.RESULT)
                }

                // Sets watermarkVisible for image results; it must run before any save so the flag
                // is correct.
                setupMark()


                // 按下和抬起时各切换一次原图/结果图
                mBinding.ivChange.setOnTouchListener { v, event ->
                    when (event.action) {
                        // Returning true on ACTION_DOWN keeps the gesture for this view; without
                        // it, the UP and CANCEL events never arrive and the view would stay on the
                        // original.
                        MotionEvent.ACTION_DOWN -> {
                            mBinding.ivDoubleState.toggleMode()
                            true
                        }

                        // Toggling on CANCEL as well restores the result when the gesture is taken
                        // away, so each DOWN is matched by one toggle back.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            mBinding.ivDoubleState.toggleMode()
                            true
                        }

                        else -> false
                    }
                }
            }
        }

        // The share button uses the same permission path as Save; the isDestroyed check skips the
        // work if the grant arrives after the activity is gone.
        mBinding.title.rightIvBtn.setOnClickListener {
            PermissionUtil.request(
                this,
                PermissionLists.getWriteExternalStoragePermission()
            ) { grant -> if (grant && !isDestroyed) shareOrSave(true) }
        }
        // 再次制作

        mBinding.tvRemake.singleClick {
            trackAction("remake_click")
            val imagePath: String? = drawParam?.originalPath
            val bundle = Bundle()
            bundle.putString("extra_param_key", imagePath)
            // Type 3 reopens the expansion screen, and every other type reopens the background
            // screen, with the original path as its input.
            val clazz = when (imageType) {
                1 -> AIBackgroundActivity::class.java
                3 -> AIImageExpansionActivity::class.java
                else -> AIBackgroundActivity::class.java
            }
            LoginLogic.startActivity(this, clazz, bundle, true)
            // The result page closes so that back from the new editor does not return to this
            // page.
            finish()
        }

        // 保存图片

        mBinding.tvSave.singleClick {
            PermissionUtil.request(
                this,
                PermissionLists.getWriteExternalStoragePermission()
            ) { grant -> if (grant && !isDestroyed) shareOrSave(false) }
        }
    }

    override fun observeViewModel() {
        // Both saving and sharing report through this one LiveData; isShare on the result chooses
        // what is shown.
        viewModel.saveResult.observe(this) { resultBean ->
            showSaveResult(resultBean.outputPath, resultBean.isShare)
        }
    }


    private fun shareOrSave(isShare: Boolean) {
        // Runs before login and ad checks, so every permitted tap is tracked even if the save
        // later fails.
        imageData?.let { trackAction(if (isShare) "share_click" else "save_click") }

        // Logged-in users save at once. Others see a reward ad only when the config enables
        // saveReward, and the save runs whether the ad rewards or fails, so the ad never blocks
        // it.
        if (LoginLogic.isLogin()) {
            saveImage(isShare)
        } else {
            val enabled =
                GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()?.saveReward == true
            if (enabled) {
                initRewardManager()
                rewardManager?.requestAndShow(
                    onReward = { saveImage(isShare) },
                    onFail = { saveImage(isShare) },
                    event = RewardAdEvent(
                        AdAction.ad_request,
                        AdScene.save,
                        adFuncType,
                        template = modelName
                    )
                )
            } else {
                saveImage(isShare)
            }
        }
    }

    /**
     * 执行保存或分享
     */
    private fun saveImage(isShare: Boolean) {
        if (FileUtil.isFileExists(localPath)) {
            // The current watermarkVisible is passed with the save, so removing the mark
            // beforehand affects the saved output.
            viewModel.save(isShare, watermarkVisible, localPath)
        } else {
            showToast(getString(R.string.file_no_exit))
        }
    }

    /**
     * 保存结果回调
     */
    private fun showSaveResult(result: String, isShare: Boolean) {
        if (isShare) {
            // The share dialog receives the output path written by the view model.
            DialogShare.newInstance(result).show(supportFragmentManager, "DialogShare")
        } else {
            hideLoading()
            showToast(getString(R.string.saved_successfully))
        }
    }

    private fun trackAction(eventAction: String) {
        val imageData = imageData ?: return
        // Only types 1 and 3 send events; types 0 and 2 record nothing.
        when (imageData.imageType) {
            1 -> {
                TDAnalyticsAction.trackSave(
                    eventAction,
                    null,
                    "AI背景",
                    null,
                    null,
                    null,
                    imageData.taskId.toString()
                )
                // A save_click also sends a separate ad-save event for the same function type.
                if (eventAction == "save_click") {
                    TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.save, AdFuncType.ai_background, null))
                }
            }
            3 -> {
                TDAnalyticsAction.trackSave(
                    eventAction,
                    null,
                    "AI扩图",
                    null,
                    null,
                    null,
                    imageData.taskId.toString()
                )
                if (eventAction == "save_click") {
                    TDAnalyticsAction.trackAdEvent(TemplateAdEvent(AdAction.save, AdFuncType.ai_image_expansion, null))
                }
            }
            else -> { }
        }
    }

    /**
     * Launched in lifecycleScope, so the dialog is skipped if the activity is destroyed within the
     * delay.
     */
    private fun showDiyDialog() = lifecycleScope.launch {
        delay(1000)
        // When imageData is null, the dialog targets AI background.
        val targetType = imageData?.let { resolveTargetType(it) } ?: TargetType.TARGET_AI_BACKGROUND
        showTargetDialog(targetType, {
            imageData?.let { trackAction("pop_click") }
        }, {
            imageData?.let { trackAction("pop_close") }
        })
    }

    private fun resolveTargetType(imageData: AIImageData): TargetType {
        return when (imageData.imageType) {
            1 -> TargetType.TARGET_AI_BACKGROUND
            3 -> TargetType.TARGET_AI_EXPAND_IMAGE
            else -> TargetType.TARGET_AI_BACKGROUND
        }
    }

    // ==================== 水印 ====================

    private fun setupMark() {
        val mBinding = binding ?: return
        // Both values come from the same switch, so the mark and its delete button are always
        // shown or hidden together.
        val showMark = !AppFunctionSwitch.noWatermark
        val showDelete = !AppFunctionSwitch.noWatermark

        mBinding.ivMark.visibility = if (showMark) View.VISIBLE else View.GONE
        mBinding.ivMarkDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
        // For example, with noWatermark true the mark is hidden and watermarkVisible is false, so
        // saves go out without it.
        watermarkVisible = showMark

        mBinding.ivMarkDelete.singleClick {
            imageData?.let { trackAction("watermark_click") }
            // Logged-in users drop the mark at once; others must pay or watch an ad through
            // removeWatermark.
            if (LoginLogic.isLogin()) {
                watermarkVisible = false
                mBinding.ivMark.visibility = View.GONE
                mBinding.ivMarkDelete.visibility = View.GONE
            } else {
                removeWatermark()
            }
        }
    }

    private fun setupVideoMark() {
        val mBinding = binding ?: return
        val showMark = !AppFunctionSwitch.noWatermark
        val showDelete = !AppFunctionSwitch.noWatermark

        mBinding.ivMarkVideo.visibility = if (showMark) View.VISIBLE else View.GONE
        mBinding.ivMarkVideoDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
        // Same flag as setupMark; only one of the two setups runs for a given result.
        watermarkVisible = showMark

        mBinding.ivMarkVideoDelete.singleClick {
            imageData?.let { trackAction("watermark_click") }
            if (LoginLogic.isLogin()) {
                watermarkVisible = false
                mBinding.ivMarkVideo.visibility = View.GONE
                mBinding.ivMarkVideoDelete.visibility = View.GONE
            } else {
                removeWatermark()
            }
        }
    }

    private fun removeWatermark() {
        // When watermarkReward is enabled, a dialog offers either the purchase page or a reward
        // ad, and both ad outcomes hide the marks. When it is off, the purchase page opens
        // directly.
        val enabled = GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()?.watermarkReward == true
        if (enabled) {
            DialogCloseWatermark.newInstance(
                onCloseWatermark = { saveWithCoins() },
                onWatchAdClick = {
                    initRewardManager()
                    rewardManager?.requestAndShow(
                        onReward = {
                            binding?.let { hideMarks(it) }
                        },
                        onFail = {
                            binding?.let { hideMarks(it) }
                        },
                        event = RewardAdEvent(
                            AdAction.ad_request,
                            AdScene.clear_watermark,
                            adFuncType,
                            template = modelName
                        )
                    )
                }
            ).show(supportFragmentManager, "DialogCloseWatermark")
        } else {
            saveWithCoins()
        }
    }

    private fun saveWithCoins() {
        // Opens the membership page with an event that describes the watermark-removal purchase.
        Member207Activity.start(this, buildBuyVipEvent())
    }

    private fun buildBuyVipEvent(): BuyVipEvent {
        val functionName = when (imageType) {
            1 -> "AI背景"
            3 -> "AI扩图"
            else -> "AI背景"
        }
        // For example, imageType 3 gives "去水印_AI扩图_无", and any type other than 1 or 3 falls back
        // to the background name.
        val behaviour = "去水印_${functionName}_无"
        val event = BuyVipEvent(behaviour, functionName, null, 0, "去水印")
        event.addTime = drawParam?.addTime ?: 0
        event.memberRequestCode = 104
        return event
    }

    /**
     * Hides the image and video marks that setupMark and setupVideoMark show.
     */
    private fun hideMarks(mBinding: ActivityAiClothesResultBinding) {
        // Both image and video marks are hidden because the ad callback does not know which mode
        // is showing.
        watermarkVisible = false
        mBinding.ivMark.visibility = View.GONE
        mBinding.ivMarkDelete.visibility = View.GONE
        mBinding.ivMarkVideo.visibility = View.GONE
        mBinding.ivMarkVideoDelete.visibility = View.GONE
    }

    private fun initRewardManager() {
        // The manager is built only once, with the save scene and the adFuncType and modelName
        // known at that time; each requestAndShow call still passes its own event.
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

    // ==================== 生命周期 ====================

    override fun onResume() {
        super.onResume()
        // Resumes playback when the user returns to the page; onPause pauses it.
        playerUtil.resume()
    }

    override fun onPause() {
        super.onPause()
        playerUtil.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the activity is destroyed.
        playerUtil.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the key that parseArguments reads, so the page rebuilds the same result
        // after recreation.
        outState.putSerializable("extra_param_key", imageData)
        super.onSaveInstanceState(outState)
    }
}
