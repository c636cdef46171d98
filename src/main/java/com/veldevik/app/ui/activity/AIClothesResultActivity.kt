/*
 * Shows an AI try-on result, either a looping video in ExoPlayer or an image that can be compared
 * with its source photo, and handles save, share, redo and watermark removal. parseArguments fills
 * filePath, drawParam and backToWorks. initView picks the video or image setup from the file type
 * and wires the buttons. Save and share both ask for storage permission, go through checkSaveAd
 * (which may show a rewarded ad first), then call viewModel.save; the result returns through
 * observeViewModel to onSaveFinished. showWatermark is shared state: the watermark setup and
 * removal paths write it, and doSave passes it to the ViewModel.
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
import com.veldevik.app.common.AppFunctionSwitch
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.common.ad.MaxRewardManager
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.showTargetDialog
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityAiClothesResultBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.dialog.DialogCloseWatermark
import com.veldevik.app.ui.dialog.DialogShare
import com.veldevik.app.util.ExoPlayerUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.NumberUtil
import com.veldevik.app.util.PermissionUtil
import com.veldevik.app.util.vnn.SaveImageResultViewModel
import com.veldevik.app.view.imageview.DoubleStateImageView
import com.hjq.permissions.permission.PermissionLists
import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AI 试衣结果页面。
 * 主要职责：
 * 1. 展示生成结果图或视频
 * 2. 处理保存、分享、重做、水印去除与广告激励
 */
class AIClothesResultActivity : BaseKotlinVMActivity<SaveImageResultViewModel, ActivityAiClothesResultBinding>() {

    /** 当前试衣输出文件路径 */
    private var filePath: String? = null

    /** 试衣参数信息 */
    private var drawParam: AIDrawParam? = null

    /** 是否返回作品列表页 */
    private var backToWorks = false

    /**
     * Starts true and is sent to viewModel.save on every save. A watermark setup method resets it
     * to the inverse of AppFunctionSwitch.noWatermark, and the removal paths set it to false; it
     * never goes back to true after that.
     */
    private var showWatermark = true
    /**
     * Stays null until ensureRewardManager first needs it, then is reused by both the save ad and
     * the watermark ad.
     */
    private var rewardManager: MaxRewardManager? = null
    /**
     * Lazy, so the ExoPlayerUtil is created on first access. Because onPause, onResume and
     * onDestroy read playerUtil, it is also created for image results.
     */
    private val playerUtilLazy = lazy { ExoPlayerUtil() }
    private val playerUtil: ExoPlayerUtil
        get() = playerUtilLazy.value

    override fun inflateBinding() = ActivityAiClothesResultBinding.inflate(layoutInflater)

    /**
     * These keys match the ones written in onSaveInstanceState, so a restored activity reads back
     * the same path, parameters and flag. drawParam stays null when the bundle has no
     * "extra_data".
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        filePath = getStringParam(bundle, "extra_param_key")
        drawParam = getSerializableParam(bundle, "extra_data") as AIDrawParam?
        backToWorks = getBooleanParam(bundle, backWorksPageKey, false)
        return super.parseArguments(bundle)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        binding?.let { binding ->
            initBinding(binding)
            // 初始化埋点、弹窗与结果展示区域
            reportEvent("save_show")
            showDiyDialog()
            // Remake is offered only when the source photo still exists, because the remake click
            // hands that path to AIClothesActivity.
            binding.tvRemake.visibility = if (FileUtil.isFileExists(drawParam?.originalPath)) View.VISIBLE else View.GONE

            binding.title.backBtn.singleClick { onBackPressed() }
            binding.title.rightIvBtn.let { iv ->
                iv.visibility = View.VISIBLE
                iv.setImageResource(R.mipmap.icon_share_btn)
                binding.title.tvTitle.text = getString(R.string.ai_fitting)

                // When drawParam is null or the output file is missing, neither layout's
                // visibility is changed. The watermark setup also does not run, so showWatermark
                // stays at its initial true.
                if (drawParam != null && FileUtil.isFileExists(filePath)) {
                    when {
                        FileUtil.isVideoFile(filePath) -> setupVideoResult(binding)
                        else -> setupImageResult(binding)
                    }
                }

                // The share icon takes the same permission path as Save but passes isShare = true.
                // The isDestroyed check skips the save if the activity is gone when the permission
                // callback arrives.
                iv.setOnClickListener {
                    PermissionUtil.request(this, PermissionLists.getWriteExternalStoragePermission()) { granted ->
                        if (granted && !isDestroyed) checkSaveAd(true)
                    }
                }
            }

            // Remake opens the try-on editor again with the original photo path and finishes this
            // page, so Back does not return to this result.
            binding.tvRemake.singleClick {
                reportEvent("remake_click")
                val path = drawParam?.originalPath
                LoginLogic.startActivity(this, AIClothesActivity::class.java, Bundle().apply {
                    putString("extra_param_key", path)
                }, true)
                finish()
            }

            binding.tvSave.singleClick {
                PermissionUtil.request(this, PermissionLists.getWriteExternalStoragePermission()) { granted ->
                    if (granted && !isDestroyed) checkSaveAd(false)
                }
            }
        }
    }

    /**
     * Each emitted save result carries its own isShare flag, so one observer handles both the save
     * flow and the share flow.
     */
    override fun observeViewModel() {
        viewModel.saveResult.observe(this) { result ->
            onSaveFinished(result.outputPath, result.isShare)
        }
    }

    /** 释放播放器。 */
    override fun onDestroy() {
        super.onDestroy()
        // The player is released after super.onDestroy; after that, playerUtil must not be used
        // again.
        playerUtil.release()
    }

    override fun onPause() {
        super.onPause()
        playerUtil.pause()
    }

    override fun onResume() {
        super.onResume()
        playerUtil.resume()
    }

    /** 保存完成后，根据动作走分享或提示流程。 */
    private fun onSaveFinished(path: String, isShare: Boolean) {
        // The share branch opens the share dialog and does not call hideLoading; only the plain
        // save branch hides loading and shows the toast.
        if (isShare) {
            DialogShare.newInstance(path).show(supportFragmentManager, "DialogShare")
        } else {
            hideLoading()
            showToast(getString(R.string.saved_successfully))
        }
    }

    /** 执行结果保存，是否带水印由当前状态决定。 */
    private fun doSave(isShare: Boolean) {
        // A missing output file gives a toast, and nothing is sent to the ViewModel.
        if (FileUtil.isFileExists(filePath)) {
            viewModel.save(isShare, showWatermark, filePath)
        } else {
            showToast(getString(R.string.file_no_exit))
        }
    }

    /** 上报 AI 试衣结果页相关埋点。 */
    private fun reportEvent(action: String) {
        // Every event is tagged with the same garment id, add time, category and request id from
        // drawParam; each of these is null when drawParam is null.
        val id = drawParam?.clothesId
        val addTime = drawParam?.addTime
        TDAnalyticsAction.trackSave(
            action,
            null,
            "AI试衣",
            id,
            addTime,
            drawParam?.classifyName,
            drawParam?.requestId
        )
    }

    /** 结果页延迟 1 秒展示 diy 弹窗。 */
    private fun showDiyDialog() = lifecycleScope.launch {
        // The one-second wait runs in lifecycleScope, so if the activity is destroyed first, the
        // coroutine is cancelled and the dialog never appears.
        delay(1000)
        showTargetDialog(TargetType.TARGET_AI_CLOTHES, {
            reportEvent("pop_click")
        }, {
            reportEvent("pop_close")
        })
    }

    /** 图片结果：展示结果预览与原图对比区域。 */
    private fun setupImageResult(binding: ActivityAiClothesResultBinding) {
        binding.videoContentLayout.visibility = View.GONE
        binding.imageContentLayout.visibility = View.VISIBLE
        binding.ivChange.visibility = if (FileUtil.isFileExists(drawParam?.originalPath)) View.VISIBLE else View.GONE

        // Posting queues the bitmap loading until after initView returns, once the view is
        // attached. Mode RESULT makes the generated image the first one shown.
        binding.ivDoubleState.post {
            binding.ivDoubleState.setResultImage(ImageUtils.getBitmap(filePath))
            binding.ivDoubleState.setOriginalImage(ImageUtils.getBitmap(drawParam?.originalPath))
            binding.ivDoubleState.switchMode(DoubleStateImageView.DisplayMode.RESULT)
        }
        setupImageWatermark()
        // This is press-and-hold comparison. DOWN toggles from RESULT to the original, and UP or
        // CANCEL toggles back. DOWN must return true, or the view would not receive the matching
        // UP and the image would stay on the original.
        binding.ivChange.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.ivDoubleState.toggleMode()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.ivDoubleState.toggleMode()
                    true
                }
                else -> false
            }
        }
    }

    /** 视频结果：接入 ExoPlayer 并同步播放状态。 */
    private fun setupVideoResult(binding: ActivityAiClothesResultBinding) {
        binding.videoContentLayout.visibility = View.VISIBLE
        binding.imageContentLayout.visibility = View.GONE

        // The listener keeps the play icon in step with the player: hidden while playWhenReady is
        // true, shown otherwise.
        playerUtil.init(this, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        playerUtil.player?.let { player ->
                            if (player.playWhenReady) {
                                Logger.d("开始播放")
                                binding.ivPlay.visibility = View.GONE
                            } else {
                                binding.ivPlay.visibility = View.VISIBLE
                                Logger.d("停止播放")
                            }
                        }
                    }

                    Player.STATE_BUFFERING -> {
                        Logger.d("缓冲中")
                    }

                    Player.STATE_ENDED -> {
                        // On reaching the end, playback seeks back to 0. Whether it plays again
                        // depends on the player's current playWhenReady.
                        playerUtil.seekTo(0)
                    }

                    Player.STATE_IDLE -> {
                        Logger.d("播放完了释放,或者加载失败")
                    }
                }
            }

            // The icon state comes from the player's own playWhenReady, not from the callback
            // parameter.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                playerUtil.player?.let { player ->
                    if (player.playWhenReady) {
                        binding.ivPlay.visibility = View.GONE
                    } else {
                        binding.ivPlay.visibility = View.VISIBLE
                    }
                }
            }
        })
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        playerUtil.play(binding.playerView, filePath)
        // Tapping the video area pauses or resumes it, and the listener above then updates the
        // play icon.
        binding.videoContentLayout.setOnClickListener {
            if (playerUtil.isPlaying()) playerUtil.pause() else playerUtil.resume()
        }
        binding.playerView.setRoundCorner(20)
        setupVideoWatermark()
    }

    /** 检查当前用户是否需要先看广告再触发保存。 */
    private fun checkSaveAd(isShare: Boolean) {
        // The click is reported before the ad decision, so it is counted even when no ad is shown.
        reportEvent(if (isShare) "share_click" else "save_click")
        TDAnalyticsAction.trackAdEvent(TemplateAdEvent(
            AdAction.save,
            AdFuncType.ai_fitting,
            drawParam?.clothesId
        ))
        // Logged-in users save at once. So do all users when the config is missing or saveReward
        // is not exactly true, because a null config makes the comparison false.
        if (LoginLogic.isLogin() || GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()?.saveReward != true) {
            doSave(isShare)
            return
        }
        ensureRewardManager()
        // Both callbacks call doSave, so the save goes ahead whichever callback the reward manager
        // invokes.
        rewardManager?.requestAndShow(
            { doSave(isShare) },
            { doSave(isShare) },
            RewardAdEvent(AdAction.ad_request, AdScene.save, AdFuncType.ai_fitting, template = drawParam?.clothesId)
        )
    }

    /** 生成去水印购买事件参数。 */
    private fun buildBuyVipEvent(): BuyVipEvent {
        // For example, reportName "A" and styleId "7" give the label "去水印_AI试衣_A-7". A null field
        // appears as the text "null", and addTime falls back to 0.
        return BuyVipEvent(
            "去水印_AI试衣_${drawParam?.reportName}-${drawParam?.styleId}",
            "AI试衣",
            drawParam?.reportName.toString(),
            NumberUtil.parseInt(drawParam?.styleId),
            "去水印"
        ).apply {
            setAddTime(drawParam?.addTime ?: 0)
            setMemberRequestCode(104)
        }
    }

    /** 点击去水印：按配置弹出去水印弹窗，否则直接走金币去水印。 */
    private fun onWatermarkRemoveRequest() {
        // With watermarkReward exactly true, the user chooses between the gold path and a rewarded
        // ad; in any other case the gold path opens directly.
        if (GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()?.watermarkReward == true) {
            DialogCloseWatermark.newInstance({ removeWatermarkByGold() }, { onWatermarkAdReward() }).show(supportFragmentManager, "DialogCloseWatermark")
        } else {
            removeWatermarkByGold()
        }
    }

    /** 展示去水印激励广告，结束后隐藏水印。 */
    private fun onWatermarkAdReward() {
        // Both callbacks hide the watermark, so the watermark is cleared whichever callback the
        // reward manager invokes.
        ensureRewardManager()
        rewardManager?.requestAndShow(
            { binding?.let { hideWatermark(it) } },
            { binding?.let { hideWatermark(it) } },
            RewardAdEvent(AdAction.ad_request, AdScene.clear_watermark, AdFuncType.ai_fitting, template = "${drawParam?.reportName}_${drawParam?.styleId}")
        )
    }

    /** 初始化图片结果页的水印配置与关闭事件。 */
    private fun setupImageWatermark() {
        // Logged-in users remove the watermark at once, while others go through
        // onWatermarkRemoveRequest. Both the visibility and showWatermark follow
        // AppFunctionSwitch.noWatermark, so the saved file matches what is on screen.
        binding?.let { binding ->
            binding.ivMark.visibility = if (AppFunctionSwitch.noWatermark) View.GONE else View.VISIBLE
            binding.ivMarkDelete.visibility = if (AppFunctionSwitch.noWatermark) View.GONE else View.VISIBLE
            showWatermark = !AppFunctionSwitch.noWatermark
            binding.ivMarkDelete.singleClick {
                reportEvent("watermark_click")
                if (LoginLogic.isLogin()) {
                    showWatermark = false
                    binding.ivMark.visibility = View.GONE
                    binding.ivMarkDelete.visibility = View.GONE
                } else {
                    onWatermarkRemoveRequest()
                }
            }
        }
    }

    /** 初始化视频结果页的水印配置与关闭事件。 */
    private fun setupVideoWatermark() {
        // This mirrors setupImageWatermark but uses the video overlay views.
        binding?.let { binding ->
            binding.ivMarkVideo.visibility = if (AppFunctionSwitch.noWatermark) View.GONE else View.VISIBLE
            binding.ivMarkVideoDelete.visibility = if (AppFunctionSwitch.noWatermark) View.GONE else View.VISIBLE
            showWatermark = !AppFunctionSwitch.noWatermark
            binding.ivMarkVideoDelete.singleClick {
                reportEvent("watermark_click")
                if (LoginLogic.isLogin()) {
                    showWatermark = false
                    binding.ivMarkVideo.visibility = View.GONE
                    binding.ivMarkVideoDelete.visibility = View.GONE
                } else {
                    onWatermarkRemoveRequest()
                }
            }
        }
    }

    /** 确保激励广告管理器已经初始化。 */
    private fun ensureRewardManager() {
        // The manager is built once, with a template string taken from drawParam at that moment;
        // later calls reuse it, and each requestAndShow passes its own event.
        if (rewardManager == null) {
            rewardManager = MaxRewardManager(
                this,
                RewardAdEvent(AdAction.ad_request, AdScene.save, AdFuncType.ai_fitting, template = "${drawParam?.reportName}_${drawParam?.styleId}")
            )
        }
    }

    /** 金币去水印流程。 */
    private fun removeWatermarkByGold() {
        // This only opens the purchase screen. The watermark views and showWatermark are left
        // unchanged here.
        Member207Activity.start(this, buildBuyVipEvent())
    }

    /** 隐藏图片与视频结果的水印视图，保存时不再带水印。 */
    private fun hideWatermark(binding: ActivityAiClothesResultBinding) {
        // Both the image and video overlays are hidden, whichever layout is showing, so one path
        // serves both result types.
        showWatermark = false
        binding.ivMark.visibility = View.GONE
        binding.ivMarkDelete.visibility = View.GONE
        binding.ivMarkVideo.visibility = View.GONE
        binding.ivMarkVideoDelete.visibility = View.GONE
    }

    /**
     * State is written under the same keys that parseArguments reads, and before
     * super.onSaveInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putSerializable("extra_data", drawParam)
            putString("extra_param_key", filePath)
            putBoolean(backWorksPageKey, backToWorks)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * This key is shared by parseArguments and onSaveInstanceState. Callers can use it to ask
         * this page to return to the works list.
         */
        const val backWorksPageKey = "EXTRA_BACK_WORKS_PAGE"
    }
}
