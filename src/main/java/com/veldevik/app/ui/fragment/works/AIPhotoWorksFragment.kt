/*
 * Shows the signed-in user's AI photo tasks from a local database in a three-column staggered
 * grid, opening a detail screen for finished tasks and deleting tasks on request. initView sets up
 * the grid and a QuickAdapterHelper that adds a trailing load-state footer to the list adapter,
 * and onResume reloads the whole task list on an IO thread each time the fragment resumes. Loading
 * and deletion share one database manager, which is created on first load and closed in onDestroy.
 * EventBus delivers updated tasks to the adapter on the main thread, and a deletion that leaves
 * the user with no tasks posts a RefreshWorkListEvent.
 */
package com.veldevik.app.ui.fragment.works

import android.content.Intent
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
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIPhotoResultDetailActivity
import com.veldevik.app.ui.adapter.AIPhotoWorksNewAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIPhotoWorksFragment :
    BaseKotlinFragment<FragmentAiFilterWorksBinding>(),
    BaseQuickAdapter.OnItemClickListener<AIPhotoTask>,
    BaseQuickAdapter.OnItemChildClickListener<AIPhotoTask> {
    /**
     * Null until the first loadData creates it on the IO dispatcher; removeTask reaches it only
     * through safe calls, so a delete before the first load skips the database steps.
     */
    private var dbManager: AIPhotoTaskDBManager? = null

    // 列表相关属性
    private val adapter by lazy { createAdapter() }
    /**
     * Assigned in setupAdapter; the footer listener and loadData both read it, so they depend on
     * initView having run first.
     */
    private lateinit var helper: QuickAdapterHelper

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentAiFilterWorksBinding = FragmentAiFilterWorksBinding.inflate(inflater, container, false)

    /**
     * Handles whole-item clicks registered through setOnItemClickListener. A missing item or a
     * taskState of zero or below returns early, e.g. a null item gives (null ?: 0) <= 0, so only
     * tasks with a positive state open the detail screen.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<AIPhotoTask, *>,
        view: View,
        position: Int,
    ) {
        // The parameter named adapter shadows the field, so the qualified this is needed to read
        // the lazily built list adapter.
        val item = this@AIPhotoWorksFragment.adapter.getItem(position)
        if (item?.taskState ?: 0 <= 0) return
        val intent = Intent(context, AIPhotoResultDetailActivity::class.java)
        intent.putExtra("extra_param_key", item)
        intent.putExtra("extra_index", 0)
        startActivity(intent)
    }

    override fun initView() {
        // initView runs on each new view, and the unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        binding?.let { binding ->
            setupRecyclerView(binding)
            setupAdapter(binding)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Nulling the field after closing means any later loadData builds a fresh manager instead
        // of reusing a closed one.
        this.dbManager?.closeDatabase()
        dbManager = null
    }

    /**
     * Delivered on the main thread because refreshTask changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AIPhotoTask) {
        this.adapter.refreshTask(event)
    }

    /**
     * Handles child-view clicks for the two delete buttons registered in setupAdapter. Clicks
     * within 250 ms of the previous one are ignored. result_del_btn asks for confirmation first,
     * while result_fail_del_btn deletes at once.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<AIPhotoTask, *>,
        view: View,
        position: Int,
    ) {
        if (!Utils.isRepeatedClickWithInterval(250)) {
            val item = this.adapter.getItem(position)
            item?.let { task ->
                if (view.id == R.id.result_del_btn) {
                    confirmDelete(task)
                } else if (view.id == R.id.result_fail_del_btn) {
                    removeTask(task)
                }
            }
        }
    }

    private fun setupAdapter(binding: FragmentAiFilterWorksBinding) {
        // 加载更多适配器
        val loadMoreAdapter =
            WorkLoadMoreAdapter().apply {
                setOnLoadMoreListener(
                    object : TrailingLoadStateAdapter.OnTrailingListener {
                        override fun onFailRetry() {
                            helper.trailingLoadState = LoadState.Error(RuntimeException())
                        }

                        // loadData already fetches the whole list, so a load request only marks
                        // the end as reached.
                        override fun onLoad() {
                            helper.trailingLoadState = LoadState.NotLoading(true)
                        }

                        override fun isAllowLoading(): Boolean = true
                    },
                )
                addLoadStateListener { previousState, currentState ->
                    logLoadState(previousState, currentState)
                }
                isAutoLoadMore = false
            }

        // 初始化QuickAdapterHelper
        helper =
            QuickAdapterHelper
                .Builder(adapter)
                .setTrailingLoadStateAdapter(loadMoreAdapter)
                .build()

        // The RecyclerView must get helper.adapter, which combines the list with the footer,
        // rather than the list adapter alone.
        binding.recyclerView.adapter = helper.adapter
        adapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        adapter.setOnItemClickListener(this)
        adapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        adapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
    }

    private fun logLoadState(
        previousState: LoadState,
        currentState: LoadState,
    ) {
        println("----------- previousState: $previousState   -   currentState: $currentState ")
    }

    private fun setupRecyclerView(binding: FragmentAiFilterWorksBinding) {
        binding.recyclerView.apply {
            // With no item animator, updates from refreshTask redraw in place without change
            // animations.
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = null

            // Items get 4dp gaps, and the Rect adds 16dp on the left and right, 0 on top and 4dp
            // at the bottom.
            addItemDecoration(
                SpacingItemDecoration(
                    Spacing(
                        4.dp,
                        4.dp,
                        Rect(16.dp, 0, 16.dp, 4.dp),
                    ),
                ),
            )
        }
    }

    /**
     * The task is removed from the database and then from the adapter. If the user has no
     * remaining tasks, or there is no manager so the elvis yields false, RefreshWorkListEvent is
     * posted.
     */
    private fun removeTask(task: AIPhotoTask) {
        dbManager?.deleteTaskAndFiles(task)
        adapter.removeTask(task)
        val has = dbManager?.hasTasksForUser(LoginLogic.getUserId()) ?: false
        if (!has) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            // Failures while opening or querying the database are caught here and leave the
            // current list on screen unchanged.
            runCatching {
                withContext(Dispatchers.IO) {
                    if (dbManager == null) {
                        dbManager = AIPhotoTaskDBManager()
                    }
                    dbManager?.queryByUserId(LoginLogic.getUserId())
                }
            }.onSuccess { list ->
                adapter.submitList(list)
                // Everything is loaded in one query, so the footer is told that no more pages
                // follow.
                helper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }

    private fun createAdapter(): AIPhotoWorksNewAdapter =
        AIPhotoWorksNewAdapter(this.requireContext())

    private fun confirmDelete(task: AIPhotoTask) {
        // confirmDialog's callback hands the dialog to showDeleteDialog, which attaches removeTask
        // to confirm, so the task is deleted only when the user confirms.
        DialogConfirmCustom.confirmDialog { showDeleteDialog(task, this) }.show(childFragmentManager, "DialogConfirmDelete")
    }

    private fun showDeleteDialog(
        task: AIPhotoTask,
        config: DialogConfirmCustom,
    ) {
        config.onConfirm { removeTask(task) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes changes made while the fragment was paused appear when
        // it returns.
        loadData()
    }

}
