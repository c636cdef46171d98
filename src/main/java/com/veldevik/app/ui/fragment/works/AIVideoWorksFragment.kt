/*
 * Shows the signed-in user's AI video tasks from the local task database in a three-column
 * staggered grid, and reloads them on every resume. Tapping an item opens a finished task's result
 * video, downloading it first when no local copy exists. Tapping a child delete button removes the
 * task from both the database and the list. Task updates posted on the EventBus are merged into
 * the adapter from the moment the fragment is created until it is destroyed. The task manager is
 * created lazily during loading and is closed in onDestroy.
 */
package com.veldevik.app.ui.fragment.works

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.downloadFile
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.SingleVideoResultActivity
import com.veldevik.app.ui.adapter.AIVideoWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.util.Utils
import com.veldevik.app.util.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIVideoWorksFragment : BaseKotlinFragment<FragmentAiFilterWorksBinding>(),
    BaseQuickAdapter.OnItemClickListener<AIVideoTask>,
    BaseQuickAdapter.OnItemChildClickListener<AIVideoTask> {

    /**
     * Created on the IO dispatcher by loadData, then closed and set to null in onDestroy; every
     * other call uses ?. and so does nothing while it is null.
     */
    var taskManager: AIVideoTaskManager? = null
    private lateinit var adapterHelper: QuickAdapterHelper

    /**
     * Lazy because requireContext only works once the fragment is attached; the first use, in
     * initAdapter or onEvent, builds it.
     */
    private val worksAdapter: AIVideoWorksAdapter by lazy { createAdapter() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiFilterWorksBinding {
        return FragmentAiFilterWorksBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy means events are still received while
        // the view is gone or the fragment is paused.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        taskManager?.closeDatabase()
        taskManager = null
        //取消注册
        EventBus.getDefault().unregister(this)
    }

    /**
     * 注意  跟新完成任务 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIVideoTask) {
        //接收事件 并刷新下界面
        worksAdapter.updateTaskResult(bean)
    }

    override fun initView() {
        binding?.let {
            setupRecyclerView(it)
            initAdapter(it)
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun setupRecyclerView(binding: FragmentAiFilterWorksBinding) {

        var gridLayoutManager = StaggeredGridLayoutManager(
            3,RecyclerView.VERTICAL
        )
        binding.recyclerView.layoutManager = gridLayoutManager
        // With no animator, in-place updates from updateTaskState or updateTaskResult redraw
        // immediately instead of cross-fading.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                Spacing(
                    padding = Rect(
                        16.dp,  // 左（dp）
                        0,      // 上
                        16.dp, // 右
                        4.dp    // 下
                    ),
                    horizontal = 4.dp,    // 水平间距
                    vertical = 4.dp     // 垂直间距
                )
            )
        )
    }

    private fun initAdapter(binding: FragmentAiFilterWorksBinding) {
        val worksLoadAdapter = WorkLoadMoreAdapter()
        // The whole list comes from one query, so this trailing adapter never fetches anything: a
        // load request immediately reports NotLoading(true), which marks the end of the list.
        worksLoadAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                adapterHelper.trailingLoadState = LoadState.Error(RuntimeException())
            }

            override fun onLoad() {
                adapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }

            override fun isAllowLoading(): Boolean {
                return true
            }

        })
        //只用于打印日志
        worksLoadAdapter.addLoadStateListener { previousState, currentState ->
            logLoadStateChange(previousState, currentState)
        }
        // Loading more is only triggered by the user acting on the trailing view, never
        // automatically on scroll.
        worksLoadAdapter.isAutoLoadMore = false

        // The helper chains the works adapter and the trailing adapter, so the RecyclerView must
        // receive helper.adapter rather than worksAdapter; adapterHelper must be built here before
        // the listeners above or loadData's result touch it.
        adapterHelper = QuickAdapterHelper.Builder(worksAdapter)
            .setTrailingLoadStateAdapter(worksLoadAdapter)
            .build()
        binding.recyclerView.adapter = adapterHelper.adapter

        // Shown by the adapter when the submitted list is empty.
        worksAdapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        worksAdapter.setOnItemClickListener(this)
        // Clicks on both delete buttons go to onItemClick, which tells them apart by view id.
        worksAdapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        worksAdapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
    }

    private fun createAdapter(): AIVideoWorksAdapter {
        return AIVideoWorksAdapter(requireContext())
    }

    /**
     * The query runs on IO; the success branch resumes on the main thread to submit the list. If
     * the query throws, runCatching absorbs it and the list stays as it was.
     */
    private fun loadData() {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    if (taskManager == null) {
                        taskManager = AIVideoTaskManager()
                    }
                    //先获取数据
                    taskManager?.queryByUserId(LoginLogic.getUserId())
                }
            }.onSuccess { data ->
                worksAdapter.submitList(data)
                adapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }

    private fun logLoadStateChange(previousState: LoadState, currentState: LoadState) {
        println(
            "----------- previousState: " + previousState + "   -   currentState: " + currentState + " "
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<AIVideoTask, *>, v: View, position: Int) {
        // Taps that come within 250 ms of the previous one are dropped, so a double tap cannot
        // open two delete dialogs.
        if (Utils.isRepeatedClickWithInterval(250)) {
            return
        }
        worksAdapter.getItem(position)?.let {
            // A normal delete asks for confirmation first, while a failed task's delete button
            // removes it straight away.
            if (v.id == R.id.result_del_btn) {
                confirmDelete(it)
            } else if (v.id == R.id.result_fail_del_btn) {
                deleteTask(it)
            }
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<AIVideoTask, *>,
        view: View,
        position: Int
    ) {
        // Tasks whose taskState is zero or below cannot be opened; downloadVideo sets -1 on
        // failure, so a task whose download fails stops responding to taps.
        val task = worksAdapter.getItem(position)!!
        if (task.taskState <= 0) {
            return
        } else {
            openTask(task)
        }
    }

    private fun confirmDelete(task: AIVideoTask) {
        DialogConfirmCustom.confirmDialog {
            onConfirm {
                deleteTask(task)
            }
        }.show(childFragmentManager, "DialogConfirmDelete")
    }

    private fun deleteTask(task: AIVideoTask) {
        taskManager?.deleteTask(task)
        worksAdapter.removeTask(task)
        // When taskManager is null the safe call yields null, which is not true, so the refresh
        // event is posted in that case as well as when no tasks remain for the user.
        if (taskManager?.hasTasksForUser(LoginLogic.getUserId()) != true) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun openTask(task: AIVideoTask) {
        //查看了之后，
        if (task.isRead == 0) {
            task.isRead = 1
            taskManager?.updateReadState(task)
            worksAdapter.updateTaskState(task)
        }
        try {
            hideLoading()
            // With no local copy, the download path calls openTask again after success; that
            // second call finds the file and takes the else branch.
            if (!FileUtil.isFileExists(task.resultLocalPath)) {
                downloadVideo(task)
            } else {
                val bundle = Bundle()
                // The whole task is passed to the result screen as a Serializable under this key.
                bundle.putSerializable(
                    "extra_param_key",
                    task
                )
                LoginLogic.startActivity(
                    this,
                    SingleVideoResultActivity::class.java,
                    bundle,
                    true
                )
            }
        } catch (e: Exception) {
            // Any exception while opening is shown as the generic data-error text followed by ":"
            // and the exception message.
            showToast(R.string.common_data_error, ":" + e.message)
        }
    }


    private fun downloadVideo(task: AIVideoTask) {
        lifecycleScope.launch {
            runCatching {
                showLoading(getString(R.string.common_loading))
                val localFilePath =
                    FileUtil.getDownloadDir() + File.separator + System.currentTimeMillis() + ".mp4"
                downloadFile(task.resultPath, localFilePath)
            }.onSuccess { result ->
                hideLoading()
                // The download counts as usable only when it returns a non-empty path that exists
                // on disk; anything else marks the task failed.
                if (result != null && result.isNotEmpty() && FileUtil.isFileExists(result)) {
                    task.resultLocalPath = result
                    taskManager?.update(task)
                    worksAdapter.updateTaskState(task)

                    openTask(task)
                } else {
                    task.taskState = -1
                    taskManager?.update(task)
                    worksAdapter.updateTaskState(task)

                    showToast(getString(R.string.common_download_error))
                }

            }.onFailure {
                hideLoading()
                // Thrown errors are turned into a user message by ExceptionHandler; the task state
                // is left unchanged here, unlike the empty-result branch above.
                showToast(ExceptionHandler.handleException(it))
            }
        }

    }
}
