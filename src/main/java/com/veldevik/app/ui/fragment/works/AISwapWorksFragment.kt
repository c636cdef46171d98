/*
 * Shows the current user's face-swap tasks in a three-column staggered grid and lets the user open
 * or delete them. On each resume, tasks are read from AIFaceSwapTaskManager on the IO dispatcher
 * and submitted to AISwapWorksAdapter. Task updates posted on EventBus are applied to the adapter
 * on the main thread. Opening a task first marks it read. It then either starts
 * SingleVideoResultActivity with the task or, if the local result file is missing, fetches the
 * result and opens the task again. The task manager is created in loadData and closed in
 * onDestroy, so manager calls made while it is null are skipped.
 */
package com.veldevik.app.ui.fragment.works

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.downloadFile
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.SingleVideoResultActivity
import com.veldevik.app.ui.adapter.AISwapWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.Utils
import com.veldevik.app.util.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class AISwapWorksFragment : BaseKotlinFragment<FragmentAiFilterWorksBinding>(),
    BaseQuickAdapter.OnItemChildClickListener<AIFaceSwapTask>,
    BaseQuickAdapter.OnItemClickListener<AIFaceSwapTask> {

    /**
     * Built lazily because requireContext works only once the fragment is attached; the helper
     * wraps this same instance, so changes made here reach the RecyclerView.
     */
    private val adapter: AISwapWorksAdapter by lazy { AISwapWorksAdapter(requireContext()) }
    /**
     * Assigned in setupLoadMore; the load-state listeners and loadData's success callback read it,
     * so it must be set before they run.
     */
    private lateinit var helper: QuickAdapterHelper

    /**
     * Null until the first loadData and again after onDestroy; every use is a safe call, so
     * operations made while it is null do nothing.
     */
    var taskManager: AIFaceSwapTaskManager? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiFilterWorksBinding? {
        return FragmentAiFilterWorksBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding?.let {
            setupBase(it)
            setupLoadMore(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so task events arrive for the fragment's whole
        // life, even while its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        taskManager?.closeDatabase()
        // Nulling after closing makes a later loadData open a fresh manager instead of reusing the
        // closed one.
        taskManager = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIFaceSwapTask) {
        // ThreadMode.MAIN delivers the event on the main thread, so the adapter can be changed
        // directly.
        adapter.updateTask(bean)
    }

    private fun setupBase(binding: FragmentAiFilterWorksBinding) {
        val itemDecoration = Spacing(
            4.dp,
            4.dp,
            Rect(16.dp, 0, 16.dp, 4.dp)
        )
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        // Without an item animator, single-item updates from onEvent and updateTaskState redraw in
        // place with no change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(itemDecoration))
    }

    private fun setupLoadMore(binding: FragmentAiFilterWorksBinding) {
        val clientLoadMoreAdapter = WorkLoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {
                    helper.trailingLoadState = LoadState.Error(RuntimeException())
                }

                // Nothing is paged: any load request at once reports the end as reached, because
                // loadData fetches the full list in one query.
                override fun onLoad() {
                    helper.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = true)
                }

                override fun isAllowLoading(): Boolean = true
            })

            addLoadStateListener { previousState, currentState ->
                logLoadState(previousState, currentState)
            }
            // Loading is not started automatically when the trailing view comes into sight.
            isAutoLoadMore = false
        }

        helper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(clientLoadMoreAdapter)
            .build()

        // The helper's combined adapter is attached rather than the bare list adapter, so the
        // trailing load view follows the items.
        binding.recyclerView.adapter = helper.adapter

        // Shown when the list is empty, for example after the last task is deleted.
        adapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        adapter.setOnItemClickListener(this)
        // Both delete buttons are routed to onItemClick below, which tells them apart by view id.
        adapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        adapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
    }

    private fun logLoadState(previousState: LoadState, currentState: LoadState) {
        println("----------- previousState: $previousState   -   currentState: $currentState ")
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        lifecycleScope.launch {
            // A failing query is caught and ignored, which leaves the current list as it was.
            runCatching {
                withContext(Dispatchers.IO) {
                    if (taskManager == null) {
                        taskManager = AIFaceSwapTaskManager()
                    }

                    //查询全部任务
                    taskManager?.getTasksByUserId(
                        LoginLogic.getUserId()
                    )
                }
            }.onSuccess {
                adapter.submitList(it)
                // Ends pagination after every load, so the trailing view never asks for more.
                helper.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = true)
            }
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<AIFaceSwapTask, *>,
        view: View,
        position: Int
    ) {
        val item = this.adapter.getItem(position)!!
        // Tasks whose state is zero or negative are not opened.
        if (item.taskState <= 0) return
        openTask(item)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<AIFaceSwapTask, *>, view: View, position: Int) {
        // A click within 250 ms of the previous one is dropped.
        if (!Utils.isRepeatedClickWithInterval(250)) {
            //防抖
            val item = this.adapter.getItem(position) ?: return
            // result_del_btn asks for confirmation first, while result_fail_del_btn deletes at
            // once.
            if (view.id == R.id.result_del_btn) {
                confirmDelete(item)
            } else if (view.id == R.id.result_fail_del_btn) {
                deleteTask(item)
            }
        }
    }

    //region 交互事件
    private fun confirmDelete(item: AIFaceSwapTask) {
        DialogConfirmCustom.confirmDialog {
            onConfirm {
                deleteConfirmed(item)
            }
        }.show(childFragmentManager, "DialogConfirmDelete")
    }

    private fun deleteConfirmed(item: AIFaceSwapTask) {
        deleteTask(item)
    }
    //endregion

    // region Task操作
    private fun openTask(task: AIFaceSwapTask) {
        // The read state is saved and redrawn before the file check, so a task counts as read even
        // if the download that follows fails.
        if (task.isRead == 0) {
            task.isRead = 1
            taskManager?.markTaskRead(task)
            adapter.updateTaskState(task)
        }

        try {
            hideLoading()
            // When the local result is missing, downloadResult fetches it and on success calls
            // openTask again. The second call finds the file and launches the activity.
            if (!FileUtil.isFileExists(task.resultLocalPath)) {
                downloadResult(task) //下载结果
                return
            }

            val args = Bundle().apply {
                // The whole task is passed as a Serializable under extra_param_key.
                putSerializable("extra_param_key", task)
            }

            LoginLogic.startActivity(this, SingleVideoResultActivity::class.java, args, true)
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }

    private fun downloadResult(task: AIFaceSwapTask) {
        lifecycleScope.launch {
            val result = kotlin.runCatching {
                showLoading(getString(R.string.common_loading))
                val resultPath = task.resultPath

                // A path that does not start with http is treated as a local image. It is decoded
                // and re-encoded as JPEG into the download directory, with a file name built from
                // the current time in milliseconds plus .jpg.
                if (!resultPath.startsWith("http")) {
                    val newPath = FileUtil.getDownloadDir() + File.separator + System.currentTimeMillis() + ".jpg"

                    val isSuccess = BitmapUtil.saveBitmap(
                        BitmapUtil.decodeBitmap(task.resultPath),
                        newPath,
                        Bitmap.CompressFormat.JPEG
                    )

                    if (!isSuccess) {
                        throw RuntimeException(App.instance.getString(R.string.common_download_error))
                    }

                    return@runCatching newPath

                } else {
                    val newPath =
                        FileUtil.getDownloadDir() + File.separator + System.currentTimeMillis() + "." + FileUtils.getFileExtension(task.resultPath)

                    val url = if (resultPath.startsWith("http:")) {
                        resultPath.replace("http:", "https:")
                    } else {
                        task.resultPath
                    }

                    return@runCatching downloadFile(url, newPath)
                }
            }

            result.onSuccess {
                hideLoading()
                // A null or empty path, or a path with no file behind it, counts as a failed
                // download.
                if (!it.isNullOrEmpty() && FileUtil.isFileExists(it)) {
                    task.resultLocalPath = it
                    taskManager?.updateTask(task)
                    adapter.updateTaskState(task)
                    openTask(task)
                } else {
                    showToast(getString(R.string.common_download_error))
                }
            }.onFailure {
                hideLoading()
                // Exceptions from decoding, saving or downloading end up here and are turned into
                // a message by ExceptionHandler.
                showToast(ExceptionHandler.handleException(it))
            }
        }
    }

    private fun deleteTask(task: AIFaceSwapTask) {
        taskManager?.deleteTask(task)
        adapter.removeTask(task)

        // Comparing with != true also matches a null manager, so the refresh event is posted
        // unless remaining tasks for the user are confirmed.
        if (taskManager?.hasTasksByUserId(LoginLogic.getUserId()) != true) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }
    // endregion
}
