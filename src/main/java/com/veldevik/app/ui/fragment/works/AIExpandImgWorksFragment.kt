/*
 * Shows the signed-in user's stored AI image works of one imageType in a three-column staggered
 * grid and reloads them from the local database on every resume. The list is read on the IO
 * dispatcher through a lazily created AIImageWorksManager and handed to the adapter. The trailing
 * load-more footer is then set to NotLoading(true), so no further paging follows. Tapping a
 * finished work either downloads its result to a local file first or opens it in resultScreen, and
 * child buttons delete works. Subclasses override imageType and resultScreen to reuse the same
 * screen for another kind of work.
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
import com.google.gson.Gson
import com.veldevik.app.R
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIImageCompareResultActivity
import com.veldevik.app.ui.adapter.AIBgWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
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

/**
 * The AI expand works (AIImageData of imageType 3), opened in AIImageCompareResultActivity.
 */
open class AIExpandImgWorksFragment : BaseKotlinFragment<FragmentAiFilterWorksBinding>(),
    BaseQuickAdapter.OnItemClickListener<AIImageData>,
    BaseQuickAdapter.OnItemChildClickListener<AIImageData> {

    /**
     * Built on first access, so requireContext() runs only after the fragment is attached; all
     * code reaches it through getWorksAdapter().
     */
    private val adapterLazy: Lazy<AIBgWorksAdapter> = lazy {
        AIBgWorksAdapter(requireContext())
    }
    /**
     * Assigned in setupLoadMoreAdapter during initView; loadData's success path and the footer
     * listener read it, so it must be set before they run.
     */
    private lateinit var quickAdapterHelper: QuickAdapterHelper
    /**
     * Null until loadData or downloadImage creates it, and null again after onDestroy closes it;
     * removeWork and markAsRead do nothing on the database while it is null.
     */
    var worksManager: AIImageWorksManager? = null
    var gson = Gson()

    /** The imageType of the works this list holds. */
    protected open val imageType = 3

    /** The screen a finished work opens in. */
    protected open val resultScreen: Class<*> = AIImageCompareResultActivity::class.java
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiFilterWorksBinding {
        return FragmentAiFilterWorksBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Paired with the unregister in onDestroyView, so AIImageData events are received only
        // while the view exists.
        EventBus.getDefault().register(this)
        binding?.let { binding ->
            setupRecyclerView(binding)
            setupLoadMoreAdapter(binding)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        worksManager?.closeDatabase()
        worksManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIImageData) {
        // Only works of this list's type belong to it, matching the type filter used in loadData.
        if (bean.imageType == imageType) {
            getWorksAdapter().updateItem(bean)
        }
    }



    private fun getWorksAdapter(): AIBgWorksAdapter = adapterLazy.value

    private fun setupLoadMoreAdapter(binding: FragmentAiFilterWorksBinding) {
        val loadMoreAdapter = WorkLoadMoreAdapter()
        loadMoreAdapter.setOnLoadMoreListener(object :
            TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                // Pressing retry does not reload; it only puts the footer into an error state.
                quickAdapterHelper.trailingLoadState = LoadState.Error(RuntimeException())
            }

            override fun onLoad() {
                // NotLoading(true) marks the end as reached, because loadData already fetches
                // every work in one query.
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }

            override fun isAllowLoading(): Boolean {
                return true
            }
        })
        loadMoreAdapter.addLoadStateListener { previousState, currentState ->
            logLoadState(previousState, currentState)
        }
        // The footer loads only on an explicit request and never as the list scrolls to its end.
        loadMoreAdapter.isAutoLoadMore = false
        quickAdapterHelper = QuickAdapterHelper.Builder(getWorksAdapter())
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        binding.recyclerView.adapter = quickAdapterHelper.adapter
        // The adapter shows this layout when the submitted list is empty.
        getWorksAdapter().setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        getWorksAdapter().setOnItemClickListener(this)
        // These three ids are routed to onItemClick below; other child views are not handled.
        getWorksAdapter().addOnItemChildClickListener(R.id.result_del_btn,this)
        getWorksAdapter().addOnItemChildClickListener(R.id.result_fail_del_btn,this)
        getWorksAdapter().addOnItemChildClickListener(R.id.re_make_btn,this)
    }

    private fun setupRecyclerView(binding: FragmentAiFilterWorksBinding) {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3,  StaggeredGridLayoutManager.VERTICAL)
        // With no animator, updateItem and removeItem redraw rows without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                (Spacing(4.dp, 4.dp,Rect(16.dp, 0,16.dp,4.dp)))
            )
        )
    }

    private fun loadData() {
        lifecycleScope.launch {
            // A failure while reading is swallowed, and the adapter keeps whatever list it already
            // shows.
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    if (worksManager == null) {
                        worksManager = AIImageWorksManager()
                    }
                    // A single-element type array, so only works whose imageType matches this
                    // list's imageType are returned.
                    worksManager?.listByUserAndTypes(LoginLogic.getUserId(), intArrayOf(imageType))
                }
            }.onSuccess { list ->
                getWorksAdapter().submitList(list)
                //将footerLoadState设置为NotLoading并掐断loading更多触发链
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up works that were added or changed while the screen was
        // hidden.
        loadData()
    }

    /**
     * This is the whole-item click. Only items with taskState above 0 react, so a work with
     * taskState 0 ignores taps.
     */
    override fun onClick(adapter: BaseQuickAdapter<AIImageData, *>, view: View, position: Int) {
        getWorksAdapter().getItem(position)?.let { item ->
            if (item.taskState > 0) {
                openOrDownload(item)
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<AIImageData, *>,
        view: View,
        position: Int
    ) {
        // A second tap within 250 ms is dropped, so one button press cannot trigger two deletions.
        if (Utils.isRepeatedClickWithInterval(250)) return
        getWorksAdapter().getItem(position)?.let { item ->
            when (view.id) {
                R.id.result_del_btn -> {
                    confirmDelete(item)
                }
                R.id.result_fail_del_btn -> {
                    // Failed works are removed at once, without the confirmation dialog.
                    removeWork(item)
                }
                R.id.re_make_btn->{
                    remakeWork(item)
                }
            }
        }
    }

    private fun remakeWork(data: AIImageData) {
    }

    private fun confirmDelete(data: AIImageData) {
        DialogConfirmCustom.confirmDialog {
            // The work is deleted only when the user confirms; dismissing the dialog leaves it in
            // place.
            onConfirm { removeWork(data) }
        }.show(childFragmentManager, "DialogConfirmDelete")
    }

    private fun removeWork(data: AIImageData) {
        // The work is removed from the database first and then from the adapter. After that the
        // database is asked whether any works of this type remain.
        worksManager?.deleteWork(data)
        getWorksAdapter().removeItem(data)
        // The check uses != true, so a null worksManager also counts as "none left" and posts the
        // event.
        if (worksManager?.hasWorksOfTypes(LoginLogic.getUserId(),intArrayOf(imageType)) != true) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun openOrDownload(data: AIImageData) {
        try {
            // The result is downloaded only when there is no local file and a result URL exists.
            // In every other case the work opens directly, including when both the file and the
            // URL are missing.
            if (!FileUtil.isFileExists(data.localPath) && !TextUtils.isEmpty(data.resultUrl)) {
                downloadImage(data, data.resultUrl)
            } else {
                // An unread work (isRead 0) is switched to 1, saved, and redrawn before its screen
                // is opened.
                if (data.isRead == 0) {
                    data.isRead = 1
                    worksManager?.markAsRead(data)
                    getWorksAdapter().updateItemState(data)
                }
                val bundle = Bundle()
                // The result screen receives the whole work as a Serializable under this key.
                bundle.putSerializable("extra_param_key", data)
                LoginLogic.startActivity(
                    this,
                    resultScreen,
                    bundle,
                    false
                )
            }
        } catch (e: Exception) {
            showToast(R.string.common_data_error, ":" + e.message)
        }
    }

    private fun downloadImage(data: AIImageData, url: String) {
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            val result = kotlin.runCatching {
                val response = NetManager.getInstance().apiKotlin.downloadFile(url)
                val buffer = ByteArray(4096)
                // Each download gets a new name in the download directory, made from a prefix and
                // the current millisecond time, so earlier files are never overwritten.
                val localFile =
                    FileUtil.getDownloadDir() + File.separator + "jtk_" + System.currentTimeMillis() + ".jpg"
                withContext(Dispatchers.IO) {
                    // The chunk loop runs on IO and copies 4096 bytes at a time until read returns
                    // -1; use closes both the response and the file stream.
                    response.use {
                        FileOutputStream(localFile).use { os ->
                            while (true) {
                                val read = response.byteStream().read(buffer)
                                if (read == -1) break
                                os.write(buffer, 0, read)
                            }
                        }
                    }
                }
                localFile
            }
            // On success the new path is saved to the work and the database. Then openOrDownload
            // runs again, and now that the local file exists it opens the result screen.
            result.getOrNull()?.let { localPath ->
                data.localPath = localPath
                if (worksManager == null) {
                    worksManager = AIImageWorksManager()
                }
                worksManager?.updateWork(data)
                openOrDownload(data)
            }
            result.exceptionOrNull()?.let {
                showToast(R.string.common_download_error, "：" + it.message)
            }
            // The loading indicator is hidden after either outcome.
            hideLoading()
        }
    }

    private fun logLoadState(previousState: LoadState, currentState: LoadState) {
        // Writes each footer state transition to standard output.
        println("----------- previousState: $previousState   -   currentState: $currentState ")
    }
}
