/*
 * Previews a user's own face-swap template, image or video, and turns a chosen face photo into an
 * image or video swap task. initView shows the template's review status and preview, loads saved
 * faces and sets up the make button. A make tap goes through handleMakeAction, which either opens
 * a purchase screen or sends selectedImagePath to a face audit in the view model. A passed audit
 * leads to onMakeClicked, which plays an interstitial ad or runs a gold check before
 * startGeneration. The view model's task LiveData then opens the result or making screen and
 * closes this one. isFreeMake is set by the last make tap and is still read when a newly picked
 * photo goes straight into onMakeClicked.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.CameraFaceBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.bean.event.InterstitialAdEvent
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.common.ext.startPulse
import com.veldevik.app.common.ext.stopPulse
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivityCustomSwapTemplatePreviewBinding
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.CameraFaceAdapter
import com.veldevik.app.ui.dialog.DialogConfirm
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.ui.vm.CustomSwapPreviewViewModel
import com.veldevik.app.util.Utils
import com.veldevik.app.util.ExoPlayerUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.initGoldMakeButton
import com.veldevik.app.util.checkGoldAndRun
import com.veldevik.app.util.releaseGoldLogic
import com.veldevik.app.util.glide.loadImage
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.util.sp.SPUtil
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Acts as both the item-click and item-child-click listener of the saved-face list, so taps on a
 * face and on its delete icon arrive here.
 */
class CustomSwapPreviewActivity :
    BaseKotlinVMActivity<CustomSwapPreviewViewModel, ActivityCustomSwapTemplatePreviewBinding>(),
    BaseQuickAdapter.OnItemClickListener<CameraFaceBean>, BaseQuickAdapter.OnItemChildClickListener<CameraFaceBean> {

    /**
     * Request codes for the media picker and for the crop or trim screen it leads to, plus the
     * extras key that parseArguments reads for the banner event.
     */
    companion object {
        const val REQUEST_PICK_MEDIA = 0x7D0
        const val REQUEST_EDIT_MEDIA = 0x7D1
        const val BANNER_VIP_EVENT_KEY = "banner_vip_event"
    }

    /**
     * Face photo path that the audit and generation use; written only through setSelectedPath, and
     * cleared after one generation when pendingPathReset is set.
     */
    private var selectedImagePath: String? = null
    private var selectedMediaPath: String? = null
    private var template: CustomTemplateBean? = null
    /**
     * Toggled by ivEdit and passed to the adapter, which gets the flag for its delete mode.
     */
    private var isEditMode = false
    /**
     * Set by handleMakeAction from the button that was tapped; onMakeClicked reads it later, after
     * the asynchronous audit, to pick the ad path or the gold path.
     */
    private var isFreeMake = false
    /**
     * Set by initGoldMakeButton's cb callback; when true, a paid make tap opens the member screen
     * instead of making.
     */
    private var isVipRequired = false
    /**
     * Set by initGoldMakeButton's cbGold callback; when true, a paid make tap opens the gold
     * center instead of making.
     */
    private var isUnlockVipRequired = false
    private var bannerVipEvent: BannerVipEvent? = null
    /**
     * True when a picked photo could not be copied to the cache, so its original path is used for
     * one generation and then cleared.
     */
    private var pendingPathReset = false
    private var fromPickedMedia = false
    private var croppedImagePath: String? = null

    private val playerUtil = ExoPlayerUtil()

    /**
     * Replaced by the list that cameraFaces delivers, and copyImageAndSelect inserts into it, so
     * the adapter is refreshed through submitList after each change.
     */
    private var faceList: MutableList<CameraFaceBean> = ArrayList()
    private val faceAdapter by lazy { CameraFaceAdapter(faceList) }
    private val cornerRadius = 20.dp
    private val thumbnailRequest: RequestBuilder<Drawable> by lazy {
        GlideUtils.roundedRequest(
            this,
            R.drawable.bg_ffffff_round8,
            cornerRadius,
        )
    }

    /**
     * Returns true only when a template was passed in under the key that onSaveInstanceState also
     * writes; the banner event is optional and may stay null.
     */
    override fun parseArguments(extras: Bundle?): Boolean {
        template = getSerializableParam(extras, "extra_param_key") as CustomTemplateBean?
        bannerVipEvent = getSerializableParam(extras, BANNER_VIP_EVENT_KEY) as BannerVipEvent?
        return template != null
    }

    override fun initView() {
        super.initView()
        TDAnalyticsAction.trackDiyFaceSwap("diy_show", null, null, 0.0)

        binding?.let { binding ->
            initBinding(binding)
            // With no template, only the binding is set up, and no faces, preview, listeners or
            // make button are bound.
            val template = this.template ?: return
            // The loaded faces arrive later through the cameraFaces observer.
            viewModel.loadLocalCameraFaces()
            bindTemplateStatus(binding, template)
            setupFaceList(binding)
            bindClickListeners(binding)
            setupVipGold(binding)
        }
    }

    override fun inflateBinding(): ActivityCustomSwapTemplatePreviewBinding =
        ActivityCustomSwapTemplatePreviewBinding.inflate(layoutInflater)

    override fun observeViewModel() {
        viewModel.cameraFaces.observe(this) { faces ->
            faceList = faces
            if (faces.isNotEmpty()) {
                binding?.faceListContainer?.visibility = View.VISIBLE
                binding?.faceTitleLayout?.visibility = View.VISIBLE
                faceAdapter.submitList(faceList)
                // Position 0 is highlighted, but the path comes from the items' own isSelected
                // flags; if several are set the last one wins, and if none is set
                // selectedImagePath keeps its old value.
                faceAdapter.setSelectedPosition(0)
                faceList.forEach { face ->
                    if (face.isSelected) {
                        setSelectedPath(face.path)
                    }
                }
            } else {
                binding?.faceListContainer?.visibility = View.GONE
                binding?.faceTitleLayout?.visibility = View.GONE
            }
        }
        // Handles both audit kinds from checkHasFace; check == 1 means the photo passed.
        viewModel.imageAuditResult.observe(this) { result ->
            TDAnalyticsAction.trackDiyFaceSwap("upload_face_picture", null, null, 0.0)
            val bean = result.bean
            val path = result.path
            val type = result.type
            if (bean.check == 1) {
                // 1: audit before making, 2: audit of a newly picked photo
                when (type) {
                    1 -> onMakeClicked()
                    2 -> onImageSelected(path)
                }
            } else {
                // An empty audit message falls back to the generic "other" reason.
                val message = bean.message.ifEmpty {
                    getString(R.string.common_other)
                }
                showCheckFailDialog(message)
            }
        }
        // An image task is posted on EventBus for other listeners, then its result screen opens
        // and this screen closes.
        viewModel.imageSwapTask.observe(this) { task ->
            EventBus.getDefault().post(task)
            openSwapResult(task)
        }
        // A video task opens the making screen with request code 105, is posted on EventBus and is
        // handed to a background query service before this screen closes.
        viewModel.videoSwapTask.observe(this) { task ->
            LoginLogic.startForResult(
                this,
                AiCommonMakingActivity::class.java,
                Bundle().apply { putSerializable("extra_param_key", task) }, true, 105,
            )
            EventBus.getDefault().post(task)
            startService(
                Intent("com.veldevik.app.service.advance.queryDiyAIFaceSwapTask").apply {
                    // Restricts the action intent to this app's package, because startService
                    // rejects implicit intents on Android 5 and later.
                    setPackage(packageName)
                    putExtra("extra_param_data_key", task)
                },
            )
            finish()
        }
        // A null update clears template, so later make taps do nothing, and the screen is not
        // rebound.
        viewModel.templateLiveData.observe(this) { updated ->
            template = updated
            updated ?: return@observe
            binding?.let { bindTemplateStatus(it, updated) }
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the key parseArguments reads, so a template refreshed through templateLiveData is the
        // one saved.
        outState.putSerializable("extra_param_key", template)
        super.onSaveInstanceState(outState)
    }

    private fun bindTemplateStatus(
        binding: ActivityCustomSwapTemplatePreviewBinding,
        template: CustomTemplateBean,
    ) {
        // status 0: under review, 1: approved, other: rejected with a remark
        when (template.status) {
            // While under review, a reload is requested; its result comes back through
            // templateLiveData into this method, which requests another load if the status is
            // still 0.
            0 -> {
                viewModel.loadCustomTemplate()
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = getString(
                    R.string.the_current_template_is_under_review,
                )
            }

            1 -> {
                binding.tvStatus.visibility = View.GONE
                // Once approved, the local copy is deleted and the previews use template.link.
                FileUtil.deleteFile(template.local_path)
            }

            else -> {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = template.remark
            }
        }

        // mid 1 selects the image preview; any other value uses the video player.
        if (template.mid == 1) {
            showImageTemplate(binding, template)
        } else {
            showVideoTemplate(binding, template)
        }
    }

    private fun showImageTemplate(
        binding: ActivityCustomSwapTemplatePreviewBinding,
        template: CustomTemplateBean,
    ) {
        binding.videoContentLayout.visibility = View.GONE
        binding.imageContentLayout.visibility = View.VISIBLE

        // The local file is shown only while the template is not approved and has a local path;
        // for example, status 0 with a local_path shows the file, while status 1 always shows
        // link.
        val imagePath =
            if (template.status == 1 || TextUtils.isEmpty(template.local_path)) {
                template.link
            } else {
                template.local_path
            }

        binding.ivImgTemplate.loadImage(imagePath, FitCenter(), 20.dp)
    }

    private fun showVideoTemplate(
        binding: ActivityCustomSwapTemplatePreviewBinding,
        template: CustomTemplateBean,
    ) {
        binding.videoContentLayout.visibility = View.VISIBLE
        binding.imageContentLayout.visibility = View.GONE

        // The listener keeps playIcon in step with playWhenReady, showing it when playback is
        // paused and hiding it while playing.
        playerUtil.init(
            this,
            object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> Logger.d("缓冲中")
                        Player.STATE_READY -> {
                            playerUtil.player?.let {
                                if (it.playWhenReady) {
                                    Logger.d("开始播放")
                                    binding.playIcon.visibility = View.GONE
                                } else {
                                    binding.playIcon.visibility = View.VISIBLE
                                    Logger.d("停止播放")
                                }
                            }
                        }

                        Player.STATE_IDLE -> Logger.d("播放完了释放,或者加载失败")
                        Player.STATE_ENDED -> {
                            // On reaching the end, playback moves back to the start of the video.
                            playerUtil.seekTo(0L)
                        }
                    }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    playerUtil.player?.let {
                        if (it.playWhenReady) {
                            binding.playIcon.visibility = View.GONE
                        } else {
                            binding.playIcon.visibility = View.VISIBLE
                        }
                    }
                }
            },
        )
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        playerUtil.play(
            binding.playerView,
            if (template.status == 1 || TextUtils.isEmpty(template.local_path)) {
                template.link
            } else {
                template.local_path
            },
        )
        // A tap on the video area toggles between pause and resume.
        binding.videoContentLayout.singleClick {
            if (playerUtil.isPlaying()) {
                playerUtil.pause()
            } else {
                playerUtil.resume()
            }
        }
        binding.playerView.setRoundCorner(20)
    }

    /**
     * Both make buttons act only on approved templates; under review they show a checking toast,
     * and when rejected they show the template's remark.
     */
    private fun bindClickListeners(binding: ActivityCustomSwapTemplatePreviewBinding) {
        binding.backBtn.singleClick { onBackPressed() }
        // Each tap flips the edit mode and swaps the icon between its edit and finish images.
        binding.ivEdit.singleClick {
            isEditMode = !isEditMode
            faceAdapter.setEditMode(isEditMode)
            binding.ivEdit.setImageResource(
                if (isEditMode) {
                    R.mipmap.icon_swap_face_edit_finish
                } else {
                    R.mipmap.icon_edit_image
                },
            )
        }
        binding.replaceBtnVideo.singleClick { launchMediaSelect() }
        binding.replaceBtnImg.singleClick { launchMediaSelect() }
        // Video is paused before the photo picker opens, so it does not keep playing behind it.
        binding.addPicLayout.singleClick {
            playerUtil.pause()
            launchImagePicker()
        }
        binding.makeLayout.mBind.tvFreeCreate.singleClick {
            val template = this.template ?: return@singleClick
            when (template.status) {
                0 -> {
                    showToast(getString(R.string.checking))
                }

                1 -> {
                    if (handleMakeAction(true)) return@singleClick
                }

                else -> {
                    showToast(template.remark)
                }
            }
        }
        binding.makeLayout.mBind.startMakeBtn.singleClick {
            val template = this.template ?: return@singleClick
            when (template.status) {
                0 -> {
                    showToast(getString(R.string.checking))
                }

                1 -> {
                    if (handleMakeAction(false)) {
                        return@singleClick
                    }
                }

                else -> {
                    showToast(template.remark)
                }
            }
        }
    }

    private fun setupFaceList(binding: ActivityCustomSwapTemplatePreviewBinding) {
        binding.rvFaceLocal.setupRecyclerView(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
            faceAdapter,
        )
        faceAdapter.setOnItemClickListener(this)
        faceAdapter.addOnItemChildClickListener(R.id.photo_del_im, this)
    }

    /**
     * Returns true only when the user was sent to a purchase screen. A free make skips both VIP
     * checks; for a paid make the unlock-VIP check comes before the gold check. The purchase event
     * carries memberRequestCode 104, and onActivityResult handles that code by re-running
     * setupVipGold.
     */
    private fun handleMakeAction(isFreeCreate: Boolean): Boolean {
        if (!isFreeCreate) {
            if (isUnlockVipRequired) {
                TDAnalyticsAction.trackDiyFaceSwap("unlockvip_click", null, null, 0.0)
                Member207Activity.start(this, buildPurchaseEvent())
                return true
            }
            if (isVipRequired) {
                GoldCenterActivity.start(this, buildPurchaseEvent())
                return true
            }
        }

        isFreeMake = isFreeCreate
        // Playback stops before any picker, audit or ad takes over the screen.
        playerUtil.pause()

        // The emptiness check, the existence check and the audit all read selectedImagePath, the
        // path generation sends. A type-1 audit that passes leads to onMakeClicked.
        if (selectedImagePath.isNullOrEmpty()) {
            launchImagePicker()
        } else if (FileUtil.isFileExists(selectedImagePath ?: "")) {
            viewModel.checkHasFace(selectedImagePath ?: "", 1)
        } else {
            showToast(getString(R.string.image_no_exist))
        }
        return false
    }

    /**
     * Allows one image and accepts GIFs; the pick returns through onActivityResult as
     * REQUEST_SELECT_IMAGE.
     */
    private fun launchImagePicker() {
        selectImage(
            this,
            SelectImageParamBean(maxCount = 1, allowGif = true),
        )
    }

    /**
     * Opens the mixed picker for a new template source with video allowed, GIFs excluded and no
     * crop; the result returns as REQUEST_PICK_MEDIA.
     */
    private fun launchMediaSelect() {
        TDAnalyticsAction.trackDiyFaceSwap("diy_upload", null, null, 0.0)
        LoginLogic.startForResult(
            this,
            MixSelectActivity::class.java,
            Bundle().apply {
                putBoolean("need_crop", false)
                putBoolean("need_video", true)
                putBoolean("need_gif", false)
            }, true, REQUEST_PICK_MEDIA,
        )
    }

    /**
     * Reached after a type-2 audit passes; an empty or missing path is ignored without a message.
     */
    private fun onImageSelected(path: String) {
        if (path.isNotEmpty() && FileUtil.isFileExists(path)) {
            copyImageAndSelect(path)
        }
    }

    /**
     * Copies the photo into the cache on the IO dispatcher under a name built from the current
     * time plus .png, whatever the source format. Back on the main thread it selects the result
     * and always calls onMakeClicked, so picking a photo starts making with the current isFreeMake
     * value.
     */
    private fun copyImageAndSelect(path: String) {
        lifecycleScope.launch {
            val destPath = withContext(Dispatchers.IO) {
                val destFile = FileUtil.getCacheDir() + File.separator + System.currentTimeMillis() + ".png"
                if (FileUtil.copyFile(File(path), File(destFile))) destFile else ""
            }
            if (destPath.isEmpty()) {
                // copy failed: use the original path once, then reset it after making
                faceAdapter.clearSelection()
                pendingPathReset = true
                setSelectedPath(path)
                // Remembers the chosen face under ai_face_select_image, the same key that onClick
                // writes.
                SPUtil.getInstance().put("ai_face_select_image", path)
            } else {
                pendingPathReset = false
                setSelectedPath(destPath)
                // The copy is inserted at index 0 and marked selected, so setSelectedPosition(0)
                // points at the new face.
                faceList.add(0, CameraFaceBean(destPath, true))
                faceAdapter.submitList(faceList)
                faceAdapter.setSelectedPosition(0)
                binding?.faceListContainer?.visibility = View.VISIBLE
                binding?.faceTitleLayout?.visibility = View.VISIBLE
                SPUtil.getInstance().put("ai_face_select_image", destPath)
            }
            onMakeClicked()
        }
    }

    private fun setupVipGold(binding: ActivityCustomSwapTemplatePreviewBinding) {
        // Both flags are cleared before initGoldMakeButton reports them back through its callbacks.
        // This also runs again for request codes 104 and 105 to refresh the state after a purchase
        // flow.
        isUnlockVipRequired = false
        isVipRequired = false
        initGoldMakeButton(
            targetType = TargetType.TARGET_AI_FACE_CUSTOM_SWAP,
            goldType = GoldConfType.DIY_SWAP,
            tvGoldNum = binding.makeLayout.mBind.tvGoldNum,
            tvMake = binding.makeLayout.mBind.tvMake,
            tvFreeCreate = binding.makeLayout.mBind.tvFreeCreate,
            startMakeBtn = binding.makeLayout.mBind.startMakeBtn,
            pagMemberBtn = binding.makeLayout.mBind.pagMemberBtn,
            lottieBtn = binding.makeLayout.mBind.lottieBtn,
            ivMakeBtnBg = binding.makeLayout.mBind.ivMakeBtnBg,
            makeLayout = binding.makeLayout,
            cb = { isUnlockVipRequired = it },
            cbGold = { isVipRequired = it },
        )
    }

    /**
     * The only writer of selectedImagePath, used by the face observer, the picker result, list
     * taps and the reset after generation.
     */
    private fun setSelectedPath(path: String) {
        selectedImagePath = path
    }

    /**
     * Does nothing without a template. The free path runs startGeneration after an interstitial,
     * or shows a toast when the ad fails. The paid path hands startGeneration and the purchase
     * event to checkGoldAndRun.
     */
    private fun onMakeClicked() {
        if (template == null) return
        if (isFreeMake) {
            TDAnalyticsAction.trackDiyFaceSwap("free_click", null, null, 0.0)
            val interstitialManager = App.instance.maxInterstitialManager
            if (interstitialManager != null) {
                interstitialManager.showAdOrFallback(
                    this,
                    { startGeneration() },
                    { showToast("ad load fail") },
                    InterstitialAdEvent(
                        AdAction.ad_request,
                        AdScene.free_make_video,
                        AdFuncType.diy_face_swap,
                    ),
                )
            }
        } else {
            val purchaseEvent = buildPurchaseEvent()
            TDAnalyticsAction.trackDiyFaceSwap("make_click", null, null, 0.0)
            checkGoldAndRun(
                TargetType.TARGET_AI_FACE_CUSTOM_SWAP,
                GoldConfType.DIY_SWAP,
                { startGeneration() },
                purchaseEvent,
            )
        }
    }

    /**
     * Picks the image or video labels from template.isImage(); the first label ends with a hyphen
     * and the template id, so id 42 gives a label ending in -42, and the numeric id falls back to
     * 0 when there is no template.
     */
    private fun buildPurchaseEvent(): BuyVipEvent {
        val purchaseEvent = if (template?.isImage() == true) {
            BuyVipEvent(
                "功能_自定义换脸_图片-" + template?.id,
                "自定义换脸",
                "图片",
                template?.id ?: 0,
                "功能",
            )
        } else {
            BuyVipEvent(
                "功能_自定义换脸_视频-" + template?.id,
                "自定义换脸",
                "视频",
                template?.id ?: 0,
                "功能",
            )
        }
        // Request code 104 lets onActivityResult refresh the make button state after a purchase.
        purchaseEvent.memberRequestCode = 104
        purchaseEvent.bannerVipEvent = this.bannerVipEvent
        return purchaseEvent
    }

    /**
     * Chooses image or video by isImage(), not by mid, and sends an empty path when none is
     * selected. The uncopied-path reset happens after the request is dispatched, so that path is
     * used for exactly one generation.
     */
    private fun startGeneration() {
        template?.let { template ->
            if (template.isImage()) {
                viewModel.startImageFaceSwap(selectedImagePath ?: "", template)
            } else {
                viewModel.startVideoFaceSwap(selectedImagePath ?: "", template)
            }
        }
        if (pendingPathReset) {
            setSelectedPath("")
            pendingPathReset = false
        }
    }

    private fun openSwapResult(task: AIFaceSwapTask) {
        // Only an unread task (isRead 0) is marked as read, in memory and in the database, before
        // the result screen opens.
        if (task.isRead == 0) {
            task.isRead = 1
            try {
                val manager = AIFaceSwapTaskManager()
                manager.markTaskRead(task)
                // The manager's database is closed right after the single update.
                manager.closeDatabase()
            } catch (e: Throwable) {
                // failing to store the read flag does not block opening the result
            }
        }
        LoginLogic.startActivity(
            this,
            SingleVideoResultActivity::class.java,
            Bundle().apply { putSerializable("extra_param_key", task) }, false,
        )
        finish()
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and drops the screens
     * above it; the extra asks it to show works of the face-swap type.
     */
    private fun openMainWorks() {
        Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(
                "main_show_works_by_type",
                TargetType.TARGET_AI_FACE_SWAP.value,
            )
            startActivity(this)
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must tap its single
     * confirm item. The audit message is inserted into the check_fail_hint format string.
     */
    private fun showCheckFailDialog(message: String) {
        DialogConfirm.Builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setTitle(
                String.format(
                    resources.getString(R.string.check_fail_hint),
                    message,
                ),
                resources.getColor(R.color.text_red),
            )
            .setConfirmText(
                getString(R.string.reselect_photo),
                resources.getColor(R.color.text_red),
            )
            .setItems(
                arrayListOf(DialogConfirm.ChooseItem.itemsure),
            )
            .setOnItemClickListener { dialog, _ ->
                dialog.dismissAllowingStateLoss()
            }.build().show(supportFragmentManager, "dialog_image_eror")
    }

    override fun onClick(adapter: BaseQuickAdapter<CameraFaceBean, *>, view: View, position: Int) {
        // A tap that Utils.isRepeatedClick flags shows a hint and changes nothing.
        if (Utils.isRepeatedClick()) {
            showToast(getString(R.string.common_click_quick_tip))
            return
        }
        // The bounds check ignores positions that are stale after a list change. A valid tap
        // selects that face for making and remembers it under ai_face_select_image.
        if (position < faceList.size) {
            TDAnalyticsAction.trackDiyFaceSwap("upload_face_picture", null, null, 0.0)
            val item = faceList[position]
            setSelectedPath(item.path)
            faceAdapter.setSelectedPosition(position)
            SPUtil.getInstance().put("ai_face_select_image", item.path)
        }
    }

    /**
     * Reacts only to the delete icon registered in setupFaceList, and asks for confirmation before
     * removing anything.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<CameraFaceBean, *>, view: View, position: Int) {
        if (Utils.isRepeatedClick()) {
            showToast(getString(R.string.common_click_quick_tip))
            return
        }
        if (view.id == R.id.photo_del_im) {
            DialogConfirmCustom.confirmDialog {
                setTitleText(getString(R.string.are_you_sure_to_delete))
                setContentText(getString(R.string.cannot_be_restored_after_deletion))
                setCancelText(getString(R.string.common_cancel))
                setConfirmText(getString(R.string.confirm))
                onConfirm {
                    // The item is read again when confirm is tapped; if the position no longer has
                    // one, nothing is removed.
                    val item = faceAdapter.getItem(position)
                    if (item != null) {
                        faceAdapter.removeAt(position)
                        // The face's file is deleted from disk as well as from the list, then
                        // updateSelection is called on the adapter.
                        FileUtil.deleteFile(item.path)
                        faceAdapter.updateSelection()
                    }
                }
            }.show(supportFragmentManager, "DialogConfirmDelete")
        }
    }

    /**
     * Pausing the video and the pulse animation here, and restarting them in onResume, keeps them
     * running only while the screen is visible.
     */
    override fun onPause() {
        super.onPause()
        playerUtil.pause()
        binding?.makeLayout?.mBind?.startMakeBtn?.let {
            it.stopPulse()
        }
    }

    override fun onResume() {
        super.onResume()
        playerUtil.resume()
        binding?.makeLayout?.mBind?.startMakeBtn?.let {
            it.startPulse()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every cancelled or failed result is ignored, whatever its request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                // Keeps the path of the UCrop output; UCrop.getOutput reads it from the result
                // intent.
                croppedImagePath = FileUtil.getPathFromUri(this, UCrop.getOutput(data!!))
            }

            REQUEST_SELECT_IMAGE -> {
                val mediaData: CursorData? = if (data != null && data.hasExtra("result_media")) {
                    data.getParcelableExtra("result_media")
                } else {
                    null
                }
                // A missing result, empty path or deleted file ends with the image_no_exist toast
                // and no audit.
                if (mediaData == null || TextUtils.isEmpty(mediaData.path) || !FileUtil.isFileExists(mediaData.path)) {
                    showToast(getString(R.string.image_no_exist))
                    return
                }
                fromPickedMedia = true
                selectedMediaPath = mediaData.path
                // A gallery pick is audited as type 2, and a pass continues in onImageSelected.
                selectedMediaPath?.let { path ->
                    viewModel.checkHasFace(path, 2)
                }
            }

            // A captured photo goes through the same type-2 audit as a gallery pick; a missing
            // extra or file shows captured_image_not_exist.
            102 -> {
                if (data != null && data.hasExtra("take_photo_path")) {
                    val path = data.getStringExtra("take_photo_path") ?: ""
                    if (FileUtil.isFileExists(path)) {
                        fromPickedMedia = false
                        viewModel.checkHasFace(path, 2)
                        return
                    }
                    showToast(R.string.captured_image_not_exist)
                    return
                }
                showToast(R.string.captured_image_not_exist)
            }

            // Returns from the member screen (104) and from the making screen (105) both rebuild
            // the make button state.
            104, 105 -> {
                binding?.let { setupVipGold(it) }
            }

            REQUEST_PICK_MEDIA -> {
                if (data != null) {
                    val mediaData: CursorData? = data.getParcelableExtra("result_media")
                    // A missing file, or a type that is neither image nor video, does nothing.
                    if (mediaData != null && FileUtil.isFileExists(mediaData.path)) {
                        // 257: image, 256: video
                        if (mediaData.type == CursorData.TYPE_IMAGE) {
                            LoginLogic.startForResult(
                                this, CustomImageCropActivity::class.java,
                                Bundle().apply { putString("extra_param_key", mediaData.path) }, true,
                                REQUEST_EDIT_MEDIA,
                            )
                        } else if (mediaData.type == CursorData.TYPE_VIDEO) {
                            LoginLogic.startForResult(
                                this, CustomVideoTrimActivity::class.java,
                                Bundle().apply { putParcelable("extra_param_key", mediaData) }, true,
                                REQUEST_EDIT_MEDIA,
                            )
                        }
                    }
                }
            }

            // A successful crop or trim closes this screen.
            REQUEST_EDIT_MEDIA -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both release calls come after the superclass teardown, freeing the player and the
        // gold-button logic that initGoldMakeButton set up.
        playerUtil.release()
        releaseGoldLogic()
    }
}
