/*
 * Shows one finished AI result (face swap, image-to-video, photo dancing or drawing task) as a
 * playable timeline, and lets the user save it to the album or share it, with rewarded ads in
 * front for non-VIP users. The work bean read in parseArguments drives everything. bindWorkData
 * derives the title, ad function type, material key and result path from the bean's concrete type,
 * builds an NvsTimeline from that file, and attaches a VideoResultFragment that plays the timeline
 * and reports watermark changes back. Save and share both pass through a storage permission
 * request, an optional reward ad and a file check before saveVideo runs. saveVideo either grabs
 * one frame as a PNG or compiles the timeline with the current watermark. onDestroy clears the
 * streaming context's callbacks and removes the timeline.
 */
package com.veldevik.app.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.RewardAdEvent
import com.veldevik.app.bean.event.TemplateAdEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.common.ad.MaxRewardManager
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.showTargetDialog
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivitySingleVideoResultBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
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

class SingleVideoResultActivity : BaseKotlinVMActivity<SingleVideoResultViewModel, ActivitySingleVideoResultBinding>() {
    /**
     * Obtained through getInstance rather than created here, so this activity only registers
     * callbacks on it and clears them again in releaseStreamingContext.
     */
    private val streamingContext: NvsStreamingContext = NvsStreamingContext.getInstance()
    private var resultFragment: VideoResultFragment? = null
    private val gson = Gson()

    /**
     * Restored from the intent or the saved state in parseArguments. Its concrete subtype selects
     * every branch below, and a type that bindWorkData does not match ends the activity.
     */
    private var workBean: CommonWorkBean? = null

    /**
     * Built once from the result file. The fragment reads it for playback, saveVideo reads it for
     * export, and releaseStreamingContext removes it.
     */
    private var timeline: NvsTimeline? = null
    private var videoResolution: NvsVideoResolution? = null
    /**
     * Set as a side effect of the path selection in bindWorkData; it stays null for bean types
     * with no branch there.
     */
    private var resultPath: String? = null
    private var rewardManager: MaxRewardManager? = null
    /**
     * Template identifier attached to ad events, usually name and id joined by an underscore, so a
     * material A with id 7 gives A_7. It stays null for custom face swaps and custom videos.
     */
    private var materialKey: String? = null
    /**
     * Last watermark the fragment reported. It is passed to compileVideo, so the exported video
     * carries the watermark state the player showed.
     */
    private var waterMarkData: WaterMarkData? = null
    /**
     * Stays default_ when neither the bean type nor its videoType matches a case in bindWorkData.
     */
    private var adFuncType: AdFuncType = AdFuncType.default_
    private val shareViewModel: VideoResultShareViewModel by viewModels()

    companion object {
        private const val TAG = "SingleVideoResultActivity"
        private const val DELAY_MS = 50L
        private const val FILE_PREFIX = "veldevik_"
        private const val VIDEO_SUFFIX = ".mp4"
        private const val IMAGE_SUFFIX = ".png"
    }

    override fun inflateBinding(): ActivitySingleVideoResultBinding = ActivitySingleVideoResultBinding.inflate(layoutInflater)

    override fun parseArguments(savedInstanceState: Bundle?): Boolean {
        // Returns whether a CommonWorkBean was found under the same key that onSaveInstanceState
        // writes, so a recreated activity reads back its own saved copy.
        workBean = getSerializableParam(savedInstanceState, "extra_param_key") as CommonWorkBean?
        return workBean != null
    }

    override fun initView() {
        super.initView()
        // Work data is bound before the click listeners, so adFuncType and materialKey are already
        // set when a click can start an ad request.
        binding?.let { binding ->
            initBinding(binding)
            bindWorkData(binding)
            bindClickListeners(binding)
        }
    }

    override fun observeViewModel() = Unit

    private fun bindWorkData(binding: ActivitySingleVideoResultBinding) {
        workBean?.let { work ->
            val path = when (work) {
                is AIFaceSwapTask -> {
                    // For template swaps (swapType 0), the title is the material name and the key
                    // combines material name and id. Any other swapType uses the custom title
                    // string, the DIY ad type and a null key.
                    val faceInfo = work.getAIFaceInfo(gson)
                    binding.title.tvTitle.text = when (work.swapType) {
                        0 -> faceInfo?.materialRealName
                        else -> getString(R.string.custom_face_swap)
                    }
                    adFuncType = when (work.swapType) {
                        0 ->{
                            AdFuncType.template_face_swap
                        }
                        else ->{
                            AdFuncType.diy_face_swap
                        }
                    }
                    materialKey = if (work.swapType == 0) "${faceInfo?.materialName}_${faceInfo?.materialId}" else null
                    // Face swap results start with the watermark hidden through the shared view
                    // model.
                    shareViewModel.setShowWatermark(false)
                    work.resultLocalPath
                }
                is AIVideoTask -> {
                    val videoData = work.getAiVideoData(gson)
                    binding.title.tvTitle.text = videoData?.materialRealName
                    // Only videoType 0 and 1 are handled. Any other value leaves adFuncType at
                    // default_ and materialKey at null.
                    when (work.videoType) {
                        0 ->  {
                            adFuncType = AdFuncType.ai_video
                            materialKey = "${videoData?.materialName}_${videoData?.materialId}" }
                        1 -> {
                            adFuncType = AdFuncType.custom_video
                            materialKey = null }
                    }
                    work.resultLocalPath
                }
                is AIDancingTask -> {
                    // Dancing tasks keep their output in resultPath, while face swap and video
                    // tasks use resultLocalPath.
                    val extra = work.extraDataObj
                    binding.title.tvTitle.text = extra?.templateRealName
                    adFuncType = AdFuncType.photo_dace
                    materialKey = "${extra?.templateName}_${extra?.templateId}"
                    work.resultPath
                }
                is AIDrawData -> {
                    // Drawing tasks report only the model name as their key, without an id.
                    val param = work.getAIDrawParam(gson)
                    adFuncType = AdFuncType.magic_fillter
                    materialKey = param?.modelName
                    binding.title.tvTitle.text = work.styleName
                    work.localPath
                }
                else -> null
            }.also { resultPath = it } ?: return@let finish()

            // The result of the when above is copied into resultPath. When it is null, the let
            // block returns through finish(), so nothing below runs without a path.
            try {
                // An invalid media file or a thrown exception leaves the timeline null and adds no
                // fragment; a later save then only hides its loading indicator.
                val mediaInfo = MediaInforUtil(path)
                if (mediaInfo.isValid()) {
                    val resolution = computeResolution(mediaInfo)
                    // The clip is trimmed to the duration that MediaInforUtil reports. The dialog
                    // and the save_show event happen only when timeline creation succeeds.
                    createTimeline(path, mediaInfo.getDuration())?.let {
                        timeline = it
                        addVideoFragment(binding, R.id.fragment_container, resolution)
                        showDiyDialogDelayed(work)
                        trackEvent("save_show", work)
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Error initializing video data", e)
            }
        }
    }

    private fun bindClickListeners(binding: ActivitySingleVideoResultBinding) {
        with(binding.title) {
            rightIvBtn.isVisible = true
            rightIvBtn.setImageResource(R.mipmap.icon_share_btn)
            backBtn.singleClick { onBackPressed() }
            // The share icon runs the same permission, ad and save pipeline as the save button,
            // with isShare set to true.
            rightIvBtn.singleClick { onSaveClicked(true) }
        }
        binding.saveBtn.singleClick { onSaveClicked(false) }
    }

    private fun addVideoFragment(
        binding: ActivitySingleVideoResultBinding,
        containerId: Int,
        resolution: Pair<Int, Int>
    ) {
        // After recreation the fragment manager already holds the tagged fragment, so it is
        // reconnected instead of being added a second time.
        val existing = supportFragmentManager
            .findFragmentByTag("VideoResultFragment") as? VideoResultFragment
        if (existing != null) {
            resultFragment = existing.apply { connect(this) }
        } else {
            // Posting to clVideo defers the add until after layout, so the saveBtn.top and
            // toolbar.bottom values read in addFragmentNow are measured positions rather than
            // zero.
            binding.clVideo.post { addFragmentNow(resolution, binding, containerId) }
        }
    }

    /** Hands the result fragment, new or restored, the timeline and the watermark callbacks. */
    private fun connect(fragment: VideoResultFragment) {
        // Relies on timeline already being assigned; bindWorkData sets it before calling
        // addVideoFragment, otherwise the fragment would receive null.
        fragment.setTimeline(timeline)
        fragment.setOnWatermarkHandleListener(object : VideoResultFragment.OnWatermarkHandleListener {
            override fun onWatermarkChanged(data: WaterMarkData?) {
                // Stored here so that saveVideo compiles with the watermark the user last saw.
                waterMarkData = data
            }
            override fun onWatermarkClick() {
                onWatermarkHandle()
            }

        })
    }

    private fun addFragmentNow(pair: Pair<Int, Int>, binding: ActivitySingleVideoResultBinding, containerId: Int){
        // The posted runnable can run after the activity is destroyed, and this guard stops a
        // fragment transaction on a dead activity.
        if (isDestroyed) return

        val fragment =  VideoResultFragment.newInstance().apply {
            connect(this)
            arguments = Bundle().apply {
                // Passes the rotation-corrected source size and the two measured layout edges to
                // the fragment as arguments.
                putInt("origin_video_width", pair.first)
                putInt("origin_video_height", pair.second)
                putInt("save_btn_top", binding.saveBtn.top)
                putInt("toolbar_bottom", binding.title.toolbar.bottom)
            }
        }.also { resultFragment = it }

        supportFragmentManager.beginTransaction().apply {
            add(containerId, fragment, "VideoResultFragment")
            show(fragment)
            // commitAllowingStateLoss lets the add go through even when it runs after
            // onSaveInstanceState, where commit would throw.
            commitAllowingStateLoss()
        }
    }

    private fun computeResolution(mediaInfo: MediaInforUtil): Pair<Int, Int> {
        // When getRotation returns 1 or 3, width and height are swapped: a 1920x1080 stream with
        // rotation 1 yields 1080 to 1920. That pair feeds both the edit resolution and the
        // fragment arguments.
        val (w, h) = when (mediaInfo.getRotation()) {
            1, 3 -> mediaInfo.getVideoSize().height to mediaInfo.getVideoSize().width
            else -> mediaInfo.getVideoSize().width to mediaInfo.getVideoSize().height
        }
        // Side effect that createTimeline depends on, because it reads videoResolution;
        // computeResolution must run first.
        videoResolution = TimelineUtil.buildEditResolution(w, h)
        return w to h
    }

    private fun createTimeline(path: String, end: Long): NvsTimeline? {
        // Returns null only when no timeline can be built. A failed track or clip append is
        // skipped by the safe calls, and the timeline is still returned.
        val tl = TimelineUtil.createTimelineFromResolution(videoResolution) ?: return null
        tl.appendVideoTrack()?.appendClip(path)?.changeTrimOutPoint(end, true)
        return tl
    }

    private fun showDiyDialogDelayed(workBean: CommonWorkBean) {
        lifecycleScope.launch {
            // The one-second delay runs in lifecycleScope, so the dialog is cancelled if the
            // activity is destroyed first.
            delay(1000)
            // Bean types without their own branch fall back to TARGET_DYNAMIC_PHOTO.
            val targetType = when (workBean) {
                is AIDancingTask -> TargetType.TARGET_AI_DANCING
                is AIFaceSwapTask -> {
                    when (workBean.swapType) {
                        0 -> TargetType.TARGET_AI_FACE_SWAP
                        else -> TargetType.TARGET_AI_FACE_CUSTOM_SWAP
                    }
                }
                is AIVideoTask -> TargetType.TARGET_AI_VIDEO
                is AIDrawData -> TargetType.TARGET_AI_FILTER
                else -> TargetType.TARGET_DYNAMIC_PHOTO
            }
            showTargetDialog(
                targetType,
                { trackEvent("pop_click", workBean) },
                { trackEvent("pop_close", workBean) }
            )
        }
    }

    private fun onSaveClicked(isShare: Boolean) {
        // Calls within 200 ms of the previous one are dropped, on top of the singleClick guard on
        // the buttons.
        if (Utils.isRepeatedClickWithInterval(200)) return
        PermissionUtil.request(this, { isGranted ->
            onPermissionResult(isShare, isGranted)
        }, PermissionLists.getWriteExternalStoragePermission())
        // The preserve event is uploaded as soon as the permission request starts, whether or not
        // permission is later granted.
        viewModel.uploadEvent(workBean, "preserve")
    }

    private fun onPermissionResult(isShare: Boolean, isGranted: Boolean) {
        // The permission result can arrive after the activity is gone, and nothing is saved then;
        // a denial is ignored without a message.
        if (isGranted && !isDestroyed) saveOrShare(isShare)
    }

    private fun saveOrShare(isShare: Boolean) {
        trackEvent( if (isShare) "share_click" else "save_click",workBean)
        // VIP users, and users whose config lacks the saveReward flag, go straight to
        // checkFileAndSave; everyone else sees a reward ad first.
        if (!LoginLogic.isVip()) {
            val rewardOpen = GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()?.saveReward == true
            if (rewardOpen) {
                initRewardManager()
                // Both onReward and onFail lead to checkFileAndSave, so a failed or unavailable ad
                // does not block saving.
                rewardManager?.requestAndShow(
                    onReward = { checkFileAndSave(isShare) },
                    onFail = { checkFileAndSave(isShare) },
                    event = RewardAdEvent(
                        action = AdAction.ad_request,
                        scene = AdScene.save,
                        function = adFuncType,
                        template = materialKey)
                )
            } else {
                checkFileAndSave(isShare)
            }
        } else {
            checkFileAndSave(isShare)
        }
    }

    private fun checkFileAndSave(isShare: Boolean){
        // Each branch checks the path field its bean type stores the result in. A bean of any
        // other type does nothing and shows no message.
        when (val workBean = this.workBean) {
            is AIVideoTask -> if (FileUtil.isFileExists(workBean.resultLocalPath)) saveVideo(isShare)
            else showToast(getString(R.string.file_no_exit))
            is AIDancingTask -> if (FileUtil.isFileExists(workBean.resultPath)) saveVideo(isShare)
            else showToast(getString(R.string.file_no_exit))
            is AIFaceSwapTask -> if (FileUtil.isFileExists(workBean.resultLocalPath)) saveVideo(isShare)
            else showToast(getString(R.string.file_no_exit))
            is AIDrawData -> if (FileUtil.isFileExists(workBean.localPath)) saveVideo(isShare)
            else showToast(getString(R.string.file_no_exit))
        }
    }

    private fun initRewardManager() {
        // The manager is created once, with the adFuncType and materialKey current at that moment.
        // Each requestAndShow call still passes its own event carrying the save or watermark
        // scene.
        if (rewardManager == null) {
            rewardManager = MaxRewardManager(this,
                RewardAdEvent(
                action = AdAction.ad_request,
                scene = AdScene.save,
                function = adFuncType,
                template = materialKey)
            )
        }
    }

    private fun onWatermarkHandle() {
        trackEvent("watermark_click",workBean)
        // VIP users have the watermark hidden directly; others are sent to the membership page or
        // to the remove-watermark dialog.
        if (LoginLogic.isVip()) {
            shareViewModel.setShowWatermark(false)
        } else {
            requestRemoveWatermark()
        }
    }

    private fun onWatermarkRewardEarned() {
        // The isAdded check skips removal when the fragment was detached while the ad was showing.
        if (resultFragment != null && resultFragment?.isAdded == true) {
            resultFragment?.removeWatermark()
        }
    }

    private fun onWatermarkRewardSkipped() {
        if (resultFragment != null && resultFragment?.isAdded == true) {
            resultFragment?.removeWatermark()
        }
    }

    private fun saveVideo(isShare: Boolean) {
        val loadingMsg = getString(R.string.common_saving)
        // Every exit path below ends in hideLoading, including a null timeline through the elvis
        // operator at the end.
        showLoading(loadingMsg)
        timeline?.let { tl ->
            val videoType = tl.getVideoTrackByIndex(0).getClipByIndex(0).videoType
            if (videoType == 1) {
                // Image clips are saved as a single grabbed frame instead of a compiled video
                lifecycleScope.launch {
                    try {
                        val now = System.currentTimeMillis()
                        val savePath = withContext(Dispatchers.IO) {
                            // Runs on the IO dispatcher: the frame at time 0 is grabbed and saved
                            // as a quality-100 PNG. A null bitmap or a null save path leads to the
                            // failure toast.
                            grabBitmap(tl, 0)?.let { bmp ->
                                FileUtil.saveBitmapToAlbum(this@SingleVideoResultActivity, bmp, Bitmap.CompressFormat.PNG, 100 )
                            }
                        }
                        // Keep the loading indicator visible for at least 500 ms
                        val elapsed = System.currentTimeMillis() - now
                        // For example, if saving took 120 ms, this waits another 380 ms.
                        if (elapsed < 500L) delay(500L - elapsed)

                        savePath?.let {
                            // The media scan runs before the success toast or share dialog, so the
                            // new file is registered by then.
                            SystemUtil.scanFile(it)
                            showSaveResult(it, isShare)
                            hideLoading()
                        } ?: run {
                            showToast(getString(R.string.save_album_fail))
                            hideLoading()
                        }
                    } catch (e: Exception) {
                        // On an exception, the failure toast appears only after a full second.
                        delay(1000)
                        showToast(getString(R.string.save_album_fail))
                        hideLoading()
                    }
                }
            } else {
                // The output goes to the temp dir as veldevik_<millis>.mp4 and is moved to the album
                // once compiling finishes.
                val videoPath = "${FileUtil.getTempDir()}${File.separator}$FILE_PREFIX${System.currentTimeMillis()}$VIDEO_SUFFIX"
                // The callback is registered before compileVideo starts, so no progress or
                // completion event is missed.
                listenCompile(videoPath, isShare)
                // Compiles the whole timeline, from 0 to its duration, with the watermark last
                // reported by the fragment.
                viewModel.compileVideo(tl, videoPath, 0, tl.duration, waterMarkData)
            }
        }  ?: hideLoading()
    }

    private fun listenCompile(outputPath: String, isShare: Boolean) {
        streamingContext.setCompileCallback(object : NvsStreamingContext.CompileCallback {
            override fun onCompileFinished(timeline: NvsTimeline) {
                // The callback is cleared first, so a later compile does not reuse this listener
                // with its captured output path and isShare value.
                streamingContext.setCompileCallback(null)
                Logger.wtf("onCompileFinished: $outputPath")
                // The temporary file is deleted only after the copy to the album succeeds.
                FileUtil.saveVideoToAlbum(this@SingleVideoResultActivity, outputPath)?.let { savePath ->
                    Logger.wtf("onCompileFinished: $savePath")
                    SystemUtil.scanFile(savePath)
                    hideLoading()
                    showSaveResult(savePath, isShare)
                    FileUtil.deleteFile(outputPath)
                } ?: run {
                    showToast(getString(R.string.save_album_fail))
                    hideLoading()
                }
            }

            override fun onCompileFailed(timeline: NvsTimeline) {
                hideLoading()
                showToast(getString(R.string.save_album_fail))
            }

            override fun onCompileProgress(timeline: NvsTimeline, progress: Int) {
                // Each progress value goes straight to the loading indicator.
                updateProgress(progress)
            }
        })
    }

    private fun showSaveResult(path: String, isShare: Boolean) {
        if (isShare) {
            // When sharing, the loading indicator is hidden by the caller. The compile path hides
            // it before this call, and the frame path hides it right after.
            DialogShare.newInstance(path).show(supportFragmentManager, "DialogShare")
        } else {
            hideLoading()
            showToast(getString(R.string.saved_successfully))
        }
    }

    private fun recordSaveGold() {
        // Opens the membership page with a watermark-removal event that describes the current
        // work.
        Member207Activity.start(this, buildSaveGoldEvent())
    }

    private fun requestRemoveWatermark(){
        // With the watermarkReward flag off, non-VIP users go straight to the membership page.
        // With it on, a dialog offers membership through the first callback or a reward ad through
        // the second.
        val rewardOpen = GlobalInterstitialAdManager.getInstance(App.instance)?.getConfig()?.watermarkReward == true
        if (rewardOpen) {
            DialogCloseWatermark.newInstance(
                { recordSaveGold() },
                { showWatermarkRewardAd() }
            ).show(supportFragmentManager, "DialogCloseWatermark")
        } else {
            recordSaveGold()
        }
    }

    private fun buildSaveGoldEvent() : BuyVipEvent{
        // A missing bean, or a type without a branch (including AIFaceSwapTask), yields an event
        // that carries only the fixed label.
        val work = workBean   ?: return BuyVipEvent("去水印")
        return when (work) {
                is AIVideoTask -> {
                    val videoData = work.getAiVideoData(gson)
                    val videoType = work.videoType

                    if (videoType == 0) {
                        // Each branch builds the label as prefix_category_name-id and also passes
                        // the name, numeric id and action separately. A null id becomes 0, addTime
                        // defaults to 0, and every branch sets memberRequestCode to 104.
                        BuyVipEvent("去水印_图生视频_${videoData?.materialName}-${videoData?.materialId}","图生视频","${videoData?.materialName}",videoData?.materialId?:0,"去水印").apply {
                            addTime = videoData?.addTime?:0
                            memberRequestCode = 104
                        }
                    }else{
                        BuyVipEvent("去水印_自定义视频_${videoData?.materialName}-${videoData?.materialId}","自定义视频","${videoData?.materialName}",videoData?.materialId?:0,"去水印").apply {
                            addTime = videoData?.addTime?:0
                            memberRequestCode = 104
                        }
                    }
                }
                is AIDancingTask -> {
                    val extra = work.extraDataObj
                    BuyVipEvent("去水印_照片跳舞_${extra?.templateName}-${extra?.templateId}","照片跳舞","${extra?.templateName}",extra?.templateId?:0,"去水印").apply {
                        addTime = extra?.addTime?:0
                        memberRequestCode = 104
                    }
                }

                is AIDrawData ->{
                    val drawParam  = work.getAIDrawParam(gson)
                    // styleId goes through NumberUtil.parseInt here, instead of the null-to-0
                    // default used in the other branches.
                    BuyVipEvent("去水印_魔法滤镜_${drawParam?.reportName}-${drawParam?.styleId}","魔法滤镜","${drawParam?.reportName}",NumberUtil.parseInt(drawParam?.styleId),"去水印").apply {
                        addTime = drawParam?.addTime?:0
                        memberRequestCode = 104
                    }
                }
                else -> BuyVipEvent("去水印")
            }

    }

    private fun buildSaveOrShareEvent(isShare: Boolean) : BuyVipEvent{
        // Same structure as buildSaveGoldEvent, except the share or save label serves as both the
        // prefix and the last argument.
        val action = if (isShare) "分享" else "保存"
        val work = workBean   ?: return BuyVipEvent(action)
        return when (work) {
                is AIVideoTask -> {
                    val videoData = work.getAiVideoData(gson)
                    val videoType = work.videoType

                    if (videoType == 0) {
                        BuyVipEvent("${action}_图生视频_${videoData?.materialName}-${videoData?.materialId}","图生视频","${videoData?.materialName}",videoData?.materialId?:0,action).apply {
                            addTime = videoData?.addTime?:0
                            memberRequestCode = 104
                        }
                    }else{
                        BuyVipEvent("${action}_自定义视频_${videoData?.materialName}-${videoData?.materialId}","自定义视频","${videoData?.materialName}",videoData?.materialId?:0,action).apply {
                            addTime = videoData?.addTime?:0
                            memberRequestCode = 104
                        }
                    }
                }
                is AIDancingTask -> {
                    val extra = work.extraDataObj
                    BuyVipEvent("${action}_照片跳舞_${extra?.templateName}-${extra?.templateId}","照片跳舞","${extra?.templateName}",extra?.templateId?:0,action).apply {
                        addTime = extra?.addTime?:0
                        memberRequestCode = 104
                    }
                }

                is AIDrawData ->{
                    val drawParam  = work.getAIDrawParam(gson)
                    BuyVipEvent("${action}_魔法滤镜_${drawParam?.reportName}-${drawParam?.styleId}","魔法滤镜","${drawParam?.reportName}",NumberUtil.parseInt(drawParam?.styleId),action).apply {
                        addTime = drawParam?.addTime?:0
                        memberRequestCode = 104
                    }
                }
                else -> BuyVipEvent(action)
            }

    }

    private fun showWatermarkRewardAd() {
        // Reuses the manager created for saving if one exists; the event passed here sets the
        // clear_watermark scene.
        initRewardManager()
        rewardManager?.requestAndShow(
            onReward = { onWatermarkRewardEarned() },
            onFail = { onWatermarkRewardSkipped() },
            event = RewardAdEvent(
                action = AdAction.ad_request,
                scene = AdScene.clear_watermark,
                function = adFuncType,
                template = materialKey)
        )
    }

    private fun grabBitmap(timeline: NvsTimeline, timeUs: Long): Bitmap? =
        streamingContext.grabImageFromTimeline(timeline, timeUs, NvsRational(1, 1))

    private fun releaseStreamingContext() {
        // Clearing all three callbacks drops the engine's references to listeners that capture
        // this activity.
        streamingContext.apply {
            setCompileCallback(null)
            setPlaybackCallback(null)
            setStreamingEngineCallback(null)
        }
        // The timeline is removed through TimelineUtil and the field is nulled, so any later code
        // in this instance sees no timeline.
        TimelineUtil.removeTimeline(timeline)
        timeline = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the reference cleared, the watermark reward handlers find no fragment and do
        // nothing.
        resultFragment = null
        releaseStreamingContext()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bean is written before super so it is in the bundle that parseArguments reads back on
        // recreation.
        workBean?.also { outState.putSerializable("extra_param_key", it) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Picks a fixed label from the bean type and, for videos, from videoType 0 versus any other
     * value; unmatched types get the plain label.
     */
    private fun getWatermarkFileName() = when (val work = workBean) {
        is AIVideoTask -> {
            when (work.videoType) {
                0 -> "图生视频_去水印"
                else -> "自定义视频_去水印"
            }
        }
        is AIDrawData -> "魔法滤镜_去水印"
        is AIDancingTask -> "照片跳舞_去水印"
        else -> "去水印"
    }

    private fun getSaveEventName(isShare: Boolean): String {
        val action = if (isShare) "分享" else "保存"
        // Face swaps and videos split on swapType and videoType 0 versus any other value. A null
        // or unmatched bean yields the action word alone.
        return when (val work = workBean) {
            is AIFaceSwapTask -> "${if (work.swapType == 0) "模板换脸" else "自定义换脸"}_$action"
            is AIVideoTask -> "${if (work.videoType == 0) "图生视频" else "自定义视频"}_$action"
            is AIDrawData -> "魔法滤镜_$action"
            is AIDancingTask -> "照片跳舞_$action"
            else -> action
        }
    }

    private fun trackEvent(event: String, workBean:CommonWorkBean?){
        // Only the four known bean types are reported; a null bean or any other type sends
        // nothing.
        when (workBean) {
            is AIVideoTask -> {
                val videoType = workBean.videoType
                val videoData = workBean.getAiVideoData(gson)
                TDAnalyticsAction.trackSave(
                    event, null,
                    if(videoType==0) "图生视频" else "自定义视频",
                    "${videoData?.materialName}_${videoData?.materialId}",
                    videoData?.addTime,videoData?.request_id)
                // The extra ad event is sent only for save_click, not for share_click or any other
                // event name.
                if(event =="save_click"){
                    TDAnalyticsAction.trackAdEvent(
                        TemplateAdEvent(action = AdAction.save,function = if(videoType==0) AdFuncType.ai_video else AdFuncType.custom_video, template = "${videoData?.materialName}_${videoData?.materialId?:null}"))
                }
            }
            is AIFaceSwapTask -> {
                val swapType = workBean.swapType
                val mid = workBean.mid
                // A request name is set only for template swaps whose mid is 0, 1 or 2; every
                // other combination reports null.
                val requestName = when(swapType){
                    0->{
                        when(mid){
                            0-> "video_swap_face"
                            1-> "picture_swap_face"
                            2-> "double_swap_face"
                            else-> null
                        }
                    }
                    else-> null
                }
                val faceInfo = workBean.getAIFaceInfo(gson)
                TDAnalyticsAction.trackSave(
                    event,
                    requestName,
                    if(swapType==0) "模版换脸" else "自定义换脸",
                    "${faceInfo?.materialName}_${faceInfo?.materialId}",
                    faceInfo?.addTime,
                    "${faceInfo?.typeName}_${faceInfo?.typeId}",
                    faceInfo?.logId)
                if(event =="save_click"){
                    TDAnalyticsAction.trackAdEvent(
                        TemplateAdEvent(action = AdAction.save,function = if(swapType==0) AdFuncType.template_face_swap else AdFuncType.diy_face_swap, template = "${faceInfo?.materialName}_${faceInfo?.materialId?:null}"))
                }
            }
            is AIDancingTask -> {
                val extra = workBean.extraDataObj
                TDAnalyticsAction.trackSave(
                    event,null,"照片跳舞",
                    "${extra?.templateName}_${extra?.templateId}",
                    extra?.addTime,extra?.request_id)
                if(event =="save_click"){
                    TDAnalyticsAction.trackAdEvent(
                        TemplateAdEvent(action = AdAction.save,function = AdFuncType.photo_dace, template = "${extra?.templateName}_${extra?.templateId?:null}"))
                }
            }
            is AIDrawData ->{
                val data = workBean.getAIDrawParam(gson)
                // Drawing tasks report their task id as the last field, where the other types
                // report a request or log id.
                TDAnalyticsAction.trackSave(
                    event,null,
                    "魔法滤镜",
                    data?.modelName,
                    data?.addTime,
                    "${workBean.taskId}")
                if(event =="save_click"){
                    TDAnalyticsAction.trackAdEvent(
                        TemplateAdEvent(action = AdAction.save,function = AdFuncType.magic_fillter, template = data?.modelName))
                }
            }
        }

    }

}
