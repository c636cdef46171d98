/*
 * Shows the signed-in user's AI works of nine kinds in one three-column staggered list and opens,
 * downloads or deletes the one the user picks. On each resume the view model reloads all data, and
 * its LiveData result replaces the adapter list. EventBus events from the fragment's creation to
 * its destruction refresh single rows in place. A tap goes through openWorkDetail to a per-type
 * handler. That handler marks the work read, fetches a missing local result file, and then calls
 * openWorkDetail again so the same handler finds the file and starts the result screen. Deletes go
 * through the matching view-model manager, and a RefreshWorkListEvent is posted when the user has
 * no works of that kind left.
 */
package com.veldevik.app.ui.fragment.works

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.downloadFile
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiAllWorksBinding
import com.veldevik.app.net.NetManager
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.BaseKotlinVMFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIClothesResultActivity
import com.veldevik.app.ui.activity.AIFilterResultNewActivity
import com.veldevik.app.ui.activity.AIHairResultActivity
import com.veldevik.app.ui.activity.AIImageCompareResultActivity
import com.veldevik.app.ui.activity.AIPhotoResultDetailActivity
import com.veldevik.app.ui.activity.BabyPredictionResultActivity
import com.veldevik.app.ui.activity.SingleVideoResultActivity
import com.veldevik.app.ui.adapter.AIAllWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.ui.vm.AIAllWorkViewModel
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.Utils
import com.veldevik.app.util.FileUtil
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment that owns the works list. It acts as both the item-click listener (onClick) and the
 * child-click listener (onItemClick) of its adapter.
 */
class AIAllWorksFragment : BaseKotlinVMFragment<AIAllWorkViewModel, FragmentAiAllWorksBinding>(),
    BaseQuickAdapter.OnItemClickListener<CommonWorkBean>, BaseQuickAdapter.OnItemChildClickListener<CommonWorkBean> {

    /**
     * Set in setupAdapter during initView. The load-more callbacks and observeViewModel write its
     * trailingLoadState, so the view must be set up before either of them runs.
     */
    private lateinit var helper: QuickAdapterHelper
    /**
     * Created lazily and held by the fragment rather than the view. EventBus updates and the
     * LiveData observer therefore always reach the same adapter instance.
     */
    private val adapter by lazy { AIAllWorksAdapter() }

    /**
     * Each handler here takes a work object posted elsewhere and refreshes its row through
     * updateItem. They run on the main thread because the adapter must be touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIFaceSwapTask) {
        adapter.updateItem(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIBabyData) {
        adapter.updateItem(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIHairData) {
        adapter.updateItem(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIClothesData) {
        adapter.updateItem(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIDrawData) {
        adapter.updateItem(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIImageData) {
        adapter.updateItem(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIPhotoTask) {
        adapter.updateItem(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIVideoTask) {
        adapter.updateItem(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(task: AIDancingTask) {
        adapter.updateItem(task)
    }

    /**
     * Inflates without attaching to the container, because the fragment framework adds the
     * returned root view itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiAllWorksBinding {
        return FragmentAiAllWorksBinding.inflate(inflater, container, false)
    }

    override fun initData() {

    }


    /**
     * Sets up the layout manager before the adapter, so the RecyclerView has its grid when the
     * first list arrives.
     */
    override fun initView() {
        super.initView()
        binding?.run {
            setupLayoutManager(this)
            setupAdapter(this)
        }
    }

    private fun setupLayoutManager(binding: FragmentAiAllWorksBinding) {
        // Three vertical columns whose items keep their own heights.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        // With no item animator, the frequent updateItem and removeItem calls redraw rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                Spacing(
                    4.dp,
                    4.dp,
                    Rect(16.dp, 0, 16.dp, 4.dp)
                )
            )
        )
    }

    /**
     * Builds the list adapter chain. The trailing load-state adapter sits behind the works
     * adapter, and no page request is ever made from it.
     */
    private fun setupAdapter(binding: FragmentAiAllWorksBinding) {
        // 初始化适配器
        val loadMoreAdapter = WorkLoadMoreAdapter()
        // Neither trailing callback fetches anything. A retry only reports an error state, and a
        // load request reports the end of data at once.
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                helper.trailingLoadState = LoadState.Error(RuntimeException())
            }

            // NotLoading(true) tells the trailing adapter that the end of the list has been
            // reached.
            override fun onLoad() {
                helper.trailingLoadState = LoadState.NotLoading(true)
            }

            override fun isAllowLoading(): Boolean {
                return true
            }
        })
        // Prints every trailing-state transition to standard output.
        loadMoreAdapter.addLoadStateListener { previousState, currentState ->
            println("----------- previousState: $previousState   -   currentState: $currentState ")
        }
        // With auto load off, reaching the bottom of the list does not call onLoad by itself.
        loadMoreAdapter.isAutoLoadMore = false

        // 配置 QuickAdapterHelper
        helper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()

        // The RecyclerView gets the helper's combined adapter, not the bare works adapter, so that
        // the trailing footer is shown after the items.
        binding.recyclerView.adapter = helper.adapter
        // Registers the layout that the adapter uses as its state view when the list has no items.
        adapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        // 设置适配器监听器
        adapter.setOnItemClickListener(this)
        // Both delete buttons route to onItemClick. It tells them apart by view id: one asks for
        // confirmation first, and the other deletes at once.
        adapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        adapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
    }

    /**
     * Observes with the fragment as lifecycle owner. Each emitted list replaces the adapter
     * contents, and the footer is then marked as being at the end.
     */
    override fun observeViewModel() {
        // 观察作品列表
        viewModel.getAllWorks().observe(this@AIAllWorksFragment) { results ->
            adapter.submitList(results)
            helper.trailingLoadState = LoadState.NotLoading(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Registration is paired with onDestroy rather than with the view callbacks. Events keep
     * arriving while the view is recreated, and they update the fragment-held adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Child-click callback for the two delete buttons. Clicks that come within 250 ms of the
     * previous one are ignored by Utils.isRepeatedClickWithInterval, which stops a double tap from
     * opening two dialogs or deleting twice. If the position no longer maps to an item, nothing
     * happens.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<CommonWorkBean, *>, view: View, position: Int) {
        if (!Utils.isRepeatedClickWithInterval(250)) {
            val work = this.adapter.getItem(position)
            if (work != null) {
                if (view.id == R.id.result_del_btn) {
                    // The normal delete button deletes only after the user confirms in the dialog.
                    DialogConfirmCustom.confirmDialog {
                        onConfirm {
                            deleteWorkItem(work)
                        }
                    }.show(childFragmentManager, "DialogConfirmDelete")
                } else if (view.id == R.id.result_fail_del_btn) {
                    // The delete button on a failed work deletes without asking.
                    deleteWorkItem(work)
                }
            }
        }
    }


    /**
     * Row tap. Works whose taskState is zero or negative do nothing. The download handlers below
     * set taskState to -1 when a fetched file is missing, so later taps on such a work are also
     * ignored.
     */
    override fun onClick(adapter: BaseQuickAdapter<CommonWorkBean, *>, view: View, position: Int) {
        val work = this.adapter.getItem(position)
        if (work == null || work.taskState <= 0) {
            return
        }
        openWorkDetail(work)
    }

    /**
     * Sends the work to the handler for its runtime type. The download methods call this again
     * after saving a file, so each handler must open the result screen once the local file exists.
     */
    private fun openWorkDetail(work: CommonWorkBean) {
        when (work) {
            is AIFaceSwapTask -> handleFaceSwapClick(work)  // 换脸任务
            is AIDrawData -> handleDrawClick(work)          // AI创作
            is AIImageData -> handleImageClick(work)        // AI照片
            is AIBabyData -> handleBabyClick(work)          // 宝宝预测
            is AIHairData -> handleHairClick(work)          // AI发型
            is AIClothesData -> handleClothesClick(work)    // AI试衣
            is AIPhotoTask -> {
                // 跳转到照片结果详情
                val intent = Intent(context, AIPhotoResultDetailActivity::class.java).apply {
                    // The photo result screen is opened directly with an Intent and starts at
                    // index 0. It gets no read marking and no download step.
                    putExtra("extra_param_key", work)
                    putExtra("extra_index", 0)
                }
                startActivity(intent)
            }
            is AIVideoTask -> handleVideoClick(work)        // 视频任务
            is AIDancingTask -> handleDancingClick(work)    // 跳舞任务
        }
    }


    /**
     * Dancing works keep their local video path in resultPath and their remote address in
     * resultUrl.
     */
    private fun handleDancingClick(work: AIDancingTask) {
        // Marks the work read the first time it is opened. The flag is saved through the manager,
        // and the row is redrawn so that any unread mark goes away.
        if (work.isRead == 0) {
            work.isRead = 1
            viewModel.dancingManager.updateRead(work)
            adapter.updateItem(work)
        }

        try {
            // If no local video exists yet, it is downloaded first. The download method then calls
            // openWorkDetail, which comes back here with resultPath now pointing to the file.
            if (!FileUtil.isFileExists(work.resultPath)) {
                downloadDancingResult(work)
                return
            }

            val bundle = Bundle().apply {
                putSerializable("extra_param_key", work)
            }
            LoginLogic.startActivity(this@AIAllWorksFragment, SingleVideoResultActivity::class.java, bundle, true)
        } catch (e: Exception) {
            // Any exception, for example a failing file check, is shown as a data-error toast with
            // the exception message appended.
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }


    /**
     * Video works keep the remote result in resultPath and the downloaded file in resultLocalPath,
     * which is a different field layout from dancing works.
     */
    private fun handleVideoClick(work: AIVideoTask) {
        if (work.isRead == 0) {
            work.isRead = 1
            viewModel.videoManager.updateReadState(work)
            adapter.updateItem(work)
        }

        try {
            // Closes any loading dialog left open, for example from the download that led back
            // here, before deciding what to do next.
            hideLoading()
            if (!FileUtil.isFileExists(work.resultLocalPath)) {
                downloadVideoResult(work)
                return
            }

            val bundle = Bundle().apply {
                putSerializable("extra_param_key", work)
            }
            LoginLogic.startActivity(this@AIAllWorksFragment, SingleVideoResultActivity::class.java, bundle, true)
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }


    /**
     * Baby, image, clothes, draw and hair works share the same rule. The result screen opens when
     * the local file exists or when there is no remote URL to fetch; otherwise the image is
     * downloaded. Example: localPath is missing and resultUrl is set, so downloadBabyResult saves
     * the file, sets localPath and calls back here, and the first branch is then taken.
     */
    private fun handleBabyClick(work: AIBabyData) {
        try {
            if (FileUtil.isFileExists(work.localPath) || TextUtils.isEmpty(work.resultUrl)) {
                if (work.isRead == 0) {
                    work.isRead = 1
                    viewModel.babyManager.update(work)
                    adapter.updateItem(work)
                }

                // The work's data string is parsed with Gson into draw parameters for the result
                // screen. A parse failure falls to the catch below.
                val aiDrawParam: AIDrawParam = GsonUtils.fromJson(work.data, AIDrawParam::class.java)
                val bundle = Bundle().apply {
                    putSerializable("extra_data", aiDrawParam)
                    putString("extra_param_key", work.localPath)
                    putBoolean("EXTRA_BACK_WORKS_PAGE", false)
                }
                LoginLogic.startActivity(this@AIAllWorksFragment, BabyPredictionResultActivity::class.java, bundle, false)
            } else {
                downloadBabyResult(work, work.resultUrl)
            }
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }


    private fun handleImageClick(work: AIImageData) {
        try {
            if (FileUtil.isFileExists(work.localPath) || TextUtils.isEmpty(work.resultUrl)) {
                if (work.isRead == 0) {
                    work.isRead = 1
                    viewModel.imageManager.markAsRead(work)
                    adapter.updateItem(work)
                }

                // Image types 0 and 2 open the filter result screen, and every other type opens
                // the compare screen.
                if (work.imageType == 0 || work.imageType == 2) {
                    // 滤镜结果页面
                    val param: AIDrawParam = GsonUtils.fromJson(work.data, AIDrawParam::class.java)
                    // When the saved source image address has expired, it is removed from the
                    // parameters, so the filter screen is not given a stale URL. The change is
                    // only written into work.data in memory; this handler does not save it through
                    // the manager.
                    if (!TextUtils.isEmpty(param.init_image) && work.urlOverdue()) {
                        // URL 已过期
                        param.init_image = null
                        work.data = GsonUtils.toJson(param)
                    }
                    val bundle = Bundle().apply {
                        putSerializable("extra_param_key", work)
                    }
                    LoginLogic.startActivity(this@AIAllWorksFragment, AIFilterResultNewActivity::class.java, bundle, true)
                } else {
                    // 对比展示页面
                    val bundle = Bundle().apply {
                        putSerializable("extra_param_key", work)
                    }
                    LoginLogic.startActivity(this@AIAllWorksFragment, AIImageCompareResultActivity::class.java, bundle, false)
                }
            } else {
                downloadImageResult(work, work.resultUrl)
            }
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }


    private fun handleClothesClick(work: AIClothesData) {
        try {
            if (FileUtil.isFileExists(work.localPath) || TextUtils.isEmpty(work.resultUrl)) {
                if (work.isRead == 0) {
                    work.isRead = 1
                    viewModel.clothesManager.updateRead(work)
                    adapter.updateItem(work)
                }

                val aiDrawParam: AIDrawParam = GsonUtils.fromJson(work.data, AIDrawParam::class.java)
                val bundle = Bundle().apply {
                    putSerializable("extra_data", aiDrawParam)
                    putString("extra_param_key", work.localPath)
                    putBoolean("EXTRA_BACK_WORKS_PAGE", false)
                }
                LoginLogic.startActivity(this@AIAllWorksFragment, AIClothesResultActivity::class.java, bundle, false)
            } else {
                downloadClothesResult(work, work.resultUrl)
            }
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }


    /**
     * Draw works can belong to two result screens, and the choice is made from the parsed
     * parameters.
     */
    private fun handleDrawClick(work: AIDrawData) {
        try {
            if (FileUtil.isFileExists(work.localPath) || TextUtils.isEmpty(work.resultUrl)) {
                if (work.isRead == 0) {
                    work.isRead = 1
                    viewModel.filterManager.markWorkRead(work)
                    adapter.updateItem(work)
                }

                val aiDrawParam: AIDrawParam = GsonUtils.fromJson(work.data, AIDrawParam::class.java)

                // Only a local_engine that starts with "BabyPrediction" leads to the baby result
                // screen. A null local_engine makes the safe call yield null, which is not true,
                // so the work goes to the filter branch.
                if (aiDrawParam.local_engine?.startsWith("BabyPrediction") == true) {
                    // 宝宝预测页面
                    val bundle = Bundle().apply {
                        putSerializable("extra_data", aiDrawParam)
                        putString("extra_param_key", work.localPath)
                        putBoolean("EXTRA_BACK_WORKS_PAGE", false)
                    }
                    LoginLogic.startActivity(this@AIAllWorksFragment, BabyPredictionResultActivity::class.java, bundle, false)
                } else {
                    // 滤镜页面
                    if (!TextUtils.isEmpty(aiDrawParam.init_image) && work.urlOverdue()) {
                        // URL 已过期
                        aiDrawParam.init_image = null
                        work.data = GsonUtils.toJson(aiDrawParam)
                    }
                    val bundle = Bundle().apply {
                        putSerializable("extra_param_key", work)
                    }
                    LoginLogic.startActivity(this@AIAllWorksFragment, AIFilterResultNewActivity::class.java, bundle, true)
                }
            } else {
                downloadDrawResult(work, work.resultUrl)
            }
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }


    /**
     * Same open-or-download flow as the other image works, ending at the hair result screen.
     */
    private fun handleHairClick(work: AIHairData) {
        try {
            if (FileUtil.isFileExists(work.localPath) || TextUtils.isEmpty(work.resultUrl)) {
                if (work.isRead == 0) {
                    work.isRead = 1
                    viewModel.hairManager.markRead(work)
                    adapter.updateItem(work)
                }

                val aiDrawParam: AIDrawParam = GsonUtils.fromJson(work.data, AIDrawParam::class.java)
                val bundle = Bundle().apply {
                    putSerializable("extra_data", aiDrawParam)
                    putString("extra_param_key", work.localPath)
                    putBoolean("EXTRA_BACK_WORKS_PAGE", false)
                }
                LoginLogic.startActivity(this@AIAllWorksFragment, AIHairResultActivity::class.java, bundle, false)
            } else {
                downloadHairResult(work, work.resultUrl)
            }
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }


    /**
     * Face-swap works check resultLocalPath for the saved file. resultPath holds either a remote
     * URL or a path to an image that can be decoded, and downloadFaceSwapResult handles both
     * cases.
     */
    private fun handleFaceSwapClick(work: AIFaceSwapTask) {
        if (work.isRead == 0) {
            work.isRead = 1
            viewModel.faceSwapManager.markTaskRead(work)
            adapter.updateItem(work)
        }

        try {
            hideLoading()
            if (!FileUtil.isFileExists(work.resultLocalPath)) {
                downloadFaceSwapResult(work)
                return
            }

            val bundle = Bundle().apply {
                putSerializable("extra_param_key", work)
            }
            LoginLogic.startActivity(this@AIAllWorksFragment, SingleVideoResultActivity::class.java, bundle, true)
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }


    /**
     * 删除工作项
     */
    private fun deleteWorkItem(work: CommonWorkBean) {
        // Each kind of work is deleted through its own manager, and every branch follows the same
        // pattern: remove the record, remove the row, and post a refresh if nothing of that kind
        // remains for the current user.
        when (work) {
            is AIFaceSwapTask -> deleteFaceSwapItem(work)
            is AIDrawData -> deleteDrawItem(work)
            is AIImageData -> deleteImageItem(work)
            is AIBabyData -> deleteBabyItem(work)
            is AIHairData -> deleteHairItem(work)
            is AIClothesData -> deleteClothesItem(work)
            is AIPhotoTask -> deletePhotoItem(work)
            is AIVideoTask -> deleteVideoItem(work)
            is AIDancingTask -> deleteDancingItem(work)
        }
    }


    /**
     * The adapter row is removed straight after the manager delete, so the list updates without
     * waiting for the next reload in onResume. This fragment has no handler for
     * RefreshWorkListEvent, so the event only reaches other subscribers.
     */
    private fun deleteFaceSwapItem(work: AIFaceSwapTask) {
        viewModel.faceSwapManager.deleteTask(work)
        adapter.removeItem(work)
        if (!viewModel.faceSwapManager.hasTasksByUserId(LoginLogic.getUserId())) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun deleteDrawItem(work: AIDrawData) {
        viewModel.filterManager.deleteWork(work)
        adapter.removeItem(work)
        if (!viewModel.filterManager.hasWorksByUserId(LoginLogic.getUserId())) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun deleteImageItem(work: AIImageData) {
        viewModel.imageManager.deleteWork(work)
        adapter.removeItem(work)
        // Image works are checked in three groups: types 0 and 1, type 2, and type 3. The refresh
        // is posted if any one group is empty after the delete. Example: removing the last type-3
        // work makes hasExpandImg false and posts the event. It is also posted while any other
        // group was already empty.
        val hasBackground = viewModel.imageManager.hasWorksOfTypes(LoginLogic.getUserId(), intArrayOf(0, 1))
        val hasTxt2Image = viewModel.imageManager.hasWorksOfTypes(LoginLogic.getUserId(), intArrayOf(2))
        val hasExpandImg = viewModel.imageManager.hasWorksOfTypes(LoginLogic.getUserId(), intArrayOf(3))
        if (!hasBackground || !hasTxt2Image || !hasExpandImg) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun deleteBabyItem(work: AIBabyData) {
        viewModel.babyManager.delete(work)
        adapter.removeItem(work)
        if (!viewModel.babyManager.hasWorks(LoginLogic.getUserId())) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun deleteHairItem(work: AIHairData) {
        viewModel.hairManager.deleteWork(work)
        adapter.removeItem(work)
        if (!viewModel.hairManager.hasWorks(LoginLogic.getUserId())) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun deleteClothesItem(work: AIClothesData) {
        viewModel.clothesManager.delete(work)
        adapter.removeItem(work)
        if (!viewModel.clothesManager.hasWorksForUser(LoginLogic.getUserId())) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun deletePhotoItem(work: AIPhotoTask) {
        // Photo deletion goes through a manager call that also removes the task's files.
        viewModel.photoManager.deleteTaskAndFiles(work)
        adapter.removeItem(work)
        if (!viewModel.photoManager.hasTasksForUser(LoginLogic.getUserId())) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun deleteVideoItem(work: AIVideoTask) {
        viewModel.videoManager.deleteTask(work)
        adapter.removeItem(work)
        if (!viewModel.videoManager.hasTasksForUser(LoginLogic.getUserId())) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun deleteDancingItem(work: AIDancingTask) {
        viewModel.dancingManager.deleteByTaskId(work)
        adapter.removeItem(work)
        if (!viewModel.dancingManager.hasTasksForUser(LoginLogic.getUserId())) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }


    /**
     * 下载跳舞结果
     */
    private fun downloadDancingResult(work: AIDancingTask) {
        // Downloads the dancing video into the dancing directory under a millisecond-timestamp
        // name with the .mp4 extension.
        lifecycleScope.launch {
            runCatching {
                showLoading(getString(R.string.common_loading))
                val filePath = "${FileUtil.getDancingVideoDir()}${File.separator}${System.currentTimeMillis()}.mp4"
                // Whatever downloadFile returns becomes the success value. A null or empty result
                // is treated as a failed download below, not as an exception.
                return@runCatching downloadFile(work.resultUrl, filePath)
            }.onSuccess { path ->
                hideLoading()
                // On success the local path is saved and the detail is opened again. If the path
                // is null, empty or the file is missing, the task is saved with taskState -1,
                // which makes onClick ignore later taps on it.
                if (path != null && path.isNotEmpty() && FileUtil.isFileExists(path)) {
                    work.resultPath = path
                    viewModel.dancingManager.updateResult(work, false)
                    adapter.updateItem(work)
                    openWorkDetail(work)
                } else {
                    work.taskState = -1
                    viewModel.dancingManager.updateResult(work, false)
                    adapter.updateItem(work)
                    showToast(getString(R.string.common_download_error))
                }
            }.onFailure { e ->
                hideLoading()
                // Exceptions are turned into a message by ExceptionHandler. The task state is left
                // as it was, so the user can tap again and retry.
                showToast(ExceptionHandler.handleException(e))
            }
        }
    }

    /**
     * 下载视频结果
     */
    private fun downloadVideoResult(work: AIVideoTask) {
        lifecycleScope.launch {
            runCatching {
                showLoading(getString(R.string.common_loading))
                val filePath = "${FileUtil.getAIVideoDir()}${File.separator}${System.currentTimeMillis()}.mp4"
                // For video tasks the remote address is read from resultPath, and the saved file
                // goes into resultLocalPath below.
                return@runCatching downloadFile(work.resultPath, filePath)
            }.onSuccess { path ->
                hideLoading()
                if (path != null && path.isNotEmpty() && FileUtil.isFileExists(path)) {
                    work.resultLocalPath = path
                    viewModel.videoManager.update(work)
                    adapter.updateItem(work)
                    openWorkDetail(work)
                } else {
                    work.taskState = -1
                    viewModel.videoManager.update(work)
                    adapter.updateItem(work)
                    showToast(getString(R.string.common_download_error))
                }
            }.onFailure { e ->
                hideLoading()
                showToast(ExceptionHandler.handleException(e))
            }
        }
    }

    /**
     * 下载换衣结果
     */
    private fun downloadClothesResult(work: AIClothesData, resultUrl: String) {
        // Streams the remote image through the API client into a jtk_<millis>.jpg file in the
        // image directory. The loading dialog is shown before the try block and hidden after
        // either outcome.
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            runCatching {
                val respBody = NetManager.getInstance().apiKotlin.downloadFile(resultUrl)
                val filename = "jtk_${System.currentTimeMillis()}.jpg"
                val filePath = "${FileUtil.getImageDir()}${File.separator}$filename"
                // Copies the body in blocks of 4096 bytes. Only len bytes are written each time,
                // because the last read is usually short. Example: a body of 10000 bytes is read
                // as 4096, 4096 and 1808 bytes, and then -1 ends the loop.
                val bytes = ByteArray(4 * 1024)
                var len: Int
                try {
                    // The blocking file and network reads run on the IO dispatcher. Both use
                    // blocks close the response body and the output stream even when the copy
                    // throws.
                    withContext(Dispatchers.IO) {
                        respBody.use {
                            FileOutputStream(filePath).use { fosa ->
                                while (respBody.byteStream().read(bytes).also { len = it } != -1) {
                                    fosa.write(bytes, 0, len)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // If the copy fails, the partly written file is deleted before the error is
                    // passed on. This keeps a truncated file from passing the existence check in
                    // handleClothesClick later.
                    File(filePath).delete()
                    throw e
                }
                filePath
            }.onSuccess { filePath ->
                work.localPath = filePath
                viewModel.clothesManager.update(work)
                openWorkDetail(work)
            }.onFailure {
                showToast(R.string.common_download_error, "：${it.message}")
            }
            // Runs after both success and failure, and after openWorkDetail has already started
            // the result screen.
            hideLoading()
        }
    }

    /**
     * 下载换发结果
     */
    private fun downloadHairResult(work: AIHairData, resultUrl: String) {
        // Same streamed download as the clothes method, saved through the hair manager. On failure
        // this method keeps the partly written file.
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            runCatching {
                val respBody = NetManager.getInstance().apiKotlin.downloadFile(resultUrl)
                val filename = "jtk_${System.currentTimeMillis()}.jpg"
                val filePath = "${FileUtil.getImageDir()}${File.separator}$filename"
                val bytes = ByteArray(4 * 1024)
                var len: Int
                withContext(Dispatchers.IO) {
                    respBody.use {
                        FileOutputStream(filePath).use { fosa ->
                            while (respBody.byteStream().read(bytes).also { len = it } != -1) {
                                fosa.write(bytes, 0, len)
                            }
                        }
                    }
                }
                filePath
            }.onSuccess { filePath ->
                work.localPath = filePath
                viewModel.hairManager.updateWork(work)
                openWorkDetail(work)
            }.onFailure {
                showToast(R.string.common_download_error, "：${it.message}")
            }
            hideLoading()
        }
    }

    /**
     * 下载宝宝预测结果
     */
    private fun downloadBabyResult(work: AIBabyData, resultUrl: String) {
        // Same streamed download, saved through the baby manager before the baby result screen is
        // opened again.
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            runCatching {
                val respBody = NetManager.getInstance().apiKotlin.downloadFile(resultUrl)
                val filename = "jtk_${System.currentTimeMillis()}.jpg"
                val filePath = "${FileUtil.getImageDir()}${File.separator}$filename"
                val bytes = ByteArray(4 * 1024)
                var len: Int
                withContext(Dispatchers.IO) {
                    respBody.use {
                        FileOutputStream(filePath).use { fosa ->
                            while (respBody.byteStream().read(bytes).also { len = it } != -1) {
                                fosa.write(bytes, 0, len)
                            }
                        }
                    }
                }
                filePath
            }.onSuccess { filePath ->
                work.localPath = filePath
                viewModel.babyManager.update(work)
                openWorkDetail(work)
            }.onFailure {
                showToast(R.string.common_download_error, "：${it.message}")
            }
            hideLoading()
        }
    }

    /**
     * 下载图片结果
     */
    private fun downloadImageResult(work: AIImageData, resultUrl: String) {
        // Same streamed download, saved through the image manager. openWorkDetail then sends the
        // work to the filter or compare screen according to its imageType.
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            runCatching {
                val respBody = NetManager.getInstance().apiKotlin.downloadFile(resultUrl)
                val filename = "jtk_${System.currentTimeMillis()}.jpg"
                val filePath = "${FileUtil.getImageDir()}${File.separator}$filename"
                val bytes = ByteArray(4 * 1024)
                var len: Int
                withContext(Dispatchers.IO) {
                    respBody.use {
                        FileOutputStream(filePath).use { fosa ->
                            while (respBody.byteStream().read(bytes).also { len = it } != -1) {
                                fosa.write(bytes, 0, len)
                            }
                        }
                    }
                }
                filePath
            }.onSuccess { filePath ->
                work.localPath = filePath
                viewModel.imageManager.updateWork(work)
                openWorkDetail(work)
            }.onFailure {
                showToast(R.string.common_download_error, "：${it.message}")
            }
            hideLoading()
        }
    }

    /**
     * 下载绘图结果
     */
    private fun downloadDrawResult(work: AIDrawData, resultUrl: String) {
        // Same streamed download, saved through the filter manager that also backs the draw
        // handler.
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            runCatching {
                val respBody = NetManager.getInstance().apiKotlin.downloadFile(resultUrl)
                val filename = "jtk_${System.currentTimeMillis()}.jpg"
                val filePath = "${FileUtil.getImageDir()}${File.separator}$filename"
                val bytes = ByteArray(4 * 1024)
                var len: Int
                withContext(Dispatchers.IO) {
                    respBody.use {
                        FileOutputStream(filePath).use { fosa ->
                            while (respBody.byteStream().read(bytes).also { len = it } != -1) {
                                fosa.write(bytes, 0, len)
                            }
                        }
                    }
                }
                filePath
            }.onSuccess { filePath ->
                work.localPath = filePath
                viewModel.filterManager.updateWork(work)
                openWorkDetail(work)
            }.onFailure {
                showToast(R.string.common_download_error, "：${it.message}")
            }
            hideLoading()
        }
    }

    /**
     * 下载换脸结果
     */
    private fun downloadFaceSwapResult(work: AIFaceSwapTask) {
        // Gets a local copy of the face-swap result. A resultPath starting with "http" is
        // downloaded; any other resultPath is decoded as a bitmap and saved again as JPEG.
        lifecycleScope.launch {
            runCatching {
                showLoading(getString(R.string.common_loading))

                if (work.resultPath.startsWith("http")) {
                    var resultUrl = work.resultPath
                    // The file extension is taken from the URL so that the saved file keeps the
                    // remote type.
                    val filenameSuffix = FileUtils.getFileExtension(resultUrl)
                    val filePath = "${FileUtil.getFaceSwapDir()}${File.separator}${System.currentTimeMillis()}.$filenameSuffix"

                    // A plain "http:" address is rewritten to "https:" before downloading. An
                    // address that already starts with "https:" contains no "http:" and is left
                    // unchanged.
                    if (resultUrl.startsWith("http:")) {
                        resultUrl = resultUrl.replace("http:", "https:")
                    }

                    return@runCatching downloadFile(resultUrl, filePath)
                } else {
                    val filename = "${System.currentTimeMillis()}.jpg"
                    val filePath = "${FileUtil.getFaceSwapDir()}${File.separator}$filename"
                    val bitmap = BitmapUtil.decodeBitmap(work.resultPath)
                    // A failed save becomes an exception, which onFailure shows as a toast.
                    val saveSucc = BitmapUtil.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG)
                    if (saveSucc) {
                        return@runCatching filePath
                    } else {
                        throw RuntimeException(App.instance.getString(R.string.common_download_error))
                    }
                }
            }.onSuccess { filePath ->
                hideLoading()
                // As with dancing and video, the path is checked again. Here a missing file only
                // shows a toast, and taskState is not changed.
                if (filePath != null && filePath.isNotEmpty() && FileUtil.isFileExists(filePath)) {
                    work.resultLocalPath = filePath
                    viewModel.faceSwapManager.updateTask(work)
                    adapter.updateItem(work)
                    openWorkDetail(work)
                } else {
                    showToast(getString(R.string.common_download_error))
                }
            }.onFailure { e ->
                hideLoading()
                showToast(ExceptionHandler.handleException(e))
            }
        }
    }

    /**
     * Reloads every kind of work on each resume, so changes made in result screens or elsewhere
     * show up when the user returns. The list arrives through the observer in observeViewModel.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadAllData()
    }
}
