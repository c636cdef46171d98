/*
 * Shows a swipeable pager of face-swap templates, lets the user attach local face photos to the
 * template's face slots, and submits a swap job. Templates come from saved state, the intent, an
 * ObjectTransferCenter key or a single fetch by SingleParam, and each page selection calls
 * bindTemplate, which stores the current template and rebuilds the slot list in faceAdapter. The
 * make buttons run checkAndStartMake, then submitFaceSwap, then view model checks whose observers
 * call startMake, and that ends in employTemplate and a view model swap call. The flags template,
 * forceMake, isFreeTrial and pendingClearFace carry state between these steps, so their order
 * matters.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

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
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.CameraFaceBean
import com.veldevik.app.bean.FaceBean
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.bean.event.SwapFaceTemplatePreviewEvent
import com.veldevik.app.bean.event.TemplateAdEvent
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.bean.http.MoreFaceBean
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.ad.AdConstant
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.setupRecyclerView
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.common.ext.startPulse
import com.veldevik.app.common.ext.stopPulse
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.common.utils.ObjectTransferCenter
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.ActivitySwapTemplatePreviewBinding
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.SimpleDialogFragment
import com.veldevik.app.ui.adapter.CameraFaceAdapter
import com.veldevik.app.ui.adapter.SelectSwapFaceAdapter
import com.veldevik.app.ui.adapter.TemplatePreviewAdapterKt
import com.veldevik.app.ui.dialog.DialogChooseTips
import com.veldevik.app.ui.dialog.DialogConfirm
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.ui.dialog.DialogTemplateReport
import com.veldevik.app.ui.vm.TemplateSwapPreviewViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.Utils
import com.veldevik.app.util.ViewUtil
import com.veldevik.app.util.checkGoldAndRun
import com.veldevik.app.util.initGoldMakeButton
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.util.sp.SPUtil
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Registered as both listeners of cameraFaceAdapter: the item-click listener goes to onItemClick,
 * which acts only when the clicked view is photo_del_im, and the child-click listener registered
 * for photo_del_im goes to onClick, which selects that photo.
 */
class TemplateSwapPreviewActivity :
    BaseKotlinVMActivity<TemplateSwapPreviewViewModel, ActivitySwapTemplatePreviewBinding>(),
    BaseQuickAdapter.OnItemClickListener<CameraFaceBean>,
    BaseQuickAdapter.OnItemChildClickListener<CameraFaceBean> {

    /**
     * Keys here are shared between the intent, saved state and onSaveInstanceState, and the
     * request codes are matched in onActivityResult.
     */
    companion object {
        const val EXTRA_DATA_INDEX = "extra_data_index"
        const val KEY_PAGE_PARAM = "key_page_param"
        const val KEY_SINGLE_PARAM = "key_single_param"
        const val BANNER_VIP_EVENT_KEY = "banner_vip_event"
        const val REQUEST_SELECT_IMAGE = 101
        const val REQUEST_SELECT_MEDIA = 105
        const val REQUEST_TAKE_PHOTO = 102

        /**
         * MODE_ONE_FACE is passed to checkHasFace for one-face templates in submitFaceSwap, and
         * MODE_TWO_FACE for photos picked or captured in onActivityResult.
         */
        const val MODE_ONE_FACE = 1
        const val MODE_TWO_FACE = 2

        /**
         * Set as memberRequestCode on every BuyVipEvent from buildVipEvent, so an OK result with
         * this code makes onActivityResult re-run initGoldLogic.
         */
        private const val REQUEST_TO_MEMBER = 104
    }

    /**
     * Serializable so it survives in the intent and saved state; its key and value go straight to
     * fetchTemplateInfo.
     */
    class SingleParam(val key:Int,val value:Int):Serializable

    //选择图片
    private var isLocalImage: Boolean = false
    /**
     * Set from a REQUEST_SELECT_IMAGE result just before that path is sent to checkHasFace.
     */
    private var selectedMediaPath: String? = null
    private var croppedPath: String? = null
    /**
     * True when copyImageToCache fell back to the original path; employTemplate then calls
     * selectFace("") and resets it after submitting.
     */
    private var pendingClearFace: Boolean = false
    /**
     * Holds one FaceBean per face slot of the current template; its items are what auditFaceImages
     * and the swap calls receive.
     */
    private var faceAdapter: SelectSwapFaceAdapter? = null
    /**
     * The template on the current page, set only by bindTemplate; most make-related methods return
     * early while it is null.
     */
    private var template: TemplateBean? = null
    /**
     * Gate read by startMake for double and multi-face templates; the checkCount observer sets it
     * and the paid path clears it.
     */
    private var forceMake: Boolean = false
    //swapTemplateList
    private var templateList: ArrayList<TemplateBean>? = null
    /**
     * Page to open when there is no filterPreviewEvent; values outside the list fall back to page
     * 0.
     */
    private var initialIndex: Int = 0
    private var isEditMode: Boolean = false

    //获取本地图像
    private var faceList: MutableList<CameraFaceBean> = mutableListOf()
    /**
     * Created on first access with the faceList object of that moment; later reassignments of
     * faceList reach it only through submitList.
     */
    private val cameraFaceAdapter: CameraFaceAdapter by lazy {
        CameraFaceAdapter(faceList)
    }

    //是否解锁
    private var isUnlockVip: Boolean = false
    /**
     * Filled by the cbGold callback of initGoldMakeButton; when true, the paid button opens
     * GoldCenterActivity instead of making.
     */
    private var isGoldUnlock: Boolean = false
    //是否是免费
    private var isFreeTrial = false

    //banner优惠进入
    private var bannerVipEvent: BannerVipEvent? = null

    /**
     * Present when the screen opens for one template fetched by key and value rather than a list.
     */
    private var singleParam: SingleParam? = null

    //解析进来的
    private var filterPreviewEvent: AIFilterPreviewEvent? = null
    /**
     * Replaced wholesale by setupMultiPreviewPager and setupSinglePreviewPager, so callers always
     * read it through the field.
     */
    private var previewAdapter: TemplatePreviewAdapterKt? = null

    /**
     * Last position handed to scheduleVideoPlay.
     */
    private var currentPosition: Int = 0

    //换模板次数
    private var swapCount = 0

    /**
     * Returns false when there are neither templates nor a SingleParam, which the base class can
     * treat as invalid arguments. The list is read from saved "extra_data", then the intent's
     * "extra_data", then ObjectTransferCenter using the "extra_transfer_key" string that
     * onSaveInstanceState stores.
     */
    override fun parseArguments(savedInstanceState: Bundle?): Boolean {
        singleParam = getSerializableParam(savedInstanceState, KEY_SINGLE_PARAM) as SingleParam?
        bannerVipEvent = getSerializableParam(savedInstanceState, BANNER_VIP_EVENT_KEY) as BannerVipEvent?
        filterPreviewEvent = getSerializableParam(savedInstanceState, "extra_param_key") as AIFilterPreviewEvent?

        templateList = if (savedInstanceState != null && savedInstanceState.containsKey("extra_data")) {
            getSerializableParam(savedInstanceState, "extra_data") as ArrayList<TemplateBean>?
        } else if (intent.hasExtra("extra_data")) {
            intent.getSerializableExtra("extra_data") as ArrayList<TemplateBean>?
        } else {
            ObjectTransferCenter.get(getStringParam(savedInstanceState, "extra_transfer_key")) as ArrayList<TemplateBean>?
        }
        initialIndex = getIntParam(savedInstanceState, EXTRA_DATA_INDEX, 0)
        // A SingleParam alone is enough, since its template is fetched and prepended later.
        return !Utils.isEmptyCollection(templateList) || singleParam!=null
    }

    /**
     * Tapping a slot makes it the checked slot and scrolls the local photo strip to the photo
     * already assigned to it.
     */
    private fun setupFaceAdapter(binding: ActivitySwapTemplatePreviewBinding) {
        faceAdapter = SelectSwapFaceAdapter()
        binding.rvFaceExam.adapter = faceAdapter
        faceAdapter?.setOnItemClickListener { _, _, position ->
            val item = faceAdapter?.getItem(position)
            // getItem can return null for a stale position, so the tap is ignored.
            if (item == null) return@setOnItemClickListener
            faceAdapter?.checkItem(position)
            scrollToFace(binding, item.localFace)
        }
    }

    /**
     * The adapters and listeners are set up before loadLocalCameraFaces so that the cameraFaces
     * observer has both face adapters to fill.
     */
    override fun initView() {
        super.initView()
        val b = binding ?: return
        fitsTitleBar(b.title)

        setupFaceAdapter(b)
        setupFaceRecycler(b)
        bindClickListeners(b)

        viewModel.loadLocalCameraFaces()


        // With only a SingleParam the pager starts empty, and the templateInfo observer prepends
        // the fetched template.
        previewAdapter = TemplatePreviewAdapterKt(this, templateList ?: arrayListOf())
        b.vpContent.adapter = previewAdapter
        b.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                scheduleVideoPlay(position)
                // bindTemplate is posted so it runs after the page change settles; the item is
                // read from the adapter at that moment.
                b.vpContent.post {
                    binding?.let { bindingRef ->
                        bindTemplate(bindingRef, previewAdapter?.getItemAt(position))
                    }
                }
                // Counts page selections on this pager; once the configured threshold is reached,
                // every later selection calls showInterstitial. For example, a threshold of 3
                // fires on the third swipe and each one after it.
                swapCount++
                if(AdConstant.getInstance().getInterstitialConfig() <= swapCount){
                    showInterstitial()
                }
            }
        })
        // Keeps two pages on each side laid out, so neighbouring previews stay bound while
        // swiping.
        b.vpContent.offscreenPageLimit = 2
        previewAdapter?.notifyDataSetChanged()

        // An index above 0 is applied first, then the range check picks it again or falls back to
        // page 0. With index 3 and two templates, page 0 ends up selected.
        if (filterPreviewEvent != null) {
            if(filterPreviewEvent!!.index>0){
                b.vpContent.setCurrentItem(filterPreviewEvent!!.index, false)
            }
            if (templateList != null && filterPreviewEvent!!.index >= 0 && filterPreviewEvent!!.index < templateList!!.size) {
                b.vpContent.setCurrentItem(filterPreviewEvent!!.index, false)
            } else if (!Utils.isEmptyCollection(templateList)) {
                b.vpContent.setCurrentItem(0, false)
            }
        } else {
            if (!Utils.isEmptyCollection(templateList)) {
                // Same guard as above for a plain list launch: initialIndex 5 with three templates
                // opens page 0.
                if (initialIndex >= 0 && initialIndex < templateList!!.size) {
                    b.vpContent.setCurrentItem(initialIndex, false)
                } else {
                    b.vpContent.setCurrentItem(0, false)
                }
            }
        }

        // Loading more is only enabled when launched from a filter event. swapType and curPage are
        // copied so loadTemplates continues that source's paging, and new pages arrive through the
        // templates observer.
        if(filterPreviewEvent!=null){
            b.refreshLayout.setEnableLoadMore(true)
            viewModel.swapType = filterPreviewEvent!!.swapType
            viewModel.curPage = filterPreviewEvent!!.curPage
            b.refreshLayout.setOnLoadMoreListener {
                viewModel.loadTemplates(
                    b.refreshLayout,
                    filterPreviewEvent!!.type
                )
            }
        }else{
            b.refreshLayout.setEnableLoadMore(false)
        }

        // The fetched template reaches the pager through the templateInfo observer.
        val param = singleParam
        if(param!=null){
            viewModel.fetchTemplateInfo(param.key,param.value)
        }


        // Runs last; it resets isUnlockVip and isGoldUnlock, which its callbacks then set.
        initGoldLogic(b)
    }

    fun showInterstitial(){}

    private fun isAdReady(): Boolean {
        return true
    }

    /**
     * Title for the report dialog: one of three prefixes picked by the template's mid, joined to
     * its id with an underscore. mid 0 and 1 have their own prefixes, and any other mid uses the
     * third. Empty when no template is bound.
     */
    private val reportTitle: String
        get() {
            val data = template ?: return ""
            return when (data.mid) {
                0 -> "单人_${data.id}"
                1 -> "图片_${data.id}"
                else -> "双人_${data.id}"
            }
        }

    /**
     * The template list is passed through ObjectTransferCenter under a string key instead of being
     * serialized into the bundle. initialIndex is saved as received, not as the page now shown.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("extra_param_key", filterPreviewEvent)
        outState.putSerializable(KEY_SINGLE_PARAM,singleParam)
        outState.putSerializable(BANNER_VIP_EVENT_KEY, bannerVipEvent)
        templateList?.let {
            outState.putString("extra_transfer_key", ObjectTransferCenter.put(it))
        }
        outState.putInt(EXTRA_DATA_INDEX, initialIndex)
        super.onSaveInstanceState(outState)
    }

    override fun observeViewModel() {
        viewModel.templateInfo.observe(this){
            // A fetched template without linkfile is reported by toast and never added to the
            // pager.
            if (TextUtils.isEmpty(it.linkfile)){
                showToast(getString(R.string.video_exsit_not))
                return@observe
            }
            // Prepending puts the fetched template at page 0.
            previewAdapter?.prependItem(it)
        }
        viewModel.templates.observe(this) { list ->
            previewAdapter?.appendItems(list)
        }
        viewModel.cameraFaces.observe(this) { list ->
            faceList = list as MutableList<CameraFaceBean>
            if (list.size > 0) {
                binding?.llFace?.visibility =  View.VISIBLE
                binding?.editLayout?.visibility =  View.VISIBLE
                cameraFaceAdapter.submitList(faceList)
                // Position 0 is marked first, then selectFace runs for each photo that reports
                // itself selected, so the last such photo becomes oneFace and fills the checked
                // slot.
                cameraFaceAdapter.setSelectedPosition(0)
                for (element in faceList) {
                    if (element.isSelected()) {
                        selectFace(element.getPath())
                    }
                }
                val bean=template
                if(bean==null)
                    return@observe
                // A single-face template gets slot A filled with the first local photo. Double and
                // multi-face templates are cleared so the user assigns each slot.
                if(!bean.isDouble() && !bean.hasMoreFace()){
                    val faceBeans=ArrayList<FaceBean>()
                    faceBeans.add(FaceBean("A",list[0].getPath(),list[0].getPath(),true))
                    faceAdapter?.submitList(faceBeans)
                }else{
                    clearFaces()
                }
            }else{
                // With no local photos the strip is hidden for single-face templates but stays
                // visible for double and multi-face ones, where it also holds the slots.
                val bean=template
                if(bean==null)
                    return@observe
                if(!bean.isDouble() && !bean.hasMoreFace()){
                    binding?.llFace?.visibility =  View.GONE
                    binding?.editLayout?.visibility =  View.GONE
                }else{
                    binding?.llFace?.visibility =  View.VISIBLE
                    binding?.editLayout?.visibility =  View.VISIBLE
                }
            }
        }
        // check == 1 means the image passed. Type 1 starts making directly. Type 2 first copies
        // the photo into the cache, and that copy calls startMake. An empty server message falls
        // back to the generic "other" reason.
        viewModel.imageAuditResult.observe(this) { result ->
            val resultBean = result.bean
            val resultPath = result.path
            if (resultBean.check == 1) {
                when (result.type) {
                    1 -> startMake()
                    2 -> copyPhotoIfExists(resultPath)
                }
            } else {

                val errorMsg = if (resultBean.message.isEmpty()) getString(R.string.common_other) else resultBean.message
                showCheckFailDialog(errorMsg)
            }
        }
        // Setting forceMake first lets startMake pass its double and multi-face gate for this one
        // call.
        viewModel.checkCount.observe(this) {
            forceMake = true
            startMake()
        }
        viewModel.errorMessage.observe(this) { msg -> showCheckFailDialog(msg) }
        // The task is broadcast on EventBus before openSingleResult finishes this screen.
        viewModel.taskResult.observe(this) { event ->
            EventBus.getDefault().post(event)
            openSingleResult(event)
        }
        // Logs the make, opens the making screen, broadcasts the task and starts the query
        // service, then closes this preview.
        viewModel.videoTaskResult.observe(this) { event ->
            val bean = template
            TDAnalyticsAction.trackTemplateFaceSwap(
                "mode_make",
                bean?.mid,
                "${bean?.type_name}_${bean?.type}",
                "${bean?.report_name}_${bean?.id}",
                null,
                null,
                0.0,
                bean?.add_time
            )
            val bundle = Bundle().apply { putSerializable("extra_param_key", event) }
            LoginLogic.startActivity(this, AiCommonMakingActivity::class.java, bundle,  true)
            EventBus.getDefault().post(event)
            // setPackage makes the service intent explicit to this app; startService rejects
            // implicit intents on current Android versions.
            val intent = Intent("com.veldevik.app.service.advance.queryAIFaceSwapTask")
            intent.setPackage(packageName)
            intent.putExtra("extra_param_data_key", event)
            startService(intent)
            //关闭当前
            finish()
        }
    }

    /**
     * Marks an unread task as read in the database before showing it; any failure there is
     * swallowed, so the result screen still opens.
     */
    private fun openSingleResult(event: AIFaceSwapTask) {
        if (event.isRead == 0) {
            event.isRead = 1
            try {
                val manager = AIFaceSwapTaskManager()
                manager.markTaskRead(event)
                manager.closeDatabase()
            } catch (_: Throwable) {
            }
        }
        val bundle = Bundle()
        bundle.putSerializable("extra_param_key", event)
        LoginLogic.startActivity(this, SingleVideoResultActivity::class.java, bundle, false)
        finish()
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity and drops activities above it. The
     * face-swap target type is passed under "main_show_works_by_type".
     */
    private fun openMainWorks() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("main_show_works_by_type", TargetType.TARGET_AI_FACE_SWAP.value)
        startActivity(intent)
    }

    /**
     * Free create and the main make button share checkAndStartMake: true means the free-trial path
     * that skips the VIP and gold redirects.
     */
    private fun bindClickListeners(binding: ActivitySwapTemplatePreviewBinding) {
        binding.backBtn.singleClick { onBackPressed() }

        // Edit mode only switches the photo strip's mode and the toggle icon; deletion itself goes
        // through onItemClick.
        binding.ivEdit.singleClick {
            isEditMode = !isEditMode
            cameraFaceAdapter.setEditMode(isEditMode)
            binding.ivEdit.setImageResource(
                if (isEditMode) R.mipmap.icon_swap_face_edit_finish
                else R.mipmap.icon_edit_image
            )
        }
        binding.makeLayout.mBind.tvFreeCreate.singleClick { startFreeCreate() }
        binding.makeLayout.mBind.startMakeBtn.singleClick { checkAndStartMake(false) }
        // The preview video is paused before the picker opens so it does not keep playing
        // underneath.
        binding.addPicLayout.singleClick {
            previewAdapter?.pausePlayer()
            pickImage()
        }
        binding.ivClearFace.singleClick {
            clearSelectedFace()
        }
        binding.reportBtn.singleClick {
            val dialog = DialogTemplateReport.newInstance(reportTitle)
            dialog.show(supportFragmentManager, "DialogTemplateReport")
        }
    }

    /**
     * Rebuilds the slot list for double and multi-face templates; single-face templates are left
     * to bindTemplate.
     */
    private fun bindFaceSlots(binding: ActivitySwapTemplatePreviewBinding) {
        //双人换脸
        val bean = template ?: return
        if (bean.isDouble()) {
            // The original-face thumbnail is shown only when thumbimage2 is set and face_a is
            // empty, center-cropped with 8dp rounded corners.
            if (!TextUtils.isEmpty(bean.thumbimage2) &&  bean.face_a.length ==0 ) {
                binding.ivOldFace.visibility = View.VISIBLE
                Glide.with(this).load(bean.thumbimage2)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(ScreenUtils.dp2px(8f))
                            )
                        )
                    )
                    .into(binding.ivOldFace)
            } else {
                binding.ivOldFace.visibility = View.GONE
            }
            // Double templates get exactly two slots, A from face_a and B from face_b, with A
            // checked.
            val list=ArrayList<FaceBean>()
            list.add(FaceBean("A", bean.face_a, true))
            list.add(FaceBean("B", bean.face_b))
            faceAdapter?.submitList(list)
        }
        // 多人换脸
        else if (bean.hasMoreFace()) {
            try {
                val list=ArrayList<FaceBean>()
                // expand_face is JSON parsed into MoreFaceBean. Each non-empty image_1 to image_6
                // becomes a slot with a fixed letter, so image_1, image_2 and image_4 give slots
                // A, B and D. A parse failure is only logged, and the adapter keeps its previous
                // list.
                val moreFace: MoreFaceBean = Gson().fromJson(bean.expand_face, MoreFaceBean::class.java)
                if(!TextUtils.isEmpty(moreFace.image_1))
                    list.add(FaceBean("A", moreFace.image_1,true))
                if(!TextUtils.isEmpty(moreFace.image_2))
                    list.add(FaceBean("B", moreFace.image_2))
                if (!TextUtils.isEmpty(moreFace.image_3))
                    list.add(FaceBean("C", moreFace.image_3))
                if (!TextUtils.isEmpty(moreFace.image_4))
                    list.add(FaceBean("D", moreFace.image_4))
                if (!TextUtils.isEmpty(moreFace.image_5))
                    list.add(FaceBean("E", moreFace.image_5))
                if (!TextUtils.isEmpty(moreFace.image_6))
                    list.add(FaceBean("F", moreFace.image_6))
                faceAdapter?.submitList(list)
            } catch (e: Exception) {
                LogUtils.e("多人换脸数据异常")
            }
        }
    }

    /**
     * Removes the photo from the checked slot and clears the strip's selection. The clear button
     * is highlighted only when no slot has a photo left.
     */
    private fun clearSelectedFace() {
        faceAdapter?.setLocalFaceForChecked("")

        cameraFaceAdapter.clearSelection()
        if (faceAdapter?.hasLocalFace() == false) {
            binding?.ivClearFace?.isSelected = true
        }

        // Image templates copy the whole slot list back into imageFace. Video templates blank
        // oneFace or twoFace only when slot 0 or 1 is checked; higher slots leave both fields as
        // they are.
        template?.let {
            if (it.isImage()) {
                it.imageFace = faceAdapter?.items
            } else {
                if (faceAdapter?.getCheckedIndex() == 0) it.oneFace = ""
                if (faceAdapter?.getCheckedIndex() == 1) it.twoFace = ""
            }
        }
    }

    /**
     * Deletes a local photo after confirmation. The position captured at tap time is used when the
     * dialog confirms.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<CameraFaceBean, *>,
        view: View,
        position: Int
    ) {
        // Rapid repeat taps are rejected with a toast.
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
                    val item = cameraFaceAdapter.getItem(position)
                    if (item != null) {
                        cameraFaceAdapter.removeAt(position)
                        FileUtil.deleteFile(item.path)

                        // After removal the strip picks a new selection. If the list is empty, the
                        // edit bar hides and all slots lose their photos; otherwise the new
                        // selection fills the checked slot.
                        cameraFaceAdapter.updateSelection()

                        if (cameraFaceAdapter.items.isEmpty()) {
                            binding?.editLayout?.visibility = View.GONE
                            faceAdapter?.clearAllLocalFaces()
                        } else {
                            faceAdapter?.setLocalFaceForChecked(cameraFaceAdapter.getSelect())
                        }

                    }
                }
            }.show(supportFragmentManager, "DialogConfirmDelete")

        }
    }

    /**
     * Shows a blocking failure dialog that cannot be cancelled or dismissed by touching outside,
     * with the reason formatted into check_fail_hint. Its single item dismisses with state loss
     * allowed, so the dialog can close even after state was saved.
     */
    private fun showCheckFailDialog(message: String) {
        val items = ArrayList<DialogConfirm.ChooseItem>()
        items.add(DialogConfirm.ChooseItem.itemsure)
        val dialog: SimpleDialogFragment = DialogConfirm.Builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setTitle(
                String.format(resources.getString(R.string.check_fail_hint), message),
                resources.getColor(R.color.text_red)
            )
            .setConfirmText(getString(R.string.reselect_photo), resources.getColor(R.color.text_red))
            .setItems(items)
            .setOnItemClickListener { fragment, _ -> fragment.dismissAllowingStateLoss() }
            .build()
        dialog.show(supportFragmentManager, "dialog_image_eror")
    }

    /**
     * Makes path the template's only face: imageFace and twoFace are reset, oneFace is set, and
     * the checked slot gets the photo. selectFace("") is used to clear.
     */
    private fun selectFace(path: String) {
        template?.let {
            it.imageFace = arrayListOf()
            it.oneFace = path
            it.twoFace = ""
        }
        faceAdapter?.setLocalFaceForChecked(path)
        binding?.ivClearFace?.isSelected = false
    }

    /**
     * selectByPath returns a negative index for an unknown path, and a strip of one photo needs no
     * scrolling.
     */
    private fun scrollToFace(binding: ActivitySwapTemplatePreviewBinding, path: String) {
        val position = cameraFaceAdapter.selectByPath(path)
        if(position<0)
            return
        if(binding.rvFaceLocal.layoutManager==null || cameraFaceAdapter.itemCount<=1)
            return
        try {
            val lm=binding.rvFaceLocal.layoutManager as LinearLayoutManager
            val visibleStart=lm.findFirstVisibleItemPosition()
            val visibleEnd=lm.findLastVisibleItemPosition()
            // A target at or before the first visible item is scrolled into view. A visible target
            // is scrolled by its left edge so it lines up at the start. For example, with items 2
            // to 5 visible and target 4, child 2 is moved by its left offset. Anything further
            // right uses smoothScrollToPosition.
            if(position<=visibleStart)
                binding.rvFaceLocal.smoothScrollToPosition(position)
            else if(position<=visibleEnd){
                val offset=position-visibleStart
                val target=binding.rvFaceLocal.getChildAt(offset)
                val dx=target.left
                binding.rvFaceLocal.smoothScrollBy(dx,0)
            }else
                binding.rvFaceLocal.smoothScrollToPosition(position)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Horizontal strip of local face photos; both click listeners route back to this activity.
     */
    private fun setupFaceRecycler(binding: ActivitySwapTemplatePreviewBinding) {
        binding.rvFaceLocal.setupRecyclerView(
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            cameraFaceAdapter
        )
        cameraFaceAdapter.setOnItemClickListener(this)
        cameraFaceAdapter.addOnItemChildClickListener(R.id.photo_del_im, this)
    }

    /**
     * Wipes every face on the template, the strip's selection and all slot photos, and shows the
     * clear button as selected.
     */
    private fun clearFaces() {
        template?.let {
            it.imageFace = ArrayList()
            it.oneFace = ""
            it.twoFace = ""
        }
        cameraFaceAdapter.clearSelection()
        faceAdapter?.clearAllLocalFaces()
        binding?.ivClearFace?.isSelected = true
    }

    /**
     * The picker is limited to one image.
     */
    private fun pickImage() {
        selectImage(this, SelectImageParamBean(maxCount = 1))
    }

    /**
     * Child-click handler that selects a photo for the checked slot, then moves the check to the
     * first empty slot and stores the path under "ai_face_select_image".
     */
    override fun onClick(
        adapter: BaseQuickAdapter<CameraFaceBean, *>,
        view: View,
        position: Int
    ) {
        if (Utils.isRepeatedClick()) {
            showToast(getString(R.string.common_click_quick_tip))
            return
        }
        // Guards against a position beyond faceList, which can differ from the adapter's list.
        if (position >= faceList.size) {
            return
        }

        val bean = faceList[position]
        selectFace(bean.path)
        cameraFaceAdapter.setSelectedPosition(position)
        faceAdapter?.selectFirstEmpty()
        SPUtil.getInstance().put("ai_face_select_image", bean.path)
    }

    /**
     * Any result other than RESULT_OK is ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            // A picked image must exist on disk before it is sent to checkHasFace; otherwise only
            // a toast is shown.
            REQUEST_SELECT_IMAGE -> {
                val mediaData = if (data != null && data.hasExtra("result_media")) {
                    data.getParcelableExtra<CursorData>("result_media")
                } else null
                if (mediaData == null || TextUtils.isEmpty(mediaData.getPath()) || !FileUtil.isFileExists(mediaData.getPath())) {
                    showToast(getString(R.string.image_no_exist))
                    return
                }
                isLocalImage = true
                selectedMediaPath = mediaData.getPath()
                selectedMediaPath?.let { viewModel.checkHasFace(it, MODE_TWO_FACE) }
            }
            // A media pick only records croppedPath; nothing is started from it here.
            REQUEST_SELECT_MEDIA -> {
                val mediaData = if (data != null && data.hasExtra("result_media")) {
                    data.getParcelableExtra<CursorData>("result_media")
                } else null
                if (mediaData != null && !TextUtils.isEmpty(mediaData.getPath()) && FileUtil.isFileExists(mediaData.getPath())) {
                    isLocalImage = true
                    croppedPath = mediaData.getPath()
                    return
                }
                showToast(getString(R.string.image_no_exist))
            }
            UCrop.REQUEST_CROP -> {
                croppedPath = FileUtil.getPathFromUri(this, UCrop.getOutput(data!!))
            }
            // Back from the member screen, the make button is rebuilt so the unlock flags reflect
            // any purchase.
            REQUEST_TO_MEMBER -> {
                binding?.let { initGoldLogic(it) }
            }
            // A captured photo is checked like a picked one but marked as not local.
            REQUEST_TAKE_PHOTO -> {
                if (data != null && data.hasExtra("take_photo_path")) {
                    val path = data.getStringExtra("take_photo_path") ?: ""
                    if (FileUtil.isFileExists(path)) {
                        isLocalImage = false
                        viewModel.checkHasFace(path, MODE_TWO_FACE)
                    } else {
                        showToast(R.string.captured_image_not_exist)
                    }
                } else {
                    showToast(R.string.captured_image_not_exist)
                }
            }
        }
    }

    /**
     * Builds the pager from an event list and opens at showItemIndex. Unlike initView,
     * bindTemplate runs directly in the callback without a post.
     */
    private fun setupMultiPreviewPager(event: SwapFaceTemplatePreviewEvent) {
        previewAdapter = TemplatePreviewAdapterKt(this, event.templateList.toMutableList())
        binding?.vpContent?.adapter = previewAdapter

        binding?.vpContent?.offscreenPageLimit = 2
        binding?.vpContent?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                scheduleVideoPlay(position)
                binding?.let { bindingRef ->
                    bindTemplate(bindingRef, previewAdapter?.getItemAt(position))
                }
                swapCount++
                if(AdConstant.getInstance().getInterstitialConfig() <= swapCount){
                    showInterstitial()
                }
            }
        })
        previewAdapter?.notifyDataSetChanged()
        binding?.vpContent?.setCurrentItem(event.showItemIndex, false)
    }

    /**
     * A one-template pager keeps only one page off screen and sets no starting item.
     */
    private fun setupSinglePreviewPager(bean: TemplateBean) {
        previewAdapter = TemplatePreviewAdapterKt(this, arrayListOf(bean))
        binding?.vpContent?.adapter = previewAdapter

        binding?.vpContent?.offscreenPageLimit = 1
        binding?.vpContent?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                scheduleVideoPlay(position)
                binding?.let { bindingRef ->
                    bindTemplate(bindingRef, previewAdapter?.getItemAt(position))
                }
                swapCount++
                if(AdConstant.getInstance().getInterstitialConfig() <= swapCount){
                    showInterstitial()
                }
            }
        })
        previewAdapter?.notifyDataSetChanged()
    }

    /**
     * Binding a template also logs a preview and sends a "preview" event through the view model.
     */
    private fun bindTemplate(binding: ActivitySwapTemplatePreviewBinding, template: TemplateBean?) {
        template ?: return
        this.template = template
        TDAnalyticsAction.trackTemplateFaceSwap(
            "mode_preview",
            template.mid, "${template.type_name}_${template.type}",
            "${template.report_name}_${template.id}",
            null,
            null,
            0.0,
            template.add_time
        )
        viewModel.uploadEvent(template, "preview")

        binding.tvTitle.text = this.template?.name

        // Double and multi-face templates clear all faces and rebuild their slots. The edit bar
        // shows only when local photos exist.
        if (template.isDouble() || template.hasMoreFace()) {
            clearFaces()
            ViewUtil.setVisibleFlag(binding.rvFaceExam, true)
            ViewUtil.setVisibleFlag(binding.ivClearFace, true)
            ViewUtil.setVisibleFlag(binding.editLayout, !Utils.isEmptyCollection(faceList))
            ViewUtil.setVisibleFlag(binding.llFace, true)
            bindFaceSlots(binding)
        } else {
            ViewUtil.setVisibleFlag(binding.rvFaceExam, false)
            ViewUtil.setVisibleFlag(binding.ivClearFace, false)
            ViewUtil.setVisibleFlag(binding.llFace, !Utils.isEmptyCollection(faceList))
            ViewUtil.setVisibleFlag(binding.editLayout, !Utils.isEmptyCollection(faceList))

            // A single-face template gets the first strip photo in slot A, set as oneFace and
            // stored under "ai_face_select_image". With no photos, the slots are left unchanged.
            if(cameraFaceAdapter.items.isNotEmpty()){
                val path=cameraFaceAdapter.items[0].path
                cameraFaceAdapter.selectByPath(path)
                val list=ArrayList<FaceBean>()
                list.add(FaceBean("A", path,path,true))
                faceAdapter?.submitList(list)
                selectFace(path)
                SPUtil.getInstance().put("ai_face_select_image",path)
            }
        }
    }

    /**
     * Empty or missing paths are dropped silently, so startMake is not reached.
     */
    private fun copyPhotoIfExists(selectedPath: String) {
        if (selectedPath.isNotEmpty() && FileUtil.isFileExists(selectedPath)) {
            copyImageToCache(selectedPath)
        }
    }

    /**
     * dialog true is the free-trial route and skips the VIP and gold redirects. The tips dialog is
     * shown once: its MMKV key defaults to true and is set to false before showing.
     */
    private fun checkAndStartMake(dialog: Boolean) {
        val bean = template ?: return
        if (!dialog) {
            if (isUnlockVip) {
                TDAnalyticsAction.trackTemplateFaceSwap(
                    "unlockvip_click",
                    bean.mid,
                    "${bean.type_name}_${bean.type}",
                    "${bean.report_name}_${bean.id}",
                    null,
                    null,
                    0.0,
                    bean.add_time
                )
                Member207Activity.start(this, buildVipEvent(bean))
                return
            }
            if(isGoldUnlock){
                GoldCenterActivity.start(this, buildVipEvent(bean))
                return
            }
        }
        val mmkv = MMKVUtils
        if (mmkv.getBoolean("KEY_FIRST_SHOW_SWAP_TIPS", true)) {
            mmkv.putBoolean("KEY_FIRST_SHOW_SWAP_TIPS", false)
            val config = DialogChooseTips.createConfig()
            config.setOnConfirmListener { submitFaceSwap(dialog,bean) }
            DialogChooseTips.newInstance(config).show(supportFragmentManager, "DialogChooseFace")
            return
        }
        submitFaceSwap(dialog,bean)
    }

    /**
     * Records which route is in use, since startMake reads isFreeTrial later.
     */
    private fun submitFaceSwap(dialog: Boolean,bean: TemplateBean){
        isFreeTrial=dialog
        previewAdapter?.pausePlayer()
        if (faceAdapter?.hasLocalFace() == false) {
            // Read as (single-face template) or (no local photos): either opens the picker,
            // otherwise the user is asked to assign a photo.
            if (!bean.isDouble() && !bean.hasMoreFace() || Utils.isEmptyCollection(cameraFaceAdapter.items)) {
                pickImage()
            } else {
                showToast(getString(R.string.please_select_image))
            }
            return
        }
        // One-face templates check the strip's selected photo with MODE_ONE_FACE; all others audit
        // every slot.
        if (bean.isOne()) {
            if(FileUtil.isFileExists(cameraFaceAdapter.getSelect()))
                viewModel.checkHasFace(cameraFaceAdapter.getSelect(), MODE_ONE_FACE)
            else
                showToast(getString(R.string.image_no_exist))
            return
        }
        viewModel.auditFaceImages(faceAdapter?.items ?: ArrayList())
    }

    /**
     * Copies the chosen photo into the cache on the IO dispatcher, naming it with the current
     * milliseconds and ".png". A failed copy returns "" and the original path is used instead.
     * startMake runs in both cases.
     */
    private fun copyImageToCache(srcPath: String) {
        lifecycleScope.launch {
            val newPath = withContext(Dispatchers.IO) {
                val cacheBase = FileUtil.getCacheDir()
                val target = cacheBase + System.currentTimeMillis() + ".png"
                if (FileUtil.copyFile(File(srcPath), File(target))) {
                    target
                } else {
                    ""
                }
            }
            // On failure the original path is selected without being added to the strip, and
            // pendingClearFace makes employTemplate drop it afterwards.
            if (newPath.isEmpty()) {
                //去掉之前的
                cameraFaceAdapter.clearSelection()
               // 仅选中当前选择的面部
                pendingClearFace = true
                selectFace(srcPath)
                faceAdapter?.selectFirstEmpty()
                SPUtil.getInstance().put("ai_face_select_image",srcPath)
            } else{
                pendingClearFace = false
                // 仅选中当前选择的面部
                selectFace(newPath)
                faceAdapter?.selectFirstEmpty()
                // On success the copy is prepended to the strip and selected. One-face templates
                // and single image templates get slot A replaced with it.
                faceList.add(0,CameraFaceBean(newPath,true))
                cameraFaceAdapter.submitList(faceList)
                cameraFaceAdapter.setSelectedPosition(0)
                template?.let {
                    binding?.llFace?.visibility =  View.VISIBLE
                    ViewUtil.setVisibleFlag(
                        binding?.editLayout,
                        !Utils.isEmptyCollection(faceList)
                    )
                    if (it.isOne() || (it.isImage() && !it.hasMoreFace())) {
                        val list=ArrayList<FaceBean>()
                        list.add(FaceBean("A",newPath,newPath,true))
                        faceAdapter?.submitList(list)
                    }
                }
                SPUtil.getInstance().put("ai_face_select_image",newPath)
            }
            startMake()
        }
    }

    /**
     * Double and multi-face templates only proceed once forceMake is true, and only the checkCount
     * observer sets it. Free trial returns before forceMake is reset; the paid path clears it and
     * goes through checkGoldAndRun, which calls employTemplate only when enough gold is held.
     */
    private fun startMake() {
        if (!isAdReady()) return
        val bean = template ?: return
        if ((bean.isDouble() || bean.hasMoreFace()) && !forceMake) return

        if (isFreeTrial) {
            TDAnalyticsAction.trackTemplateFaceSwap(
                "free_click",
                bean.mid,
                "${bean.type_name}_${bean.type}",
                "${bean.report_name}_${bean.id}",
                null,
                null,
                0.0,
                bean.add_time
            )
            // The free trial goes through an interstitial and returns before forceMake is reset or
            // gold is checked.
            showInterstitialAd(bean)
            return
        }
        forceMake = false
        TDAnalyticsAction.trackTemplateFaceSwap(
            "make_click",
            bean.mid,
            "${bean.type_name}_${bean.type}",
            "${bean.report_name}_${bean.id}",
            null,
            null,
            0.0,
            bean.add_time
        )
        // The make button's VIP event is passed along for use when gold is short.
        checkGoldAndRun(
            TargetType.TARGET_AI_FACE_SWAP,
            GoldConfType.FACE_SWAP,
            onMake = { if (isAdReady()) employTemplate() },
            buildVipEvent(bean),
        )
    }

    /**
     * Picks mid and materialTableId by template type, testing isImage first: image gives 1 and 19,
     * double gives 2 and 28, and anything else gives 0 and 27. The request code lets the member
     * screen's result reach onActivityResult.
     */
    private fun buildVipEvent(bean: TemplateBean): BuyVipEvent {
        val count = MaterialCount()
        count.id = bean.id
        count.step = "amountMoney"
        val event = BuyVipEvent("功能_模版换脸_${bean.report_name}-${bean.id}", "模版换脸", bean.report_name, bean.id, "功能")
        if(bean.isImage()){
            event.mid = 1
            count.materialTableId = 19
        }else if(bean.isDouble()){
            event.mid = 2
            count.materialTableId = 28
        }else{
            event.mid = 0
            count.materialTableId = 27
        }
        event.materialCount = count
        event.modeName = "${bean.report_name}_${bean.id}"
        event.typeAndName = "${bean.type_name}_${bean.type}"
        event.memberRequestCode = REQUEST_TO_MEMBER
        event.addTime = bean.add_time
        event.bannerVipEvent = bannerVipEvent
        return event
    }

    /**
     * Without an interstitial manager nothing happens. The first callback submits the swap and the
     * second shows a toast.
     */
    private fun showInterstitialAd(bean: TemplateBean) {
        val mgr = App.instance.maxInterstitialManager ?: return
        mgr.showAdOrFallback(
            this,
            { if (isAdReady()) employTemplate() },
            { showToast("ad load fail") }
        )
    }

    /**
     * Shows the tips dialog before the free route the first time. checkAndStartMake then finds the
     * key already false and does not show it again.
     */
    private fun startFreeCreate() {
        val mmkv = MMKVUtils
        if (mmkv.getBoolean("KEY_FIRST_SHOW_SWAP_TIPS", true)) {
            mmkv.putBoolean("KEY_FIRST_SHOW_SWAP_TIPS", false)
            val config = DialogChooseTips.createConfig()
            config.setOnConfirmListener {
                checkAndStartMake(true)
            }
            DialogChooseTips.newInstance(config).show(
                supportFragmentManager,
                "DialogChooseFace"
            )
            return
        }
        checkAndStartMake(true)
    }

    /**
     * Logs the make and sends an "employ" event, then submits by template type.
     */
    private fun employTemplate() {
        val template = this.template

        if (template != null) {
            TDAnalyticsAction.trackAdEvent(
                TemplateAdEvent(
                    AdAction.make,
                    AdFuncType.template_face_swap,
                    "${template.report_name}_${template.id}"
                )
            )
            viewModel.uploadEvent(template, "employ")

            // Image templates send the whole slot list and keep a copy in imageFace.
            if (template.isImage()) {
                TDAnalyticsAction.trackTemplateFaceSwap(
                    "mode_make",
                    template.mid,
                    "${template.type_name}_${template.type}",
                    "${template.report_name}_${template.id}",
                    null,
                    null,
                    0.0,
                    template.add_time
                )
                viewModel.swapImageFaces(faceAdapter?.items ?: ArrayList(), template)
                template.imageFace = faceAdapter?.items
            } else {
                // Video templates send the first two slots' photos, with "" for any empty one. For
                // example, with only slot B filled the paths are "" and B's path.
                val paths = arrayOf("", "")
                faceAdapter?.let {
                    if (it.items.isNotEmpty() && !it.items.get(0).localFace.isNullOrEmpty()) {
                        paths[0] = it.items.get(0).localFace!!
                        template.oneFace = paths[0]
                    }
                    if (it.items.size>1 && !it.items.get(1).localFace.isNullOrEmpty()) {
                        paths[1] = it.items[1].localFace!!
                        template.twoFace = paths[1]
                    }
                }
                viewModel.swapVideoFaces(paths, template)
            }
        }
        // Drops an uncopied original photo after submission.
        if (pendingClearFace) {
            selectFace("")
            pendingClearFace = false
        }
    }

    /**
     * Both unlock flags start false each time, so a stale unlock does not survive a refresh.
     */
    private fun initGoldLogic(binding: ActivitySwapTemplatePreviewBinding){
        isUnlockVip = false
        isGoldUnlock=false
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
            cb={ vip->
                isUnlockVip = vip
            },
            cbGold = {
                gold ->
                isGoldUnlock = gold
            }
        )
    }

    /**
     * Posted so the page's view holder exists when playback starts.
     */
    private fun scheduleVideoPlay(position: Int) {
        try {
            currentPosition = position
            binding?.vpContent?.post { playVideoAt(position) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the current player, then finds the holder through ViewPager2's internal RecyclerView
     * at child 0. Only video pages start playing.
     */
    private fun playVideoAt(position: Int) {
        previewAdapter?.releasePlayer()
        val recyclerView = binding?.vpContent?.getChildAt(0) as? RecyclerView
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        if (holder is TemplatePreviewAdapterKt.VideoViewHolder) {
            holder.startPlay(holder)
        }
    }

    /**
     * Releases the player after the base class destroys the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        previewAdapter?.releasePlayer()
    }
    /**
     * Pauses the preview and the button pulse while hidden; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        previewAdapter?.pausePlayer()
       binding?.makeLayout?.mBind?.startMakeBtn?.stopPulse()
    }

    override fun onResume() {
        super.onResume()
        previewAdapter?.startPlayer()
        binding?.makeLayout?.mBind?.startMakeBtn?.startPulse()
    }

    override fun inflateBinding() = ActivitySwapTemplatePreviewBinding.inflate(layoutInflater)
}
