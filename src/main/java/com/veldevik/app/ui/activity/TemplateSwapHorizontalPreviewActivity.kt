/*
 * Shows a horizontal carousel of face-swap templates, lets the user pick face images for the
 * selected template, and starts the swap job. Page selection in the banner sets currentTemplate,
 * and bindTemplate then resets the face slots, collect state and gold or VIP lock state for that
 * template. Two adapters share the face choice. cameraFaceAdapter lists the images saved locally,
 * and selectFaceAdapter holds one slot per face the template needs. Starting a make runs
 * startMake, then doMake, then an image check in the view model, then makeIfReady, then an
 * interstitial ad or gold check, then employFace. Results arrive through the view model's
 * LiveData, and the activity finishes once a task is opened.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.R
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.CameraFaceBean
import com.veldevik.app.bean.FaceBean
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
import com.veldevik.app.bean.http.MoreFaceBean
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.ad.AdConstant
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.common.ext.startPulse
import com.veldevik.app.common.ext.stopPulse
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.common.utils.ObjectTransferCenter
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivitySwapTemplateHorizontalPreviewBinding
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.AISwapPreviewBannerAdapter
import com.veldevik.app.ui.adapter.CameraFaceAdapter
import com.veldevik.app.ui.adapter.SelectSwapFaceAdapter
import com.veldevik.app.ui.dialog.DialogChooseTips
import com.veldevik.app.ui.dialog.DialogConfirm
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.ui.dialog.DialogTemplateReport
import com.veldevik.app.ui.dialog.ReportPopup
import com.veldevik.app.ui.vm.TemplateSwapPreviewViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.Utils
import com.veldevik.app.util.ViewUtil
import com.veldevik.app.util.checkGoldAndRun
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.util.releaseGoldLogic
import com.veldevik.app.util.initGoldMakeButton
import com.veldevik.app.util.sp.SPUtil
import com.yalantis.ucrop.UCrop
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Acts as both the item click and the child click listener of the local face list.
 * initFaceListView registers it for both.
 */
class TemplateSwapHorizontalPreviewActivity :
    BaseKotlinVMActivity<TemplateSwapPreviewViewModel, ActivitySwapTemplateHorizontalPreviewBinding>(),
    BaseQuickAdapter.OnItemClickListener<CameraFaceBean>,
    BaseQuickAdapter.OnItemChildClickListener<CameraFaceBean> {

    /**
     * Index of the banner page last passed to selectTemplate.
     */
    private var position = 0
    /**
     * Template on the selected banner page. Most actions do nothing while it is null. Its oneFace,
     * twoFace and imageFace fields are overwritten whenever the face choice changes.
     */
    private var currentTemplate: TemplateBean? = null
    private var selectFaceAdapter: SelectSwapFaceAdapter? = null
    /**
     * True when copying the picked image into the app's face folder failed and the original path
     * was used instead. employFace clears that face selection after submitting and resets this
     * flag.
     */
    private var copyPending: Boolean = false
    private var localImagePath: String? = null
    private var cropOutputPath: String? = null
    private var fromGallery: Boolean = false
    /**
     * Set by the checkCount observer. makeIfReady holds back double and multi-face templates until
     * it is true. Its paid branch sets it back to false.
     */
    private var adShown: Boolean = false
    private var pageChangeCount: Int = 0
    /**
     * Templates shown in the banner, taken from the start arguments or from ObjectTransferCenter
     * after recreation.
     */
    private var templateList: ArrayList<TemplateBean>? = null
    /**
     * Page to open first, used when no filterPreviewEvent is given. Out-of-range values fall back
     * to page 0.
     */
    private var initialIndex: Int = 0
    private var editMode: Boolean = false
    /**
     * Set through the callbacks of initGoldMakeButton. When it is set, a non-free startMake opens
     * the member page instead of making.
     */
    private var vipLocked: Boolean = false
    /**
     * Set through the callbacks of initGoldMakeButton. When it is set and vipLocked is not, a
     * non-free startMake opens the gold page.
     */
    private var goldLocked: Boolean = false
    /**
     * Created on the first tap of the report button and reused afterwards.
     */
    private var reportPopup: ReportPopup? = null
    /**
     * Copied into every CollectEvent posted after a collect toggle.
     */
    private var collectEnabled: Boolean = false
    /**
     * True after result codes 104 or 105, false after 106. It is passed to initGoldMakeButton when
     * the make button is rebuilt.
     */
    private var rewardFlag: Boolean = false
    /**
     * Remembers whether the current make began from the free button. makeIfReady uses it to choose
     * the interstitial path or the gold path.
     */
    private var freeAd: Boolean = false
    private var bannerVipEvent: BannerVipEvent? = null
    private var pushEvent: FirebasePushEvent? = null
    private var pushActionData: PushActionData? = null
    /**
     * When present, initView loads one template by index and count instead of relying on a list.
     */
    private var singleParam: SingleParam? = null
    private var filterPreviewEvent: AIFilterPreviewEvent? = null
    /**
     * Adapter that plays the banner pages. It is paused, resumed and released with the activity
     * lifecycle.
     */
    private val bannerAdapter: AISwapPreviewBannerAdapter by lazy {
        AISwapPreviewBannerAdapter(this)
    }
    /**
     * Local face images in the order they are shown. The cameraFaces observer replaces the list,
     * and a successful copy puts the new image at index 0.
     */
    private var cameraFaces: MutableList<CameraFaceBean> = ArrayList()
    private val cameraFaceAdapter: CameraFaceAdapter by lazy {
        CameraFaceAdapter(cameraFaces)
    }
    /**
     * Restored to true after the member or gold pages return. Inverted by the initGoldMakeButton
     * callback.
     */
    private var goldEnabled: Boolean = true

    /**
     * 初始化参数
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        // Every value is read with the same keys that onSaveInstanceState writes, so a recreated
        // activity gets the same state back. The method returns true only when a non-empty
        // template list or a SingleParam was found.
        singleParam = getSerializableParam(
            bundle,
            "key_single_param"
        ) as SingleParam?
        bannerVipEvent = getSerializableParam(
            bundle,
            "banner_vip_event"
        ) as BannerVipEvent?
        filterPreviewEvent = getSerializableParam(
            bundle,
            "extra_param_key"
        ) as AIFilterPreviewEvent?
        templateList = (if (bundle != null && bundle.containsKey("extra_data")) {
            // The template list is looked up in three places, in this order: a bundle holding
            // extra_data, the launching intent's extra, then ObjectTransferCenter under the key
            // that onSaveInstanceState stored.
            getSerializableParam(
                bundle,
                "extra_data"
            )
        } else {
            if (intent.hasExtra("extra_data")) {
                intent.getSerializableExtra("extra_data")
            } else {
                // take() returns the list that was put under this key when state was saved.
                ObjectTransferCenter.take(
                    getStringParam(
                        bundle,
                        "extra_transfer_key"
                    )
                ) as Serializable?
            }
        }) as ArrayList<TemplateBean>?
        initialIndex = getIntParam(
            bundle,
            "extra_data_index",
            0
        )
        // Passed on into each CollectEvent.
        collectEnabled = getBooleanParam(
            bundle,
            "extra_collect_into",
            false
        )
        pushEvent = getSerializableParam(
            bundle,
            "notify_template_event"
        ) as FirebasePushEvent?
        return !Utils.isEmptyCollection(templateList) || singleParam != null
    }

    /**
     * 使用view binding
     */
    override fun inflateBinding(): ActivitySwapTemplateHorizontalPreviewBinding {
        return ActivitySwapTemplateHorizontalPreviewBinding.inflate(layoutInflater)
    }

    /**
     * 初始化viewModel的Observer
     */
    override fun observeViewModel() {
        // Fires when the collect request finishes. The message content is ignored. The local
        // is_collect flag is flipped, a CollectEvent is posted, a toast is shown, the heart icon
        // is flipped and the collect or collect_cancel event is tracked.
        viewModel.loadMessage.observe(this) { msg ->
            val binding = binding ?: return@observe
            currentTemplate?.let {
                // 0 becomes 1, and any other value becomes 0.
                it.is_collect = if (it.is_collect == 0) 1 else 0
                val event = CollectEvent(it.mid, it.id, collectEnabled)
                EventBus.getDefault().post(event)
                showToast(
                    getString(
                        if (it.is_collect == 1) R.string.saved_to_favorites else R.string.removed_from_favorites
                    )
                )
            }
            // The icon is flipped on its own rather than read from is_collect. The two stay in
            // step because bindTemplate sets both from the same value.
            binding.ivCollect.isSelected = !binding.ivCollect.isSelected
            val eventName = if (binding.ivCollect.isSelected) "collect" else "collect_cancel"
            TDAnalyticsAction.trackTemplateFaceSwap(
                eventName,
                currentTemplate?.mid,
                "${currentTemplate?.type_name}_${currentTemplate?.type}",
                "${currentTemplate?.report_name}_${currentTemplate?.id}",
                null,
                null,
                0.0,
                currentTemplate?.add_time
            )
        }
        // Result of fetchTemplateInfo for a SingleParam launch. A template with an empty linkfile
        // is not added to the banner, and the user gets a toast instead.
        viewModel.templateInfo.observe(this) { bean ->
            if (TextUtils.isEmpty(bean.linkfile)) {
                showToast(getString(R.string.video_exsit_not))
                return@observe
            }
            bannerAdapter.insertItem(bean)
        }
        // Further pages requested by loadNextPage are appended to the banner.
        viewModel.templates.observe(this) { list ->
            bannerAdapter.addItems(list)
        }
        // Replaces the local face list. When it is not empty, row 0 is highlighted and selectFace
        // runs for each item marked selected. Each call overwrites oneFace, so the last selected
        // item wins.
        viewModel.cameraFaces.observe(this) { faces ->
            cameraFaces = faces.toMutableList()
            if (faces.size > 0) {
                binding?.let { it.localFaceHeader?.visibility = View.VISIBLE }
                binding?.let { it.localFaceContainer?.visibility = View.VISIBLE }
                cameraFaceAdapter.submitList(cameraFaces)
                cameraFaceAdapter.setSelectedPosition(0)
                for (item in cameraFaces) {
                    if (item.isSelected) {
                        selectFace(item.path)
                    }
                }
                // Single-face templates get slot A filled with the first local face. Double and
                // multi-face templates have every slot cleared so the user fills each one.
                currentTemplate?.let { tpl ->
                    if (tpl.isDouble() || tpl.hasMoreFace()) {
                        clearFaces()
                    } else {
                        val entries: MutableList<FaceBean> = ArrayList()
                        entries.add(FaceBean("A", faces[0].path, faces[0].path, true))
                        selectFaceAdapter?.submitList(entries)
                    }
                }
            } else {
                // With no local faces, single-face templates hide the local face section. Double
                // and multi-face templates keep it visible.
                val tpl = currentTemplate
                if (tpl != null) {
                    if (!tpl.isDouble() && !tpl.hasMoreFace()) {
                        binding?.let { it.localFaceHeader?.visibility = View.GONE }
                        binding?.let { it.localFaceContainer?.visibility = View.GONE }
                    } else {
                        binding?.let { it.localFaceHeader?.visibility = View.VISIBLE }
                        binding?.let { it.localFaceContainer?.visibility = View.VISIBLE }
                    }
                }
            }
        }
        // The type matches the value passed to checkHasFace. Type 1 comes from doMake and
        // continues to makeIfReady. Type 2 comes from the camera or gallery result and continues
        // to copyIfValid. A failed check shows the retry dialog.
        viewModel.imageAuditResult.observe(this) { result ->
            val resultBean = result.bean
            val resultPath = result.path
            val resultType = result.type
            if (resultBean.check == 1) {
                when (resultType) {
                    1 -> makeIfReady()
                    2 -> copyIfValid(resultPath)
                }
            } else {
                // An empty server message falls back to the generic "other" reason.
                val tip = if (resultBean.message.isEmpty()) getString(R.string.common_other) else resultBean.message
                showCheckFailDialog(tip)
            }
        }
        // The count payload is unused. Setting adShown lets makeIfReady get past its wait for
        // double and multi-face templates.
        viewModel.checkCount.observe(this) { _ ->
            adShown = true
            makeIfReady()
        }
        // View model errors use the same retry dialog as a failed image check.
        viewModel.errorMessage.observe(this) { error ->
            showCheckFailDialog(error)
        }
        // The finished task is broadcast, and then its result screen is opened.
        viewModel.taskResult.observe(this) { task ->
            EventBus.getDefault().post(task)
            openResultAndFinish(task)
        }
        // A video swap was queued. It is tracked, the making screen is opened, the task is posted,
        // the polling service is started and this screen is closed.
        viewModel.videoTaskResult.observe(this) { task ->
            val tid = currentTemplate?.mid
            val label = "${currentTemplate?.type_name}_${currentTemplate?.type}"
            val modeLabel = "${currentTemplate?.report_name}_${currentTemplate?.id}"
            TDAnalyticsAction.trackTemplateFaceSwap(
                "mode_make",
                tid,
                label,
                modeLabel,
                null,
                null,
                0.0,
                currentTemplate?.add_time
            )
            pushEvent?.let { event ->
                if (event.swapTemplate != null) {
                    TDAnalyticsAction.trackPush("mode_make", pushActionData)
                }
            }
            val bundle = Bundle().apply {
                putSerializable("extra_param_key", task)
            }
            LoginLogic.startForResult(
                this,
                AiCommonMakingActivity::class.java,
                bundle,
                true,
                REQUEST_AI_MAKING
            )
            EventBus.getDefault().post(task)
            // The package makes the service intent explicit, which Android requires for
            // startService since API 21.
            val intent = Intent("com.veldevik.app.service.advance.queryAIFaceSwapTask")
            intent.setPackage(packageName)
            intent.putExtra("extra_param_data_key", task)
            startService(intent)
            finish()
        }
    }

    /**
     * 列表点击事件
     */
    override fun onClick(adapter: BaseQuickAdapter<CameraFaceBean, *>, view: View, position: Int) {
        // Rapid taps show a toast and do nothing.
        if (Utils.isRepeatedClick()) {
            showToast(getString(R.string.common_click_quick_tip))
            return
        }
        // Guards against a position from an adapter that has not yet caught up with cameraFaces.
        if (position < cameraFaces.size) {
            // Tapping a local face puts it into the checked slot and highlights the row. The path
            // is also saved under ai_face_select_image.
            val faceBean = cameraFaces[position]
            selectFace(faceBean.path)
            cameraFaceAdapter.setSelectedPosition(position)
            selectFaceAdapter?.selectFirstEmpty()
            SPUtil.getInstance().put("ai_face_select_image", faceBean.path)
        }
    }

    /**
     * 初始化布局View
     */
    override fun initView() {
        // When binding is null, nothing below is set up.
        super.initView()
        val binding = binding ?: return
        initBinding(binding)
        // Must run before initBanner. The banner's page callback reaches selectFaceAdapter through
        // bindTemplate.
        initFaceAdapter(binding)
        initFaceListView(binding)
        bindClickListeners(binding)
        // Loads saved faces asynchronously. The result arrives in the cameraFaces observer.
        viewModel.loadLocalCameraFaces()
        initBanner(binding)
        // The push event and its action data are given to the view model so later calls can report
        // them.
        viewModel.pushEvent = pushEvent
        pushActionData = pushEvent?.pushActionData
        viewModel.pushAction = pushActionData
        // With a filter event, its index is used when it falls inside templateList, and page 0
        // otherwise. For example, index 3 of 10 opens page 3, while index 12 of 10 opens page 0.
        // The event is then passed on to the view model.
        filterPreviewEvent?.let { event ->
            if (event.index > 0) {
                binding.bannerViewPager.setCurrentItem(event.index, false)
            }
            var handled = false
            templateList?.let { items ->
                if (event.index >= 0 && event.index < items.size) {
                    binding.bannerViewPager.setCurrentItem(event.index, false)
                    handled = true
                }
            }
            if (!handled && !Utils.isEmptyCollection(templateList)) {
                binding.bannerViewPager.setCurrentItem(0, false)
            }
            viewModel.applyPageEvent(event)
        } ?: run {
            // Without a filter event, initialIndex is used if it is in range. For example, 4 of 5
            // opens page 4, and -1 or 5 open page 0.
            if (!Utils.isEmptyCollection(templateList)) {
                val target = initialIndex
                if (target >= 0 && target < templateList!!.size) {
                    binding.bannerViewPager.setCurrentItem(initialIndex, false)
                } else {
                    binding.bannerViewPager.setCurrentItem(0, false)
                }
            }
        }
        // Single-template launches fetch their template. It is added to the banner by the
        // templateInfo observer.
        singleParam?.let { param ->
            viewModel.fetchTemplateInfo(param.index, param.count)
        }
    }

    /**
     * 处理选图、拍照、裁剪及会员页返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK is ignored for every request code, including returns from the
        // member and gold pages.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // The camera returns a file path. An existing file goes through the face check as type
            // 2 and is copied if it passes.
            Companion.REQUEST_TAKE_PHOTO -> {
                if (data != null && data.hasExtra("take_photo_path")) {
                    val path = data.getStringExtra("take_photo_path") ?: ""
                    if (FileUtil.isFileExists(path)) {
                        fromGallery = false
                        viewModel.checkHasFace(path, 2)
                    } else {
                        showToast(R.string.captured_image_not_exist)
                    }
                } else {
                    showToast(R.string.captured_image_not_exist)
                }
            }
            // The gallery returns CursorData. The path must be non-empty and point to an existing
            // file before the face check as type 2.
            REQUEST_SELECT_IMAGE -> {
                val media = if (data != null && data.hasExtra("result_media")) {
                    data.getParcelableExtra<CursorData?>("result_media")
                } else {
                    null
                }
                if (media != null && !TextUtils.isEmpty(media.path) && FileUtil.isFileExists(media.path)) {
                    fromGallery = true
                    localImagePath = media.path
                    localImagePath?.let { viewModel.checkHasFace(it, 2) }
                } else {
                    showToast(getString(R.string.image_no_exist))
                }
            }
            // Stores the path of the crop output.
            UCrop.REQUEST_CROP -> {
                cropOutputPath = FileUtil.getPathFromUri(
                    this,
                    UCrop.getOutput(data!!)
                )
            }
            // 104 is the member request code set in buildBuyVipEvent. Returning re-enables gold
            // and rebuilds the make button with the reward flag set.
            104, 105 -> {
                binding?.let { binding ->
                    currentTemplate?.let { tpl ->
                        rewardFlag = true
                        goldEnabled = true
                        initGoldLogic(binding, tpl)
                    }
                }
            }
            // Same rebuild as above, with the reward flag cleared.
            106 -> {
                binding?.let { binding ->
                    currentTemplate?.let { tpl ->
                        rewardFlag = false
                        goldEnabled = true
                        initGoldLogic(binding, tpl)
                    }
                }
            }
        }
    }

    /**
     * 页面销毁时释放轮播播放和金币逻辑
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases banner playback and the gold button logic started in initGoldLogic.
        bannerAdapter.release()
        releaseGoldLogic()
    }

    /**
     * 删除参考图片提示
     */
    override fun onItemClick(adapter: BaseQuickAdapter<CameraFaceBean, *>, view: View, pos: Int) {
        if (Utils.isRepeatedClick()) {
            showToast(getString(R.string.common_click_quick_tip))
            return
        }
        // Only the delete icon reacts here, matching the child click registered in
        // initFaceListView. The face is deleted only after the dialog is confirmed.
        if (view.id == R.id.photo_del_im) {
            DialogConfirmCustom.confirmDialog {
                setTitleText(getString(R.string.are_you_sure_to_delete))
                setContentText(getString(R.string.cannot_be_restored_after_deletion))
                setCancelText(getString(R.string.common_cancel))
                setConfirmText(getString(R.string.confirm))
                onConfirm {
                    deleteLocalFace(pos)
                }
            }.show(supportFragmentManager, "DialogConfirmDelete")
        }
    }

    /**
     * 暂停轮播播放和制作按钮动画
     */
    override fun onPause() {
        super.onPause()
        // Playback and the button pulse stop while the page is hidden. onResume starts both again.
        bannerAdapter.pause()
        binding?.makeLayout?.mBind?.startMakeBtn?.stopPulse()
    }

    /**
     * 页面恢复
     */
    override fun onResume() {
        super.onResume()
        bannerAdapter.resume()
        binding?.makeLayout?.mBind?.startMakeBtn?.startPulse()
    }

    /**
     * 保存当前页面状态到恢复对象中
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Keys mirror the ones parseArguments reads, so the state survives recreation.
        singleParam?.let { outState.putSerializable("key_single_param", it) }
        outState.putSerializable("banner_vip_event", bannerVipEvent)
        templateList?.let {
            // Only a key goes into the bundle; the list itself is handed to ObjectTransferCenter.
            // parseArguments reads the key back with take().
            outState.putString(
                "extra_transfer_key",
                ObjectTransferCenter.put(it)
            )
        }
        outState.putInt("extra_data_index", initialIndex)
        super.onSaveInstanceState(outState)
    }

    fun showInterstitial() { }

    /**
     * 单个模板的请求参数
     */
    class SingleParam(val index: Int, val count: Int) : Serializable

    /**
     * 绑定页面点击事件
     */
    private fun bindClickListeners(binding: ActivitySwapTemplateHorizontalPreviewBinding) {
        // Collect stays disabled until bindTemplate has a template whose state it can show.
        binding.ivCollect.isEnabled = false
        binding.ivCollect.setImageResource(R.drawable.selector_collect_state)
        // The toggle happens in the loadMessage observer, after the request returns.
        binding.ivCollect.singleClick {
            currentTemplate?.let { tpl ->
                viewModel.collect(tpl.id, tpl.mid)
            }
        }
        binding.backBtn.singleClick {
            onBackPressed()
        }
        // Toggles delete mode on the local face list and swaps the edit icon to match.
        binding.ivEdit.singleClick {
            editMode = !editMode
            cameraFaceAdapter.setEditMode(editMode)
            binding.ivEdit.setImageResource(
                if (editMode) R.mipmap.icon_swap_face_edit_finish else R.mipmap.icon_edit_image
            )
        }
        // The free button passes true, which skips the VIP and gold locks in startMake. The main
        // button passes false.
        binding.makeLayout.mBind.tvFreeCreate.singleClick {
            checkTipsThenMake()
        }
        binding.makeLayout.mBind.startMakeBtn.singleClick {
            startMake(false)
        }
        // Playback is paused before leaving for the picker.
        binding.addPicLayout.singleClick {
            bannerAdapter.pause()
            openImagePicker()
        }
        binding.ivClearFace.singleClick {
            clearFaceSelection()
        }
        binding.reportBtn.singleClick {
            // The popup is built once. Its action opens the report dialog with the current mode
            // label.
            if (reportPopup == null) {
                reportPopup = ReportPopup(this) {
                    DialogTemplateReport.newInstance(getMakeTypeLabel())
                        .show(supportFragmentManager, "DialogTemplateReport")
                }
            }
            reportPopup?.showAsDropDown(binding.reportBtn)
        }
    }

    /**
     * 初始化换脸人脸列表及点击事件
     */
    private fun initFaceAdapter(binding: ActivitySwapTemplateHorizontalPreviewBinding) {
        selectFaceAdapter = SelectSwapFaceAdapter()
        binding.rvSelectFace.setAdapter(selectFaceAdapter!!)
        // Tapping the face image of an empty slot checks that slot and opens the picker in select
        // mode 1. A slot that already holds a face is only checked.
        selectFaceAdapter?.addOnItemChildClickListener(R.id.iv_face_user) { _, _, position ->
            val item = selectFaceAdapter?.getItem(position) ?: return@addOnItemChildClickListener
            selectFaceAdapter?.checkItem(position)
            if (item.localFace.isNullOrEmpty()) {
                selectImage(
                    this@TemplateSwapHorizontalPreviewActivity,
                    SelectImageParamBean(selectMode = 1, fromFaceSwap = true)
                )
            }
        }
        // Tapping a slot checks it and scrolls the local list to the face it holds.
        selectFaceAdapter?.setOnItemClickListener { _, _, position ->
            val item = selectFaceAdapter?.getItem(position) ?: return@setOnItemClickListener
            selectFaceAdapter?.checkItem(position)
            scrollFaceIntoView(binding, item.localFace)
        }
    }

    /**
     * 初始化本地人脸列表
     */
    private fun initFaceListView(binding: ActivitySwapTemplateHorizontalPreviewBinding) {
        val rv = binding.rvFaceLocal
        // The local faces scroll horizontally.
        val layout = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv.setupRecyclerView(layout, cameraFaceAdapter)
        cameraFaceAdapter.setOnItemClickListener(this)
        cameraFaceAdapter.addOnItemChildClickListener(R.id.photo_del_im, this)
    }

    /**
     * 轮播图
     */
    private fun initBanner(binding: ActivitySwapTemplateHorizontalPreviewBinding) {
        val bannerView = binding.bannerViewPager
        bannerView.registerLifecycleObserver(lifecycle)
        bannerView.setIndicatorVisibility(View.GONE)
        // Looping and autoplay are off, so a page index equals the data index. Neighbouring pages
        // show 54 dp at each edge.
        bannerView.setPageStyle(8)
        bannerView.setCanLoop(false)
        bannerView.setAutoPlay(false)
        bannerView.setPageMargin(16.dp)
        val imageSize = 54
        bannerView.setRevealWidth(imageSize.dp, imageSize.dp)
        bannerView.setAdapter(bannerAdapter)
        // Out-of-range positions are ignored. selectTemplate runs at once, while bindTemplate is
        // posted so it runs after the page change settles.
        bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                BannerUtils.getRealPosition(position, bannerAdapter.itemCount)
                val dataList = binding.bannerViewPager.getData()
                if (position < 0 || position >= dataList.size) return
                selectTemplate(binding, position)
                binding.bannerViewPager.post {
                    bindTemplate(binding, bannerAdapter.getItem(position))
                }
                // Counts page changes here and in the shared AdConstant counter.
                pageChangeCount += 1
                AdConstant.getInstance().increaseCount()
            }
        })
        // Only video templates react to a tap, and the tap toggles playback. The view holder is
        // found through ViewPager2's inner RecyclerView at child 0.
        bannerView.setOnPageClickListener { view, position ->
            val item = binding.bannerViewPager.getData()[position] as TemplateBean
            if (FileUtil.isVideoFile(item.linkfile)) {
                val viewPager = binding.bannerViewPager.getChildAt(0) as ViewPager2
                val recyclerView = viewPager.getChildAt(0) as? RecyclerView
                val holder = recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder<TemplateBean>?
                if (holder != null) {
                    bannerAdapter.updatePlayState(holder)
                }
            }
        }
        // templateList is null for single-template launches. Pages then arrive through the
        // templateInfo and templates observers.
        bannerView.create(templateList)
        // Page loading is triggered when the page at index 6, 16, 26 and so on is detached, and
        // only when a filter event gave the category type.
        bannerAdapter.detachListener = { index ->
            if (index % 10 == 6) {
                filterPreviewEvent?.let { event ->
                    viewModel.loadNextPage(event.type)
                }
            }
        }
    }

    /**
     * 全屏广告
     */
    private fun showInterstitialAd(bean: TemplateBean) {
        // Nothing happens when no interstitial manager exists. When the ad finishes or falls back,
        // employFace submits the swap. A load failure shows a toast.
        App.instance.maxInterstitialManager?.let { manager ->
            manager.showAdOrFallback(
                this,
                {
                    employFace()
                },
                {
                    showToast("ad load fail")
                },
                InterstitialAdEvent(
                    AdAction.ad_request,
                    AdScene.free_make_video,
                    AdFuncType.template_face_swap,
                    template = "${bean.report_name}_${bean.id}"
                )
            )
        }
    }

    /**
     * 开始制作
     */
    private fun startMake(f: Boolean) {
        // Nothing happens without a current template. A non-free start stops at the first lock:
        // VIP opens the member page after tracking, and gold opens the gold page. A free start
        // skips both.
        val tpl = currentTemplate
        if (tpl != null) {
            if (!f) {
                when {
                    vipLocked -> {
                        TDAnalyticsAction.trackTemplateFaceSwap(
                            "unlockvip_click",
                            tpl.mid,
                            "${tpl.type_name}_${tpl.type}",
                            "${tpl.report_name}_${tpl.id}",
                            null,
                            null,
                            0.0,
                            tpl.add_time
                        )
                        pushEvent?.let { event ->
                            if (event.swapTemplate != null) {
                                TDAnalyticsAction.trackPush("unlockvip_click", pushActionData)
                            }
                        }
                        Member207Activity.start(this, buildBuyVipEvent(tpl))
                        return
                    }
                    goldLocked -> {
                        GoldCenterActivity.start(this, buildBuyVipEvent(tpl))
                        return
                    }
                }
            }

            // The tips flag is cleared before the dialog is shown, so the dialog appears once per
            // install. Making continues only from its confirm button.
            val shouldShowTips = MMKVUtils.getBoolean("KEY_FIRST_SHOW_SWAP_TIPS", true)
            if (shouldShowTips) {
                MMKVUtils.putBoolean("KEY_FIRST_SHOW_SWAP_TIPS", false)
                val config = DialogChooseTips.createConfig()
                config.setOnConfirmListener {
                    doMake(f, tpl)
                }
                DialogChooseTips.newInstance(config).show(supportFragmentManager, "DialogChooseFace")
                return
            }

            doMake(f, tpl)
        }
    }

    /**
     * 校验模版和人脸后开始制作
     */
    private fun doMake(f: Boolean, tpl: TemplateBean) {
        // Removed templates (enabled 0) stop here with a toast.
        if (tpl.enabled == 0) {
            showToast(getString(R.string.template_has_been_removed))
            return
        }
        GlobalInterstitialAdManager.getInstance(App.instance).stopViewTiming()
        // Recorded for makeIfReady, which runs later through the view model's callbacks.
        freeAd = f
        bannerAdapter.pause()
        val selectedFaces = selectFaceAdapter
        // With no face in any slot, double and multi-face templates ask the user to pick from the
        // local list when it has images. Otherwise the picker opens.
        if (selectedFaces != null && !selectedFaces.hasLocalFace()) {
            if ((tpl.isDouble() || tpl.hasMoreFace()) && !Utils.isEmptyCollection(cameraFaceAdapter.items)) {
                showToast(getString(R.string.please_select_image))
                return
            }
            openImagePicker()
            return
        }
        tpl.let { current ->
            if (current.isOne()) {
                if (FileUtil.isFileExists(cameraFaceAdapter.getSelect())) {
                    viewModel.checkHasFace(cameraFaceAdapter.getSelect(), 1)
                } else {
                    showToast(getString(R.string.image_no_exist))
                }
            } else {
                viewModel.auditFaceImages(selectFaceAdapter?.items ?: ArrayList())
            }
        }
    }

    /**
     * 复制图片到本地人脸目录，复制失败时直接使用原图
     */
    private fun onCopyImage(path: String) {
        // The copy runs on the IO dispatcher into filesDir/swap_face as <millis>_<original name>,
        // overwriting any file of the same name. Any exception yields an empty path, which selects
        // the fallback branch.
        lifecycleScope.launch {
            val resultPath = withContext(Dispatchers.IO) {
                try {
                    val source = File(path)
                    val dir = File(filesDir, "swap_face")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val target = File(dir, "${System.currentTimeMillis()}_${source.name}")
                    source.copyTo(target, true).absolutePath
                } catch (e: Exception) {
                    ""
                }
            }
            // On fallback the original path is used as it is, the local list is not changed, and
            // copyPending is set so employFace clears it later.
            if (resultPath.isEmpty()) {
                cameraFaceAdapter.clearSelection()
                copyPending = true
                selectFace(path)
                selectFaceAdapter?.selectFirstEmpty()
                SPUtil.getInstance().put("ai_face_select_image", path)
            } else {
                // On success the copy goes to the front of the local list and is highlighted.
                copyPending = false
                selectFace(resultPath)
                selectFaceAdapter?.selectFirstEmpty()
                cameraFaces.add(0, CameraFaceBean(resultPath, true))
                cameraFaceAdapter.submitList(cameraFaces)
                cameraFaceAdapter.setSelectedPosition(0)
                currentTemplate?.let { tpl ->
                    binding?.localFaceHeader?.visibility = View.VISIBLE
                    ViewUtil.setVisibleFlag(
                        binding?.localFaceContainer,
                        !Utils.isEmptyCollection(cameraFaces)
                    )
                    // Reads as isOne() || (isImage() && !hasMoreFace()). Those templates get slot
                    // A replaced by the new image.
                    if (tpl.isOne() || tpl.isImage() && !tpl.hasMoreFace()) {
                        val entries: MutableList<FaceBean> = ArrayList()
                        entries.add(FaceBean("A", resultPath, resultPath, true))
                        selectFaceAdapter?.submitList(entries)
                    }
                }
                SPUtil.getInstance().put("ai_face_select_image", resultPath)
            }
            // Runs after both branches, so a picked image continues into the make flow.
            // makeIfReady still holds back double and multi-face templates until adShown is set.
            makeIfReady()
        }
    }

    /**
     * 删除本地人脸图片并刷新选中状态
     */
    private fun deleteLocalFace(position: Int) {
        // An out-of-range position does nothing. Otherwise the row and its file are removed and
        // the highlight is moved to a remaining row.
        val item = cameraFaceAdapter.getItem(position) ?: return
        cameraFaceAdapter.removeAt(position)
        FileUtil.deleteFile(item.path)
        cameraFaceAdapter.updateSelection()
        // When the last face is removed, the section is hidden and every slot is emptied.
        // Otherwise the checked slot takes the new selection and slots whose faces are gone are
        // cleared.
        if (cameraFaceAdapter.items.isEmpty()) {
            binding?.localFaceContainer?.visibility = View.GONE
            selectFaceAdapter?.clearAllLocalFaces()
        } else {
            selectFaceAdapter?.setLocalFaceForChecked(cameraFaceAdapter.getSelect())
            selectFaceAdapter?.clearInvalidFaces()
        }
    }

    /**
     * 选中模板并播放当前页
     */
    private fun selectTemplate(binding: ActivitySwapTemplateHorizontalPreviewBinding, position: Int) {
        // Sets currentTemplate before bindTemplate runs. The playing position is set after layout,
        // and only when that page's holder exists.
        try {
            this.position = position
            currentTemplate = binding.bannerViewPager.getData()[position] as TemplateBean
            binding.bannerViewPager.post {
                val viewPager = binding.bannerViewPager.getChildAt(0) as ViewPager2
                val recyclerView = viewPager.getChildAt(0) as? RecyclerView
                val holder = recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder<TemplateBean>?
                if (holder != null && currentTemplate != null) {
                    bannerAdapter.setPlayingPosition(position)
                }
            }
        } catch (e: Exception) {
            // A wrong item type or index is only logged, and the state above is left as far as it
            // got.
            e.printStackTrace()
        }
    }

    /**
     * 初始化金币锁定状态
     */
    private fun initGoldLogic(binding: ActivitySwapTemplateHorizontalPreviewBinding, tpl: TemplateBean) {
        // Both locks are reset first. initGoldMakeButton sets them again through the callbacks below.
        vipLocked = false
        goldLocked = false
        // Rebuilds the make button views for this template's gold price. The last three lambdas
        // report the VIP lock, the gold lock and the gold enabled state back into this activity.
        initGoldMakeButton(
            TargetType.TARGET_AI_FACE_SWAP,
            GoldConfType.FACE_SWAP,
            binding.makeLayout.mBind.tvGoldNum,
            binding.makeLayout.mBind.tvMake,
            binding.makeLayout.mBind.tvFreeCreate,
            binding.makeLayout.mBind.startMakeBtn,
            binding.makeLayout.mBind.pagMemberBtn,
            binding.makeLayout.mBind.lottieBtn,
            binding.makeLayout.mBind.ivMakeBtnBg,
            binding.makeLayout,
            tpl.tpl_gold,
            rewardFlag,
            goldEnabled,
            { locked -> vipLocked = locked },
            { locked -> goldLocked = locked },
            { enabled -> goldEnabled = !enabled }
        )
    }

    /**
     * 清空面部选择
     */
    private fun clearFaces() {
        // Empties every face field on the template, the local highlight and all slots. The clear
        // button is marked selected to show that nothing is chosen.
        currentTemplate?.let { tpl ->
            tpl.imageFace = ArrayList()
            tpl.oneFace = ""
            tpl.twoFace = ""
        }
        cameraFaceAdapter.clearSelection()
        selectFaceAdapter?.clearAllLocalFaces()
        binding?.ivClearFace?.isSelected = true
    }

    /**
     * 清除当前选中的人脸
     */
    private fun clearFaceSelection() {
        // Empties only the checked slot. The clear button is marked selected once no slot holds a
        // face.
        selectFaceAdapter?.setLocalFaceForChecked("")
        cameraFaceAdapter.clearSelection()
        val adapter = selectFaceAdapter
        if (adapter != null && !adapter.hasLocalFace()) {
            binding?.ivClearFace?.isSelected = true
        }

        // Image templates copy the whole slot list. Other templates clear oneFace when slot 0 is
        // checked and twoFace when slot 1 is checked, and leave both alone for any other slot.
        currentTemplate?.let { tpl ->
            if (tpl.isImage()) {
                tpl.imageFace = selectFaceAdapter?.items
            } else {
                if (selectFaceAdapter != null && selectFaceAdapter?.getCheckedIndex() == 0) {
                    tpl.oneFace = ""
                }
                if (selectFaceAdapter != null && selectFaceAdapter?.getCheckedIndex() == 1) {
                    tpl.twoFace = ""
                }
            }
        }
    }

    /**
     * 绑定模版配置当前UI
     */
    private fun bindTemplate(binding: ActivitySwapTemplateHorizontalPreviewBinding, tpl: TemplateBean?) {
        // Null templates are ignored, so the collect button stays disabled.
        if (tpl == null) return

        hideLoading()
        // Collect state comes from the template, and the button becomes usable from here on.
        binding.ivCollect.isSelected = tpl.is_collect == 1
        binding.ivCollect.isEnabled = true
        currentTemplate = tpl

        TDAnalyticsAction.trackAdEvent(
            TemplateAdEvent(
                AdAction.preview,
                AdFuncType.template_face_swap,
                "${tpl.report_name}_${tpl.id}"
            )
        )
        TDAnalyticsAction.trackTemplateFaceSwap(
            "mode_preview",
            tpl.mid,
            "${tpl.type_name}_${tpl.type}",
            "${tpl.report_name}_${tpl.id}",
            null,
            null,
            0.0,
            tpl.add_time
        )

        // Recomputed for each template so the VIP and gold locks match the page being shown.
        initGoldLogic(binding, tpl)
        viewModel.uploadEvent(tpl, "preview")
        binding.tvTemplateName.text = currentTemplate?.name

        // Double and multi-face templates start empty, with slots built from the template's
        // reference faces. Other templates hide the slots and auto-select the first local face
        // into slot A.
        if (tpl.isDouble() || tpl.hasMoreFace()) {
            clearFaces()
            ViewUtil.setVisibleFlag(binding.rvSelectFace, true)
            ViewUtil.setVisibleFlag(binding.ivClearFace, true)
            ViewUtil.setVisibleFlag(binding.localFaceContainer, !Utils.isEmptyCollection(cameraFaces))
            ViewUtil.setVisibleFlag(binding.localFaceHeader, true)
            loadFaceImages(binding)
        } else {
            ViewUtil.setVisibleFlag(binding.rvSelectFace, false)
            ViewUtil.setVisibleFlag(binding.ivClearFace, false)
            ViewUtil.setVisibleFlag(binding.localFaceHeader, !Utils.isEmptyCollection(cameraFaces))
            ViewUtil.setVisibleFlag(binding.localFaceContainer, !Utils.isEmptyCollection(cameraFaces))
            if (!cameraFaceAdapter.items.isEmpty()) {
                val firstFace = cameraFaceAdapter.items[0].path.also {
                    cameraFaceAdapter.selectByPath(it)
                }
                val entries: MutableList<FaceBean> = ArrayList()
                entries.add(FaceBean("A", firstFace, firstFace, true))
                selectFaceAdapter?.submitList(entries)
                selectFace(firstFace)
                SPUtil.getInstance().put("ai_face_select_image", firstFace)
            }
        }
    }

    /**
     * 选择人脸信息
     */
    private fun selectFace(path: String) {
        // Puts one path into oneFace and resets the other face fields. The path also fills the
        // checked slot. employFace passes an empty path to undo an uncopied choice.
        currentTemplate?.let { tpl ->
            tpl.imageFace = ArrayList()
            tpl.oneFace = path
            tpl.twoFace = ""
        }
        selectFaceAdapter?.setLocalFaceForChecked(path)
        binding?.ivClearFace?.isSelected = false
    }

    /**
     * 滚动到指定位置
     */
    private fun scrollFaceIntoView(binding: ActivitySwapTemplateHorizontalPreviewBinding, path: String) {
        // Nothing scrolls when the path is not in the list, there is no layout manager, or the
        // list has one item or none.
        val index = cameraFaceAdapter.selectByPath(path)
        if (index < 0 || binding.rvFaceLocal.layoutManager == null || cameraFaceAdapter.itemCount <= 1) {
            return
        }
        try {
            val list = binding.rvFaceLocal.layoutManager as LinearLayoutManager
            val first = list.findFirstVisibleItemPosition()
            val last = list.findLastVisibleItemPosition()
            // Earlier items scroll into view. Visible items are scrolled so their left edge
            // reaches the list start: with first=2, last=5 and index=4, child 2 is measured. Later
            // items scroll into view.
            when {
                index <= first -> binding.rvFaceLocal.smoothScrollToPosition(index)
                index <= last -> {
                    val left = binding.rvFaceLocal.getChildAt(index - first).left
                    binding.rvFaceLocal.smoothScrollBy(left, 0)
                }
                else -> binding.rvFaceLocal.smoothScrollToPosition(index)
            }
        } catch (e: Exception) {
            // A layout manager that is not linear is only logged.
            e.printStackTrace()
        }
    }

    /**
     * 加载多人脸图片
     */
    private fun loadFaceImages(binding: ActivitySwapTemplateHorizontalPreviewBinding) {
        val tpl = currentTemplate ?: return
        // Double templates show thumbimage2 as a rounded 8 dp thumbnail only when face A has no
        // reference. Slots A (checked) and B come from face_a and face_b.
        if (tpl.isDouble()) {
            if (!TextUtils.isEmpty(tpl.thumbimage2) && tpl.face_a.length == 0) {
                binding.ivThumb.visibility = View.VISIBLE
                Glide.with(this).load(tpl.thumbimage2).apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(ScreenUtils.dp2px(8.0f))
                        )
                    )
                ).into(binding.ivThumb)
            } else {
                binding.ivThumb.visibility = View.GONE
            }
            val items: MutableList<FaceBean> = ArrayList()
            items.add(FaceBean("A", tpl.face_a, true))
            items.add(FaceBean("B", tpl.face_b))
            selectFaceAdapter?.submitList(items)
        } else if (tpl.hasMoreFace()) {
            try {
                // Multi-face templates read expand_face as JSON and add a slot for each non-empty
                // image_1 to image_6. For example, image_1 and image_3 give slots A (checked) and
                // C. Parse errors are logged and the slots are left unchanged.
                val items: MutableList<FaceBean> = ArrayList()
                val bean = Gson().fromJson(tpl.expand_face, MoreFaceBean::class.java)
                if (!TextUtils.isEmpty(bean.image_1)) {
                    items.add(FaceBean("A", bean.image_1, true))
                }
                if (!TextUtils.isEmpty(bean.image_2)) {
                    items.add(FaceBean("B", bean.image_2))
                }
                if (!TextUtils.isEmpty(bean.image_3)) {
                    items.add(FaceBean("C", bean.image_3))
                }
                if (!TextUtils.isEmpty(bean.image_4)) {
                    items.add(FaceBean("D", bean.image_4))
                }
                if (!TextUtils.isEmpty(bean.image_5)) {
                    items.add(FaceBean("E", bean.image_5))
                }
                if (!TextUtils.isEmpty(bean.image_6)) {
                    items.add(FaceBean("F", bean.image_6))
                }
                selectFaceAdapter?.submitList(items)
            } catch (e: Exception) {
                LogUtils.e("多人换脸数据异常")
            }
        }
    }

    /**
     * 检测通过后复制图片
     */
    private fun copyIfValid(path: String) {
        // Empty paths and missing files are dropped without a message.
        if (path.length > 0 && FileUtil.isFileExists(path)) {
            onCopyImage(path)
        }
    }

    private fun makeIfReady() {
        val tpl = currentTemplate ?: return
        // Double and multi-face templates wait here until checkCount has set adShown.
        if ((tpl.isDouble() || tpl.hasMoreFace()) && !adShown) return
        // Free makes are tracked and go through an interstitial before employFace. Paid makes
        // reset adShown, are tracked, and run employFace through the gold check with this
        // template's gold price.
        if (freeAd) {
            currentTemplate?.let {
                TDAnalyticsAction.trackTemplateFaceSwap(
                    "free_click",
                    it.mid,
                    "${it.type_name}_${it.type}",
                    "${it.report_name}_${it.id}",
                    null,
                    null,
                    0.0,
                    it.add_time
                )
                pushEvent?.let { event ->
                    if (event.swapTemplate != null) {
                        TDAnalyticsAction.trackPush("free_click", pushActionData)
                    }
                }
            }
            showInterstitialAd(tpl)
        } else {
            adShown = false
            currentTemplate?.let {
                TDAnalyticsAction.trackTemplateFaceSwap(
                    "make_click",
                    it.mid,
                    "${it.type_name}_${it.type}",
                    "${it.report_name}_${it.id}",
                    null,
                    null,
                    0.0,
                    it.add_time
                )
                pushEvent?.let { event ->
                    if (event.swapTemplate != null) {
                        TDAnalyticsAction.trackPush("make_click", pushActionData)
                    }
                }
            }
            checkGoldAndRun(
                TargetType.TARGET_AI_FACE_SWAP,
                GoldConfType.FACE_SWAP,
                { employFace() },
                buildBuyVipEvent(tpl),
                tpl.tpl_gold,
                goldEnabled
            )
        }
    }

    /**
     * 提交换脸
     */
    private fun employFace() {
        // Image templates send all slots and keep them on the template. Video templates send a
        // two-element array built from slots 0 and 1. For example, slot A set to p and slot B
        // empty gives ["p", ""].
        currentTemplate?.let { tpl ->
            viewModel.uploadEvent(tpl, "employ")
            if (tpl.isImage()) {
                TDAnalyticsAction.trackTemplateFaceSwap(
                    "mode_make",
                    tpl.mid,
                    "${tpl.type_name}_${tpl.type}",
                    "${tpl.report_name}_${tpl.id}",
                    null,
                    null,
                    0.0,
                    tpl.add_time
                )
                pushEvent?.let { event ->
                    if (event.swapTemplate != null) {
                        TDAnalyticsAction.trackPush("mode_make", pushActionData)
                    }
                }
                viewModel.swapImageFaces(selectFaceAdapter?.items ?: ArrayList(), tpl)
                tpl.imageFace = selectFaceAdapter?.items
            } else {
                val faces = arrayOf("", "")
                if (selectFaceAdapter != null && selectFaceAdapter!!.items.size > 0 &&
                    !selectFaceAdapter!!.items[0].localFace.isNullOrEmpty()
                ) {
                    faces[0] = selectFaceAdapter!!.items[0].localFace
                    tpl.oneFace = faces[0]
                }
                if (selectFaceAdapter != null && selectFaceAdapter!!.items.size > 1 &&
                    !selectFaceAdapter!!.items[1].localFace.isNullOrEmpty()
                ) {
                    faces[1] = selectFaceAdapter!!.items[1].localFace
                    tpl.twoFace = faces[1]
                }
                viewModel.swapVideoFaces(faces, tpl)
            }
        }
        // Clears a face that came from the copy-failure fallback once it has been submitted.
        if (copyPending) {
            selectFace("")
            copyPending = false
        }
    }

    /**
     * 打开图片选择
     */
    private fun openImagePicker() {
        // Opens the picker without the select mode that the slot tap passes.
        selectImage(this, SelectImageParamBean(fromFaceSwap = true))
    }

    /**
     * 图片检测失败提示弹窗
     */
    private fun showCheckFailDialog(message: String) {
        // The dialog has one confirm item and cannot be dismissed by back or an outside tap. The
        // message is formatted into the check_fail_hint text.
        val items: MutableList<DialogConfirm.ChooseItem> = ArrayList()
        items.add(DialogConfirm.ChooseItem.itemsure)
        val dialog = DialogConfirm.Builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setTitle(
                String.format(
                    resources.getString(R.string.check_fail_hint),
                    message
                ),
                resources.getColor(R.color.text_red)
            )
            .setConfirmText(
                getString(R.string.reselect_photo),
                resources.getColor(R.color.text_red)
            )
            .setItems(items)
            .setOnItemClickListener { d, _ -> dismissDialog(d) }
            .build()
        dialog.show(supportFragmentManager, "dialog_image_eror")
    }

    private fun dismissDialog(d: DialogFragment) {
        // Allows dismissal even after state has been saved.
        d.dismissAllowingStateLoss()
    }

    private fun openResultAndFinish(task: AIFaceSwapTask) {
        // Marks an unread task as read in the database once. Database errors are ignored and the
        // result screen still opens.
        if (task.isRead == 0) {
            task.isRead = 1
            try {
                val manager = AIFaceSwapTaskManager()
                manager.markTaskRead(task)
                manager.closeDatabase()
            } catch (ignore: Throwable) {
            }
        }
        val bundle = Bundle().apply {
            putSerializable("extra_param_key", task)
        }
        LoginLogic.startActivity(this, SingleVideoResultActivity::class.java, bundle, false)
        finish()
    }

    /**
     * 构建购买会员弹窗事件
     */
    private fun buildBuyVipEvent(tpl: TemplateBean): BuyVipEvent {
        // Image templates are checked before double ones. Image gives mid 1 with table 19, double
        // gives mid 2 with table 28, and any other template gives mid 0 with table 27.
        val materialCount = MaterialCount()
        materialCount.id = tpl.id
        materialCount.step = "amountMoney"

        val event = when {
            tpl.isImage() -> {
                BuyVipEvent(
                    "功能_模版换脸_${tpl.report_name}-${tpl.id}",
                    "模版换脸",
                    tpl.report_name,
                    tpl.id,
                    "功能"
                ).apply {
                    setMid(1)
                    setMaterialCount(materialCount.apply { materialTableId = 19 })
                }
            }
            tpl.isDouble() -> {
                BuyVipEvent(
                    "功能_模版换脸_${tpl.report_name}-${tpl.id}",
                    "模版换脸",
                    tpl.report_name,
                    tpl.id,
                    "功能"
                ).apply {
                    setMid(2)
                    setMaterialCount(materialCount.apply { materialTableId = 28 })
                }
            }
            else -> {
                BuyVipEvent(
                    "功能_模版换脸_${tpl.report_name}-${tpl.id}",
                    "模版换脸",
                    tpl.report_name,
                    tpl.id,
                    "功能"
                ).apply {
                    setMid(0)
                    setMaterialCount(materialCount.apply { materialTableId = 27 })
                }
            }
        }

        event.setModeName("${tpl.report_name}_${tpl.id}")
        event.setTypeAndName("${tpl.type_name}_${tpl.type}")
        // 104 matches the onActivityResult branch that rebuilds the gold button on return.
        event.setMemberRequestCode(104)
        event.setAddTime(tpl.add_time)
        event.setBannerVipEvent(bannerVipEvent)
        return event
    }

    /**
     * 打开主页面并定位到作品列表
     */
    private fun openMainWorks() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP brings back an existing MainActivity, which is told to show the face-swap
        // works.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("main_show_works_by_type", TargetType.TARGET_AI_FACE_SWAP.value)
        startActivity(intent)
    }

    /**
     * 获取当前制作模式文本
     */
    private fun getMakeTypeLabel(): String {
        // Returns an empty string without a template. mid 0, mid 1 and any other value each choose
        // a different prefix, followed by the template id.
        val tpl = currentTemplate ?: return ""
        return when (tpl.mid) {
            0 -> "单人_${tpl.id}"
            1 -> "图片_${tpl.id}"
            else -> "双人_${tpl.id}"
        }
    }

    /**
     * 检查提示
     */
    private fun checkTipsThenMake() {
        // Shares the one-time tips flag with startMake. Because the flag is cleared here,
        // startMake(true) does not show the tips again.
        val shouldShowTips = MMKVUtils.getBoolean("KEY_FIRST_SHOW_SWAP_TIPS", true)
        if (shouldShowTips) {
            MMKVUtils.putBoolean("KEY_FIRST_SHOW_SWAP_TIPS", false)
            val config = DialogChooseTips.createConfig()
            config.setOnConfirmListener {
                startMake(true)
            }
            DialogChooseTips.newInstance(config).show(supportFragmentManager, "DialogChooseFace")
            return
        }

        startMake(true)
    }

    companion object {
        const val NOTIFY_TEMPLATE_EVENT_KEY = "notify_template_event"
        const val EXTRA_DATA_INDEX_KEY = "extra_data_index"
        const val KEY_PAGE_PARAM = "key_page_param"
        const val KEY_SINGLE_PARAM = "key_single_param"
        const val BANNER_VIP_EVENT_KEY = "banner_vip_event"
        /**
         * Matches the gallery branch of onActivityResult.
         */
        const val REQUEST_SELECT_IMAGE = 101
        /**
         * Request code passed when the making screen is opened after a video task is queued.
         */
        const val REQUEST_AI_MAKING = 105
        /**
         * Used by onActivityResult.
         */
        const val REQUEST_TAKE_PHOTO = 102
        const val MODE_SINGLE = 1
        const val MODE_DOUBLE = 2
    }
}
