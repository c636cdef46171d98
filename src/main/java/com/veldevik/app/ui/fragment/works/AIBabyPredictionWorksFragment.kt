/*
 * Lists the current user's AI baby prediction works in a three-column staggered grid and lets the
 * user open, delete or re-make them. Every resume reloads the whole list from
 * AIBabyPredictionWorksManager on an IO thread. A tap on a finished work opens
 * BabyPredictionResultActivity, first downloading the result image when no local file exists. The
 * shared worksManager is created on demand wherever it is needed, and closed and cleared in
 * onDestroy. AIBabyData events from EventBus update single rows in place while the fragment is
 * registered, from initView until onDestroyView.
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
import com.google.gson.Gson
import com.veldevik.app.R
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIBabyPredictionWorksManager
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.BabyPredictionResultActivity
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.ui.adapter.AIBabyWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
import com.veldevik.app.ui.dialog.DialogConfirm
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.util.Utils
import com.veldevik.app.util.FileUtil
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileOutputStream

class AIBabyPredictionWorksFragment : BaseKotlinFragment<FragmentAiFilterWorksBinding>(),
    BaseQuickAdapter.OnItemClickListener<AIBabyData>, BaseQuickAdapter.OnItemChildClickListener<AIBabyData> {
    /**
     * Created on demand by loadData, ensureNoTaskRunning and downloadResult, so after onDestroy
     * clears it a later call builds a new one.
     */
    var worksManager: AIBabyPredictionWorksManager? = null
    
    /**
     * Lazy, so requireContext runs only on the first read of workAdapter, after the fragment is
     * attached.
     */
    private val adapterLazy = lazy {
        AIBabyWorksAdapter(requireContext())
    }
    
    var gson: Gson = Gson()
    private lateinit var adapterHelper: QuickAdapterHelper
    private val workAdapter: AIBabyWorksAdapter
        get() = adapterLazy.value
    
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiFilterWorksBinding {
        return FragmentAiFilterWorksBinding.inflate(inflater, container, false)
    }
    
    override fun initView() {
        // Registration here pairs with unregister in onDestroyView, so row updates arrive only
        // while a view exists.
        EventBus.getDefault().register(this)
        
        binding?.let { binding ->
            initLayout(binding)
            initAdapter(binding)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        worksManager?.close()
        worksManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    
    /**
     * EventBus事件处理：更新列表项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIBabyData) {
        // 更新UI
        workAdapter.updateItem(bean)
    }
    
    /**
     * 初始化适配器
     */
    private fun initAdapter(binding: FragmentAiFilterWorksBinding) {
        // The trailing load adapter never pages: loadData fetches the whole list at once, so
        // onLoad just marks the end as reached.
        val loadMoreAdapter = WorkLoadMoreAdapter()
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun isAllowLoading(): Boolean = true

            override fun onFailRetry() {
                adapterHelper.trailingLoadState = LoadState.Error(RuntimeException())
            }

            override fun onLoad() {
                adapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }

        })

        loadMoreAdapter.addLoadStateListener { previousState, currentState ->
            logLoadState(previousState, currentState)
        }
        // Manual mode, so reaching the bottom of the list does not start a load by itself.
        loadMoreAdapter.isAutoLoadMore = false
        adapterHelper = QuickAdapterHelper.Builder(workAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        binding.recyclerView.adapter = adapterHelper.adapter
        // Shows works_empty_layout when the submitted list is empty.
        workAdapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        workAdapter.setOnItemClickListener(this)
        // These three child ids are the only ones routed to onItemClick, which picks the action by
        // view id.
        workAdapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        workAdapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
        workAdapter.addOnItemChildClickListener(R.id.re_make_btn, this)
    }

    override fun onClick(
        adapter: BaseQuickAdapter<AIBabyData, *>,
        view: View,
        position: Int
    ) {
        val item = workAdapter.getItem(position)
        // Only works with taskState above zero open; taps on other rows do nothing.
        if (item != null && item.taskState > 0){
            openWork(item)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<AIBabyData, *>,
        view: View,
        position: Int
    ) {
        // Acts only when !Utils.isRepeatedClickWithInterval(250) returns true; a position with no item is
        // ignored.
        if (!Utils.isRepeatedClickWithInterval(250)) {
            val item = workAdapter.getItem(position) ?: return
            // A finished work is deleted only after confirmation, while a failed task's row is
            // removed at once.
            if (view.id == R.id.result_del_btn){
                // 删除按钮
                confirmDelete(item)
            } else if(view.id == R.id.result_fail_del_btn){
                // 删除失败任务
                deleteWork(item)
            } else if (view.id == R.id.re_make_btn) {
                // 重写制作
                reMakeWork(item)
            }

        }
    }

    /**
     * 日志打印
     */
    private fun logLoadState(previousState: LoadState, currentState: LoadState) {
        println("----------- previousState: $previousState   -   currentState: $currentState ")
    }
    private fun initLayout(binding: FragmentAiFilterWorksBinding) {
        // 使用瀑布流布局
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        // With no animator, rows refreshed in place by updateItem or updateTaskInfo change without
        // an animation.
        binding.recyclerView.setItemAnimator(null);

        // 添加间距装饰（间距为4dp）
        val spacingInDp = 4.dp
        val edgeSpacingInDp = 16.dp
        // The padding Rect gives 16dp on the left and right edges, 0 on top and 4dp at the bottom,
        // while items are 4dp apart both across and down.
        val padding = Rect(edgeSpacingInDp, 0, edgeSpacingInDp, spacingInDp)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(Spacing(spacingInDp, spacingInDp, padding))
        )
    }
    
    /**
     * 加载所有数据（手动查询）
     */
    private fun loadData() {
        // A failed query is absorbed by runCatching and leaves the current list as it was.
        lifecycleScope.launch {
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    if (worksManager == null) {
                        worksManager = AIBabyPredictionWorksManager()
                    }
                    // The user id is passed here as it is, while ensureNoTaskRunning passes it as
                    // a string.
                    worksManager?.queryByUserId(LoginLogic.getUserId())
                }
            }.onSuccess { items ->
                workAdapter.submitList(items)
                // NotLoading(true) marks the end of the list, because this one query returns every
                // work.
                adapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }
    
    /**
     * 确认删除
     */
    private fun confirmDelete(item: AIBabyData) {
        DialogConfirmCustom.confirmDialog {
            onConfirm {
                deleteWork(item)
            }
        }.show(childFragmentManager, "DialogConfirmDelete")
    }
    
    /**
     * 删除作品
     */
    private fun deleteWork(item: AIBabyData) {
        // 删除数据库数据
        worksManager?.delete(item)
        // 删除列表数据
        workAdapter.removeItem(item)
        // When no manager exists or the user has no works left, RefreshWorkListEvent is posted so
        // subscribers can refresh their work lists.
        if (worksManager == null || !worksManager!!.hasWorks(LoginLogic.getUserId())){
            // 刷新作品列表
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    /**
     * 重写制作
     */
    private fun reMakeWork(item: AIBabyData) {
        ensureNoTaskRunning()

    }
    /**
     * Returns true when no task is running. Otherwise it shows a dialog and returns false.
     */
    private fun ensureNoTaskRunning(): Boolean {
        if (worksManager == null){
            worksManager = AIBabyPredictionWorksManager()
        }
        if (worksManager?.hasRunningTask(LoginLogic.getUserId().toString()) == true){
            // 有任务在运行
            val actions = listOf(DialogConfirm.ChooseItem.itemgot)
            // The dialog has one item; choosing it dismisses the dialog and starts MainActivity
            // with CLEAR_TOP and the baby prediction target type, so that screen can show the
            // works of this type.
            DialogConfirm.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(getString(R.string.has_task_running),getResources().getColor(R.color.text_black))
                .setItems(actions)
                .setOnItemClickListener { dialog, chooseItem ->
                    dialog.dismissAllowingStateLoss()
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra(
                        "main_show_works_by_type",
                        TargetType.TARGET_BABY_PREDICTION.value
                    )
                    startActivity(intent)
                }
                .build()
                .show(childFragmentManager, "dialog_audio_error_confirm")
            return false
        }
        return true
    }
    /**
     * 打开作品结果页
     */
    private fun openWork(item: AIBabyData) {
        try {
            // 本地文件不存在时先下载结果
            if (!FileUtil.isFileExists(item.localPath) && !TextUtils.isEmpty(item.resultUrl)){
                // 下载到本地
                downloadResult(item, item.resultUrl)
                return
            }
            // The first open marks the work as read, saves it and refreshes its row.
            if (item.isRead == 0) {
                // 更新状态
                item.isRead = 1
                item?.let {
                    worksManager?.update(it)
                }
                workAdapter.updateTaskInfo(item)
            }
            
            // Any exception here, such as a failed JSON parse of item.data, is caught below and
            // shown as a toast with its message.
            val params = gson.fromJson(item.data, AIDrawParam::class.java)
            val bundle = Bundle()
            bundle.putSerializable("extra_data", params)
            bundle.putString("extra_param_key", item.localPath)
            bundle.putBoolean("EXTRA_BACK_WORKS_PAGE", true)
            // The result screen gets the parsed draw params, the local image path and a flag to
            // return to the works page.
            LoginLogic.startActivity(this, BabyPredictionResultActivity::class.java, bundle, false)
        } catch (e: Exception) {
            showToast(R.string.common_data_error,":" + e.message)
            
        }
    }

    /**
     * Downloads the result image into the download dir under a name of "jtk_" plus the current
     * millis plus ".jpg", then stores the path and opens the work.
     */
    private fun downloadResult(item: AIBabyData, url: String) {
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            runCatching {
                val response = NetManager.getInstance().apiKotlin.downloadFile(url)
                
                val cacheDir = FileUtil.getDownloadDir()
                val filePath = cacheDir + File.separator + "jtk_" + System.currentTimeMillis() + ".jpg"
                
                // Each read writes only the bytes it returned, so a 10000-byte body read as 4096,
                // 4096 and 1808 bytes writes exactly 10000 bytes before read returns -1.
                val buffer = ByteArray(1024 * 4)
                withContext(Dispatchers.IO) {
                    // use closes the response and the file stream even when a read or write
                    // throws.
                    response.use {
                        response.byteStream().let { input ->
                            FileOutputStream(filePath).use { fileOS ->
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    fileOS.write(buffer, 0, read)
                                }
                            }
                        }
                    }
                }
                filePath
            }.onSuccess { localPath ->
                item.localPath = localPath
                if (worksManager == null){
                    worksManager = AIBabyPredictionWorksManager()
                }
                // The item is saved with its new localPath before openWork runs again.
                worksManager?.insert(item)
                openWork(item)
            }.onFailure { e ->
                showToast(R.string.common_download_error,"：" + e.message)
            }
            // Runs after success or failure alike, since runCatching absorbs exceptions from the
            // download.
            hideLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // 加载数据
        loadData()
    }
}
