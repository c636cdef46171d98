/*
 * Shows the signed-in user's AI hair works in a three-column grid, read from a local store each
 * time the fragment resumes. Tapping a row whose taskState is above zero opens its result page.
 * When that row has no local copy, the result image is downloaded first and its new path is saved
 * back to the store. Child buttons delete a work, with or without a confirm dialog, or check for a
 * pending task. The store handle worksManager is shared by these paths, created on first need and
 * closed in onDestroy, while EventBus posts of AIHairData update single rows on the main thread.
 */
package com.veldevik.app.ui.fragment.works

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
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
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIHairWorksManager
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIHairResultActivity
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.ui.adapter.AIHairWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
import com.veldevik.app.ui.dialog.DialogConfirm
import com.veldevik.app.ui.dialog.DialogConfirmCustom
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

class AIHairWorksFragment :
    BaseKotlinFragment<FragmentAiFilterWorksBinding>(),
    BaseQuickAdapter.OnItemClickListener<AIHairData>,
    BaseQuickAdapter.OnItemChildClickListener<AIHairData> {

    /**
     * Lazy, so requireContext() is only called on first use, which happens in setupAdapter once
     * the fragment is attached.
     */
    private val adapter by lazy { AIHairWorksAdapter(requireContext()) }
    /**
     * Wraps adapter with the trailing footer; it is assigned in setupAdapter, so loadData and the
     * footer listeners depend on initView having run first.
     */
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * Nullable store handle, created on demand by loadData, checkNoTaskRunning and downloadResult,
     * and closed and cleared in onDestroy.
     */
    var worksManager: AIHairWorksManager? = null
    var gson = Gson()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAiFilterWorksBinding.inflate(inflater, container, false)

    override fun initView() {
        // Registered here and unregistered in onDestroyView, so onEvent only receives row updates
        // while the view exists.
        EventBus.getDefault().register(this)
        binding?.let {
            setupLayout(it)
            setupAdapter(it)
        }
    }

    private fun setupLayout(binding: FragmentAiFilterWorksBinding) {
        val lm = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = lm
        // With no item animator, updateItem and updateTaskState redraw rows in place without
        // change animations.
        binding.recyclerView.itemAnimator = null
        val spacingRect = Rect(16.dp, 0, 16.dp, 4.dp)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                Spacing(
                    4.dp,
                    4.dp,
                    spacingRect
                )
            )
        )
    }

    private fun setupAdapter(binding: FragmentAiFilterWorksBinding) {
        val trailingLoadStateAdapter = WorkLoadMoreAdapter()
        // This listener fetches nothing: all works arrive in one read in loadData, and onLoad just
        // marks the end of the list as reached.
        trailingLoadStateAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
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
        trailingLoadStateAdapter.addLoadStateListener { previousState, currentState ->
            println("----------- previousState: $previousState   -   currentState: $currentState ")
        }
        // With auto load off, scrolling to the footer does not trigger onLoad by itself.
        trailingLoadStateAdapter.isAutoLoadMore = false
        adapterHelper =
            QuickAdapterHelper.Builder(adapter)
                .setTrailingLoadStateAdapter(trailingLoadStateAdapter)
                .build()
        // The helper's adapter, not adapter itself, must be attached so the trailing footer is
        // shown after the rows.
        binding.recyclerView.adapter = adapterHelper.adapter
        adapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        adapter.setOnItemClickListener(this)
        // These three ids are the ones onItemClick dispatches on; a child view without a
        // registered id produces no callback here.
        adapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        adapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
        adapter.addOnItemChildClickListener(R.id.re_make_btn, this)
    }

    // Reads the current user's works from the local store off the main thread
    private fun loadData() {
        lifecycleScope.launch {
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    // Created here on the IO dispatcher if no earlier path has made it, or if
                    // onDestroy cleared it.
                    if(worksManager == null) {
                        worksManager = AIHairWorksManager()
                    }
                    worksManager?.getWorksByUser(LoginLogic.getUserId())
                }
            }.onSuccess {
                adapter.submitList(it)
                // NotLoading(true) marks the end as reached, so the footer shows its end state
                // instead of offering more.
                adapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<AIHairData, *>, view: View, position: Int) {
        // A tap that Utils.isRepeatedClickWithInterval(250) reports as a repeat is dropped before
        // any dialog or delete runs.
        if (Utils.isRepeatedClickWithInterval(250)) return
        val item = adapter.getItem(position)
        if (item != null) {
            // Works with result_del_btn go through a confirm dialog, while result_fail_del_btn
            // deletes at once.
            if (view.id == R.id.result_del_btn) {
                confirmDelete(item)
            } else if (view.id == R.id.result_fail_del_btn) {
                deleteWork(item)
            } else if (view.id == R.id.re_make_btn) {
                remake(item)
            }
        }
    }

    override fun onClick(adapter: BaseQuickAdapter<AIHairData, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // Rows with taskState zero or below do nothing; only those above zero go to the result
        // page.
        if (item != null && item.taskState > 0) {
            openWork(item)
        }
    }

    private fun confirmDelete(item: AIHairData) {
        DialogConfirmCustom.confirmDialog {
            onConfirm {
                deleteWork(item)
            }
        }.show(childFragmentManager, "DialogConfirmDelete")
    }

    private fun deleteWork(item: AIHairData) {
        // If worksManager is null, both store calls are skipped and the ?: false reads as no works
        // left, so the refresh event is still posted.
        worksManager?.deleteWork(item)
        adapter.removeItem(item)
        // The event is posted only when the store reports no works left for this user.
        if (!(worksManager?.hasWorks(LoginLogic.getUserId()) ?: false)) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun remake(item: AIHairData) {
        if (!checkNoTaskRunning()) return
    }

    // Returns false and shows a dialog pointing to the works page while a task is still running
    private fun checkNoTaskRunning(): Boolean {
        if(worksManager == null) {
            worksManager = AIHairWorksManager()
        }
        if (worksManager?.hasPendingTask(LoginLogic.getUserId().toString()) == true) {
            val clist = ArrayList<DialogConfirm.ChooseItem>()
            clist.add(DialogConfirm.ChooseItem.itemgot)
            DialogConfirm.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setContent(getString(R.string.has_task_running), resources.getColor(R.color.text_black))
                .setItems(clist)
                .setOnItemClickListener { dialogFragment: DialogFragment, item: DialogConfirm.ChooseItem ->
                    dialogFragment.dismissAllowingStateLoss()
                    // CLEAR_TOP brings an existing MainActivity forward, finishing activities
                    // above it, and the extra carries the AI hair target type value.
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra(
                        "main_show_works_by_type",
                        TargetType.TARGET_AI_HAIR.value
                    )
                    startActivity(intent)
                }
                .build()
                .show(childFragmentManager, "dialog_audio_error_confirm")
            // False tells the caller a task is still pending, so it must not go on.
            return false
        }
        return true
    }

    // Opens the result page, downloading the result image first when there is no local copy
    private fun openWork(item: AIHairData) {
        try {
            val localFile = item.localPath
            // Trace: a missing local file with a non-empty resultUrl takes the else branch;
            // downloadResult then saves the new path and calls openWork again, where the file
            // exists and the page opens. An empty resultUrl opens the page even without a local
            // file.
            if (FileUtil.isFileExists(localFile) || TextUtils.isEmpty(item.resultUrl)) {
                // The first open flips isRead from 0 to 1, saves that to the store and refreshes
                // the row's state.
                if (item.isRead == 0) {
                    item.isRead = 1
                    worksManager?.markRead(item)
                    adapter.updateTaskState(item)
                }
                // item.data holds the request parameters as JSON; if parsing throws, the catch
                // below shows the error toast.
                val param: AIDrawParam = gson.fromJson(item.data, AIDrawParam::class.java)

                val data = Bundle().apply {
                    putSerializable("extra_data", param)
                    putString("extra_param_key", item.localPath)
                    putBoolean("EXTRA_BACK_WORKS_PAGE", true)
                }
                LoginLogic.startActivity(
                    this,
                    AIHairResultActivity::class.java,
                    data,
                    false
                )
            } else {
                downloadResult(item, item.resultUrl)
            }
        } catch (e: Exception) {
            // Any exception in this method, including the parse, ends here with a data error toast
            // carrying the message.
            showToast(R.string.common_data_error, ":" + e.message)
        }
    }

    private fun downloadResult(
        item: AIHairData,
        url: String
    ) {
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            kotlin.runCatching {
                // The request runs in the launching coroutine; only the file copy below moves to
                // the IO dispatcher.
                val responseBody = NetManager.getInstance().getApiKotlin().downloadFile(url)
                // Each download gets a new file named jtk_ plus the current time in milliseconds,
                // so downloads made at different milliseconds never share a path.
                val localPath = FileUtil.getDownloadDir() + File.separator +
                        "jtk" + "_" + System.currentTimeMillis() + ".jpg"
                val buffer = ByteArray(4096)
                withContext(Dispatchers.IO) {
                    responseBody.use {
                        FileOutputStream(localPath).use { outputStream ->
                            val inputStream = responseBody.byteStream()
                            // Copies up to 4096 bytes per read until read returns -1 at end of
                            // stream; both use blocks close the body and the file even when a read
                            // throws.
                            while (true) {
                                val read = inputStream.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                outputStream.write(buffer, 0, read)
                            }
                        }
                    }
                }
                localPath
            }.onSuccess {
                // The saved path makes the FileUtil.isFileExists check in openWork pass on the
                // next call.
                item.localPath = it
                if (worksManager == null) {
                    worksManager = AIHairWorksManager()
                }
                worksManager?.updateWork(item)
                // Re-entering openWork now finds the file and opens the result page.
                openWork(item)
            }.onFailure {
                // Network and file errors both end here, and no path is stored, so the next tap
                // tries the download again.
                showToast(R.string.common_download_error,"：" + it.message)
            }
            // Runs after either outcome, since runCatching keeps failures from escaping the
            // coroutine.
            hideLoading()
        }
    }

    /**
     * Runs on the main thread for each AIHairData posted to EventBus while registered, replacing
     * the matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIHairData) {
        adapter.updateItem(bean)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up works added, finished or deleted while another screen
        // was on top.
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed in onDestroy rather than onDestroyView, so the handle outlives view recreation.
        worksManager?.close()
        worksManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
