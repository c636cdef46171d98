/*
 * Shows the logged-in user's AI dancing tasks in a three-column staggered grid, reloading them
 * from AIDancingTaskDBManager on every resume and updating single rows when an AIDancingTask
 * arrives over EventBus. Tapping a task with taskState 1 marks it read and opens
 * SingleVideoResultActivity with that task. The delete buttons remove a task from both the
 * database and the adapter. The database manager is created inside loadData and closed in
 * onDestroy, and EventBus registration lasts from onCreate to onDestroy.
 */
package com.veldevik.app.ui.fragment.works

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.veldevik.app.R
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIDancingTaskDBManager
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.SingleVideoResultActivity
import com.veldevik.app.ui.adapter.AIDancingWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.util.Utils
import com.veldevik.app.util.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIDancingWorksFragment : BaseKotlinFragment<FragmentAiFilterWorksBinding>(),
    BaseQuickAdapter.OnItemClickListener<AIDancingTask>,
    BaseQuickAdapter.OnItemChildClickListener<AIDancingTask> {
    
    private val adapter: AIDancingWorksAdapter by lazy {
        AIDancingWorksAdapter(requireContext())
    }
    
    private lateinit var helper: QuickAdapterHelper
    
    /**
     * Null until the IO block in loadData first creates it, and null again after onDestroy; other
     * uses go through safe calls, so the database step is skipped while it is null.
     */
    var dbManager: AIDancingTaskDBManager? = null
    
    override fun inflateBinding(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): FragmentAiFilterWorksBinding {
        return FragmentAiFilterWorksBinding.inflate(inflater, group, false)
    }
    
    /**
     * Handles whole-item taps; a null item or any taskState other than 1 does nothing.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<AIDancingTask, *>, view: View, position: Int
    ) {
        val item = this.adapter.getItem(position)
        if (item != null && item.taskState == 1) {
            openTaskResult(item)
        }
    }
    
    
    override fun onItemClick(
        adapter: BaseQuickAdapter<AIDancingTask, *>, view: View, position: Int
    ) {
        // Child-view taps only act when !Utils.isRepeatedClickWithInterval(250) returns true. The normal delete
        // button asks for confirmation, but the failed-task delete button removes at once.
        if (!Utils.isRepeatedClickWithInterval(250)) {
            val task = this.adapter.getItem(position) ?: return
            if (view.id == R.id.result_del_btn) {
                confirmDelete(task)
            } else if (view.id == R.id.result_fail_del_btn) {
                deleteTask(task)
            }
        }
    }
    
    override fun initView() {
        val vb = binding ?: return
        setupRecyclerView(vb)
        setupAdapter(vb)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }
    
    
    /**
     * Runs on the main thread and replaces the matching row via updateTask; because registration
     * lasts until onDestroy, events posted while the fragment is paused are applied too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIDancingTask) {
        adapter.updateTask(bean)
    }
    
    /**
     * Wraps the works adapter in a QuickAdapterHelper with a trailing footer; auto load-more is
     * off, and loadData reads the whole list at once, then sets NotLoading(true) to mark the end.
     */
    private fun setupAdapter(binding: FragmentAiFilterWorksBinding) {
        val adapterLoad = WorkLoadMoreAdapter()
        adapterLoad.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                helper.trailingLoadState = LoadState.Error(RuntimeException())
            }
            
            override fun onFailRetry() {
                helper.trailingLoadState = LoadState.NotLoading(true)
            }
            
            override fun isAllowLoading(): Boolean = true
        })
        
        adapterLoad.addLoadStateListener { previousState, currentState ->
            println("----------- previousState: $previousState   -   currentState: $currentState ")
        }
        adapterLoad.isAutoLoadMore = false
        helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(adapterLoad)
            .build()
        // The RecyclerView gets the helper's combined adapter, not the works adapter, so the
        // footer follows the items.
        binding.recyclerView.adapter = helper.adapter
        adapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        adapter.setOnItemClickListener(this)
        adapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        adapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
    }
    
    private fun setupRecyclerView(binding: FragmentAiFilterWorksBinding) {
        // Item animator is removed, so changes from updateTask and removeTask are not animated.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        val fgtBottomHeight = 4
        // Gives 4.dp gaps between cells in both directions, 16.dp of padding on the left and right
        // of the grid, and 4.dp below the last row.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = Spacing(
                    vertical = fgtBottomHeight.dp,
                    horizontal = fgtBottomHeight.dp,
                    padding = Rect(
                        16.dp, 0, 16.dp, fgtBottomHeight.dp
                    ),
                )
            )
        )
    }
    
    /**
     * The query runs on Dispatchers.IO and the result is submitted back on lifecycleScope; with no
     * onFailure, an exception leaves the current list and footer as they were.
     */
    private fun loadData() {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    if (dbManager == null) {
                        dbManager = AIDancingTaskDBManager()
                    }
                    dbManager?.getByUserId(LoginLogic.getUserId())
                }
            }.onSuccess {
                adapter.submitList(it)
                helper.trailingLoadState = LoadState.NotLoading(
                    true
                )
            }
        }
    }
    
    /**
     * Closing and clearing the manager here makes later safe calls skip it instead of using a
     * closed manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        dbManager?.let {
            it.close()
            dbManager = null
        }
        
        EventBus.getDefault().unregister(this)
    }
    
    /**
     * The read flag is set, saved and redrawn before the file check, so a task counts as read even
     * when its result file is missing or opening it fails.
     */
    private fun openTaskResult(task: AIDancingTask) {
        if (task.isRead == 0) {
            task.isRead = 1
            dbManager?.updateRead(task)
            adapter.updateTask(task)
        }
        try {
            if (!FileUtil.isFileExists(task.resultPath)) {
                showMissingResult(task)
                return
            }
            val bundle = Bundle().apply {
                putSerializable("extra_param_key", task)
            }
            LoginLogic.startActivity(
                this, SingleVideoResultActivity::class.java, bundle, true
            )
        } catch (e: Exception) {
            // Errors from the file check or the activity start become a toast with the exception
            // message appended.
            showToast(R.string.common_data_error, ":${e.message}")
        }
    }
    
    private fun showMissingResult(task: AIDancingTask) {
    }
    
    /**
     * The task is deleted only from the dialog's onConfirm.
     */
    private fun confirmDelete(task: AIDancingTask) {
        DialogConfirmCustom.confirmDialog {
            onConfirm {
                deleteTask(task)
            }
        }.show(childFragmentManager, "DialogConfirmDelete")
    }
    
    /**
     * The comparison with != true posts RefreshWorkListEvent both when no tasks remain and when
     * dbManager is null; for example, deleting the user's last task posts it.
     */
    private fun deleteTask(task: AIDancingTask) {
        dbManager?.deleteByTaskId(task)
        adapter.removeTask(task)
        if (dbManager?.hasTasksForUser(LoginLogic.getUserId()) != true) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }
    
    /**
     * Every resume launches a fresh load, so changes made elsewhere show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }
}
