/*
 * Shows the signed-in user's saved AI image works of types 0 and 1 in a three-column staggered
 * grid, and reloads them from AIImageWorksManager each time the fragment resumes. Tapping a
 * finished item opens a result screen. If the result image has no local file, it is downloaded and
 * saved first, and then the item is opened again. Child buttons either delete an item, with or
 * without a confirmation dialog, or call remakeWork. EventBus delivers single-item updates. The
 * database manager is created on demand, is shared by loading, marking and downloading, and is
 * closed in onDestroy.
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
import com.google.gson.Gson
import com.veldevik.app.R
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIFilterResultNewActivity
import com.veldevik.app.ui.activity.AIImageCompareResultActivity
import com.veldevik.app.ui.adapter.AIBgWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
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

class AIImageWorksFragment :
    BaseKotlinFragment<FragmentAiFilterWorksBinding>(), BaseQuickAdapter.OnItemClickListener<AIImageData>,
    BaseQuickAdapter.OnItemChildClickListener<AIImageData> {

    /**
     * Lazy because requireContext throws until the fragment is attached, so the first access must
     * come after attach.
     */
    private val bgAdapterLazy = lazy { AIBgWorksAdapter(requireContext()) }
    var gson: Gson = Gson()
    /**
     * Starts as null and is created on the first load or download. onDestroy closes it and sets it
     * back to null, so a later loadData opens a new one.
     */
    var worksManager: AIImageWorksManager? = null
    private lateinit var quickAdapterHelper: QuickAdapterHelper
    private val bgAdapter: AIBgWorksAdapter
        get() = bgAdapterLazy.value

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiFilterWorksBinding {
        return FragmentAiFilterWorksBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Pairs with unregister in onDestroyView, so each view lifetime registers this subscriber
        // once.
        EventBus.getDefault().register(this)
        // If binding is null, the grid is never set up, but the EventBus registration above has
        // already happened.
        val binding = binding ?: return
        initRecyclerView(binding)
        initAdapter(binding)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made while another screen was in front.
        loadData()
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
        // Only types 0 and 1 are accepted, which are the same types that loadData queries; updates
        // for other types are dropped.
        when (bean.imageType) {
            0, 1 -> {}
            else -> return
        }
        bgAdapter.updateItem(bean)
    }

    override fun onClick(adapter: BaseQuickAdapter<AIImageData, *>, v: View, position: Int) {
        val aiImageData = bgAdapter.getItem(position)
        // Items whose taskState is 0 or negative do not respond to a tap.
        if (aiImageData != null && aiImageData.taskState > 0) {
            openResult(aiImageData)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<AIImageData, *>, view: View, position: Int) {
        // Returns early when Utils.isRepeatedClickWithInterval reports a repeat tap within the 250 window.
        if (Utils.isRepeatedClickWithInterval(250)) return
        // A position outside the current list yields null, and the tap is ignored.
        val aiImageData = bgAdapter.getItem(position) ?: return
        if (view.id == R.id.result_del_btn) {
            confirmDelete(aiImageData)
        } else if (view.id == R.id.result_fail_del_btn) {
            removeWork(aiImageData)
        } else if (view.id == R.id.re_make_btn) {
            remakeWork(aiImageData)
        }
    }

    private fun remakeWork(data: AIImageData) {
    }

    private fun removeWork(data: AIImageData) {
        // The row is deleted from the database first, and then the adapter state is updated for
        // the same item.
        worksManager?.deleteWork(data)
        bgAdapter.updateItemState(data)
        // 判断是否还有其他work结果
        if (worksManager?.hasWorksOfTypes(LoginLogic.getUserId(), intArrayOf(0, 1)) != true) {
            // The check uses != true, so a null worksManager also posts the refresh event.
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    /**
     * Only result_del_btn asks for confirmation; result_fail_del_btn calls removeWork directly.
     */
    private fun confirmDelete(data: AIImageData) {
        val dialogConfirmDelete = DialogConfirmCustom.confirmDialog {
            onConfirm { removeWork(data) }
        }
        dialogConfirmDelete.show(childFragmentManager, "DialogConfirmDelete")
    }

    private fun initAdapter(binding: FragmentAiFilterWorksBinding) {
        val trailingStateAdapter = WorkLoadMoreAdapter()
        // The whole list comes from one database query. onLoad therefore switches straight to
        // NotLoading(true) ("no more"), and no further page is ever requested.
        trailingStateAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun isAllowLoading(): Boolean {
                return true
            }

            // A retry does not load anything; it puts the footer back into an error state.
            override fun onFailRetry() {
                quickAdapterHelper.trailingLoadState = LoadState.Error(RuntimeException())
            }

            override fun onLoad() {
                /** 展示noMore */
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        })
        trailingStateAdapter.addLoadStateListener { previousState, currentState ->
            logLoadState(
                previousState,
                currentState
            )
        }
        // With auto load off, the footer never calls onLoad when it scrolls into view.
        trailingStateAdapter.isAutoLoadMore = false

        quickAdapterHelper = QuickAdapterHelper.Builder(bgAdapter)
            /** 添加加载更多的适配器 */
            .setTrailingLoadStateAdapter(trailingStateAdapter)
            .build()
        // The RecyclerView gets the helper's combined adapter, which includes the trailing footer,
        // not bgAdapter on its own.
        binding.recyclerView.setAdapter(quickAdapterHelper.adapter)
        // When the submitted list is empty, this layout is shown in place of items.
        bgAdapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        bgAdapter.setOnItemClickListener(this)
        bgAdapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        bgAdapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
        bgAdapter.addOnItemChildClickListener(R.id.re_make_btn, this)
    }

    private fun logLoadState(previousState: LoadState, currentState: LoadState) {
        println("----------- previousState: $previousState   -   currentState: $currentState ")
    }

    private fun initRecyclerView(binding: FragmentAiFilterWorksBinding) {
        val layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        binding.recyclerView.setLayoutManager(layoutManager)
        // No item animator means submitList and updateItem redraw items without any change
        // animation.
        binding.recyclerView.setItemAnimator(null)
        // Items are 4dp apart, the grid has 16dp padding on the left and right and 4dp at the
        // bottom, and there is no top padding.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration( // 间距
                Spacing(
                    4.dp,
                    4.dp,
                    padding = Rect(16.dp, 0, 16.dp, 4.dp)
                )
            )
        )
    }

    /**
     * The manager is created and queried on the IO dispatcher. If anything throws, runCatching
     * keeps it silent and the current list stays as it is.
     */
    private fun loadData() {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    if (worksManager == null) {
                        worksManager = AIImageWorksManager()
                    }
                    worksManager?.listByUserAndTypes(LoginLogic.getUserId(), intArrayOf(0, 1))
                }
            }.onSuccess {
                bgAdapter.submitList(it)
                // Every successful load sets the footer to "no more".
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }

    /**
     * Any exception here, such as from parsing data.data with Gson, is shown as a toast with the
     * exception message appended.
     */
    private fun openResult(data: AIImageData) {
        try {
            // The screen opens directly when the local file exists, or when there is no result URL
            // to download from; otherwise the image is downloaded first.
            if (FileUtil.isFileExists(data.localPath) || TextUtils.isEmpty(data.resultUrl)) {
                // The item is marked as read at most once: in memory, in the database and in the
                // grid.
                if (data.isRead == 0) {
                    data.isRead = 1
                    worksManager?.markAsRead(data)
                    bgAdapter.updateItem(data)
                }
                val aiDrawParam = gson.fromJson(
                    data.data,
                    AIDrawParam::class.java
                )
                // When the referenced init_image URL is overdue, it is removed, and the JSON is
                // rewritten only on the object passed to the next screen. This rewrite is not
                // saved to the database here.
                if (!TextUtils.isEmpty(aiDrawParam.init_image) && data.urlOverdue()) {
                    aiDrawParam.init_image = null
                    data.data = gson.toJson(aiDrawParam)
                }
                val bundle = Bundle()
                bundle.putSerializable("extra_param_key", data)
                // imageType 0 opens AIFilterResultNewActivity with the flag set to true; every
                // other type opens AIImageCompareResultActivity with false.
                if (data.imageType == 0) LoginLogic.startActivity(
                    this,
                    AIFilterResultNewActivity::class.java, bundle, true
                )
                else LoginLogic.startActivity(this, AIImageCompareResultActivity::class.java, bundle, false)
            } else { // 结果图片不存在 去下载
                // After a successful download, openResult is called again with localPath set, so
                // the file check then passes.
                downloadResult(data, data.resultUrl)
            }
        } catch (ex: Exception) {
            showToast(R.string.common_data_error, ":" + ex.message)
        }
    }

    private fun downloadResult(data: AIImageData, imageUrl: String) {
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            runCatching {
                val responseBody = NetManager.getInstance().apiKotlin.downloadFile(imageUrl)
                // Each download gets a unique name inside the image directory, for example
                // jtk_<current millis>.jpg.
                val localPath =
                    FileUtil.getImageDir() + File.separator + "jtk_" + System.currentTimeMillis() + ".jpg"
                val buffer = ByteArray(4096)
                withContext(Dispatchers.IO) {
                    // The use blocks close both the response body and the file, even when the copy
                    // throws.
                    responseBody.use {
                        FileOutputStream(localPath).use { fos ->
                            var len: Int
                            // The copy reads up to 4096 bytes at a time and writes exactly the
                            // count returned, stopping when read returns -1.
                            while ((responseBody.byteStream()
                                    .read(buffer).also { len = it }) != -1
                            ) {
                                fos.write(buffer, 0, len)
                            }
                        }
                    }
                }
                localPath
            }.onSuccess {
                data.localPath = it
                if (worksManager == null) {
                    worksManager = AIImageWorksManager()
                }
                // The new local path is saved so that later taps open the file without downloading
                // it again.
                worksManager?.updateWork(data)
                openResult(data)
            }.onFailure {
                // A failed request or write shows a toast, and data.localPath is left unchanged.
                showToast(R.string.common_download_error, "：" + it.message)
            }
            // This is reached after both success and failure, because runCatching has already
            // caught any exception, so the loading indicator is always hidden.
            hideLoading()
        }
    }
}
