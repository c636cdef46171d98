/*
 * Shows the signed-in user's AI filter works, read from AIFilterWorksManager, in a three-column
 * staggered grid that reloads on every resume. Tapping a finished work opens its result screen,
 * first downloading the result image when no local file exists. Child buttons delete a work, with
 * or without a confirm dialog, or run a check that blocks remaking while another task is pending.
 * The manager is created on first use from several paths and shared by all of them until onDestroy
 * closes it. EventBus pushes single AIDrawData updates into the adapter while the view exists.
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
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIFilterWorksManager
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIFilterResultNewActivity
import com.veldevik.app.ui.activity.BabyPredictionResultActivity
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.ui.adapter.AIFilterWorksAdapter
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

class AIFilterWorksFragment :
    BaseKotlinFragment<FragmentAiFilterWorksBinding>(),
    BaseQuickAdapter.OnItemClickListener<AIDrawData>,
    BaseQuickAdapter.OnItemChildClickListener<AIDrawData> {

    /**
     * Set in setupLoadMore during initView; loadData and the trailing listener use it, so they
     * must not run before initView.
     */
    private lateinit var quickHelper: QuickAdapterHelper;
    /**
     * The adapter is built on first access with requireContext, so the first access must happen
     * while the fragment is attached.
     */
    private val adapterLazy = lazy { createAdapter() }
    var gson = Gson()
    /**
     * Nullable because onDestroy closes and clears it; each path that needs it recreates it when
     * it is null.
     */
    var manager: AIFilterWorksManager? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiFilterWorksBinding? {
        return FragmentAiFilterWorksBinding.inflate(inflater, container, false)
    }

    override fun onClick(
        adapter: BaseQuickAdapter<AIDrawData, *>,
        view: View,
        position: Int
    ) {
        // Handles taps on the whole item. Only works whose taskState is above zero open; taps on
        // items with zero or a negative state do nothing.
        getWorkAdapter().getItem(position)?.let { item ->
            if (item.taskState > 0) {
                openWork(item)
            }
        }
    }

    override fun initView() {
        // Paired with the unregister in onDestroyView, so there is one registration per view
        // lifetime; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        binding?.let {
            setupRecyclerView(it)
            setupLoadMore(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the database; a later use would build a new manager.
        manager?.closeDatabase()
        manager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIDrawData) {
        getWorkAdapter().replaceItem(bean)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<AIDrawData, *>,
        view: View,
        position: Int
    ) {
        // Handles the child buttons registered in setupLoadMore, dispatching on the clicked view
        // id. The tap is skipped when Utils reports a repeated click within the 250 interval.
        if (!Utils.isRepeatedClickWithInterval(250)) {
            getWorkAdapter().getItem(position)?.let { item ->
                if (view.id == R.id.result_del_btn) {
                    confirmDelete(item)
                    return
                }
                if (view.id == R.id.result_fail_del_btn) {
                    deleteWork(item)
                    return
                }
                if (view.id == R.id.re_make_btn) {
                    remakeWork(item)
                    return
                }
            }
        }
    }

    private fun checkNoTaskRunning(): Boolean {
        if (manager == null) {
            manager = AIFilterWorksManager()
        }
        // Returns false and shows a one-item dialog when the user has pending works. Choosing that
        // item brings MainActivity to the top and asks it to show the AI filter works. Returns
        // true when nothing is pending.
        if (manager?.hasPendingWorks(LoginLogic.getUserId().toString()) == true) {
            //有任务正在进行
            val items: MutableList<DialogConfirm.ChooseItem?> = ArrayList<DialogConfirm.ChooseItem?>()
            items.add(DialogConfirm.ChooseItem.itemgot)
            DialogConfirm.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(
                    this.getString(R.string.has_task_running),
                    resources.getColor(R.color.text_black)
                )
                .setItems(items)
                .setOnItemClickListener { dialog, item ->
                    dialog.dismissAllowingStateLoss()
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra(
                        "main_show_works_by_type",
                        TargetType.TARGET_AI_FILTER.value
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
     * Only the pending-task check runs here; its result is not used.
     */
    private fun remakeWork(data: AIDrawData) {
        checkNoTaskRunning()
    }

    private fun confirmDelete(data: AIDrawData) {
        DialogConfirmCustom.confirmDialog {
            onConfirm {
                deleteWork(data)
            }
        }.show(childFragmentManager, "DialogConfirmDelete")
    }

    /**
     * Removes the work from the database and then from the adapter. When the user has no works
     * left, it posts RefreshWorkListEvent so other screens can react to the now-empty list.
     */
    private fun deleteWork(data: AIDrawData) {
        manager?.deleteWork(data)
        getWorkAdapter().removeItem(data)
        if (manager?.hasWorksByUserId(LoginLogic.getUserId()) != true) {
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun openWork(data: AIDrawData) {
        try {
            // The result is opened directly when the local file exists or there is no result URL
            // to fetch. Otherwise the image is downloaded first, and openWork is called again with
            // the saved path.
            if (FileUtil.isFileExists(data.localPath) || TextUtils.isEmpty(data.resultUrl)) {
                // Unread works are marked read in the database and redrawn in the list before
                // navigation.
                if (data.isRead == 0) {
                    data.isRead = 1
                    manager?.markWorkRead(data)
                    getWorkAdapter().updateItem(data)
                }
                // data.data holds the task parameters as JSON; a parse failure lands in the catch
                // below and shows as a toast.
                val paramData: AIDrawParam =
                    gson.fromJson(data.data, AIDrawParam::class.java)
                // Engines whose name starts with "BabyPrediction" go to their own result screen
                // with the parameters and the local path. All other engines receive the whole
                // AIDrawData.
                if (paramData.local_engine?.startsWith("BabyPrediction") == true) {
                    val bundle = Bundle()
                    bundle.putSerializable("extra_data", paramData)
                    bundle.putString("extra_param_key", data.localPath)
                    bundle.putBoolean("EXTRA_BACK_WORKS_PAGE", true);
                    LoginLogic.startActivity(
                        this,
                        BabyPredictionResultActivity::class.java,
                        bundle,
                        false
                    )
                } else {
                    // When the work's URLs are overdue, init_image is cleared and the JSON is
                    // written back into data. The next screen then gets parameters without the
                    // expired image.
                    if (!TextUtils.isEmpty(paramData.init_image) && data.urlOverdue()) {
                        paramData.init_image = null
                        data.data = gson.toJson(paramData)
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("extra_param_key", data)
                    LoginLogic.startActivity(
                        this,
                        AIFilterResultNewActivity::class.java,
                        bundle,
                        true
                    )
                }
            } else {
                downloadResult(data, data.resultUrl)
            }
        } catch (e: java.lang.Exception) {
            showToast(com.veldevik.app.R.string.common_data_error, ":" + e.message)
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled when the fragment's lifecycle ends. The loading
     * indicator wraps both outcomes.
     */
    private fun downloadResult(data: AIDrawData, url: String) {
        lifecycleScope.launch {
            showLoading(com.veldevik.app.R.string.common_loading)
            val result = runCatching {
                val download = NetManager.getInstance().apiKotlin.downloadFile(url)
                // The file name is the image directory plus "jtk_", the current millis and ".jpg".
                // For example, 1700000000000 gives jtk_1700000000000.jpg.
                val destPic = FileUtil.getImageDir() + File.separator + "jtk_" +
                        System.currentTimeMillis() + ".jpg"
                val buffer = ByteArray(4096)
                try {
                    // Copies the response body to the file on the IO dispatcher in 4096-byte
                    // chunks until read returns -1; use closes both streams.
                    withContext(Dispatchers.IO) {
                        download.use { body ->
                            FileOutputStream(destPic).use { fos ->
                                while (true) {
                                    val len = body.byteStream().read(buffer)
                                    if (len == -1) {
                                        break
                                    } else {
                                        fos.write(buffer, 0, len)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // On any error the partial file is deleted and the error rethrown, so
                    // runCatching records a failure rather than a broken path.
                    File(destPic).delete()
                    throw e
                }

                destPic
            }.onSuccess {
                // The new path is saved to the database, then openWork runs again and takes its
                // open branch.
                data.localPath = it
                if (manager == null) manager = AIFilterWorksManager()
                manager?.updateWork(data)
                openWork(data)
            }
            result.onFailure {
                showToast(com.veldevik.app.R.string.common_download_error, "：" + it.message)
            }
            // Runs after either outcome, so the loading indicator never stays up.
            hideLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so works added or changed elsewhere show up.
        loadData()
    }

    private fun getWorkAdapter(): AIFilterWorksAdapter {
        return adapterLazy.value
    }

    private fun setupLoadMore(binding: FragmentAiFilterWorksBinding) {
        val moreAdapter = WorkLoadMoreAdapter()
        // Manual loading only, since isAutoLoadMore is off below. A load request immediately marks
        // the list as fully loaded, and a retry reports an error state; no further page is ever
        // fetched.
        moreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                quickHelper.trailingLoadState = LoadState.Error(RuntimeException())
            }

            override fun onLoad() {
                quickHelper.trailingLoadState = LoadState.NotLoading(true)
            }

            override fun isAllowLoading(): Boolean {
                return true
            }
        })
        moreAdapter.addLoadStateListener { previousState: LoadState, currentState: LoadState ->
            logLoadStateChange(previousState, currentState)
        }
        moreAdapter.isAutoLoadMore = false
        // The RecyclerView gets the helper's combined adapter, which appends the trailing footer
        // to the works adapter.
        quickHelper = QuickAdapterHelper.Builder(getWorkAdapter())
            .setTrailingLoadStateAdapter(moreAdapter) // 不加载更多
            .build()
        binding.recyclerView.setAdapter(quickHelper.adapter)
        //空状态
        getWorkAdapter().setStateViewLayout(requireContext(), R.layout.works_empty_layout);

        // Whole-item taps go to onClick; the three listed child views go to onItemClick.
        getWorkAdapter().setOnItemClickListener(this)
        getWorkAdapter().addOnItemChildClickListener(R.id.result_del_btn, this)
        getWorkAdapter().addOnItemChildClickListener(R.id.result_fail_del_btn, this)
        getWorkAdapter().addOnItemChildClickListener(R.id.re_make_btn, this)
    }

    private fun logLoadStateChange(
        previousState: LoadState,
        currentState: LoadState
    ) {
        // Prints every footer state change to standard output.
        println(
            "----------- previousState: " + previousState + "   -   currentState: " + currentState + " "
        );
    }

    private fun setupRecyclerView(binding: FragmentAiFilterWorksBinding) {
        // 2. 设置列间距 (基于3列)
        val lm = StaggeredGridLayoutManager(
            3,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.recyclerView.setLayoutManager(lm)
        // With no item animator, replaceItem and updateItem redraw items in place without change
        // animations.
        binding.recyclerView.setItemAnimator(null)
        // The two 4dp values and a Rect (left 16dp, top 0, right 16dp, bottom 4dp) are passed to
        // Spacing for the grid decoration.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                Spacing(
                    4.dp, 4.dp, Rect(
                        16.dp,
                        0,
                        16.dp,
                        4.dp
                    )
                )
            )
        )
    }

    private fun loadData() {
        lifecycleScope.launch {
            runCatching {
                // The manager is created if needed, and the query runs off the main thread.
                withContext(Dispatchers.IO) {
                    if (manager == null) manager = AIFilterWorksManager()
                    manager?.getWorksByUserId(LoginLogic.getUserId())
                }
            }.onSuccess { list ->
                getWorkAdapter().submitList(list)
                // Sets the end-of-list state after each load so the footer shows no further pages.
                quickHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }

    private fun createAdapter(): AIFilterWorksAdapter {
        // Called only through adapterLazy, so there is a single adapter per fragment instance.
        return AIFilterWorksAdapter(requireContext())
    }
}
