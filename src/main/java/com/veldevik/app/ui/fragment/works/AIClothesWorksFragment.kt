/*
 * Shows the current user's AI clothes works in a three-column staggered grid, read from
 * AIClothesWorksManager on an IO thread each time the fragment resumes. Items that arrive as
 * AIClothesData on EventBus replace their matching entry in place. Tapping a work whose taskState
 * is above zero opens the result screen, downloading the result image first when it has no local
 * file. Child buttons delete a work (with or without a confirm dialog) or run the pending-task
 * check. The manager is created lazily wherever it is needed and closed in onDestroy; EventBus is
 * registered in initView and unregistered in onDestroyView, so those two calls must stay paired.
 */
package com.veldevik.app.ui.fragment.works

import android.content.Intent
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
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.common.decration.Spacing
import com.veldevik.app.common.decration.SpacingItemDecoration
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.FragmentAiFilterWorksBinding
import com.veldevik.app.db.AIClothesWorksManager
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIClothesResultActivity
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.ui.adapter.AIClothesWorksAdapter
import com.veldevik.app.ui.adapter.WorkLoadMoreAdapter
import com.veldevik.app.ui.dialog.DialogConfirm
import com.veldevik.app.ui.dialog.DialogConfirm.ChooseItem
import com.veldevik.app.ui.dialog.DialogConfirmCustom
import com.veldevik.app.util.Utils
import com.veldevik.app.util.FileUtil
import android.text.TextUtils

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the whole-item click listener (onClick) and the child-view click listener
 * (onItemClick) for its adapter.
 */
class AIClothesWorksFragment: BaseKotlinFragment<FragmentAiFilterWorksBinding>(), BaseQuickAdapter.OnItemClickListener<AIClothesData>,BaseQuickAdapter.OnItemChildClickListener<AIClothesData>{

    /**
     * Built on first access, because it needs requireContext() and so can only be created once the
     * fragment is attached.
     */
    private val adapter: AIClothesWorksAdapter by lazy {
        AIClothesWorksAdapter(requireContext())
    }
    private lateinit var helper: QuickAdapterHelper
    /**
     * Nullable because onDestroy closes it and sets it to null; every user either creates it when
     * null or skips the call through ?.
     */
    var manager: AIClothesWorksManager? = null
    /**
     * Parses each work's JSON data string into AIDrawParam when a work is opened.
     */
    var gson: Gson = Gson()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentAiFilterWorksBinding? {
        return FragmentAiFilterWorksBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Registered before the list is built, so AIClothesData events reach onEvent from the
        // first frame on.
        EventBus.getDefault().register(this)
        binding?.let {
            setupList(it)
            setupLoadMore(it)
        }
    }

    private fun setupLoadMore(binding: FragmentAiFilterWorksBinding) {
        val loadMoreAdapter= WorkLoadMoreAdapter()
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // Loading more at once reports the end of the list, since loadData always submits
                // the user's full set of works in one call.
                helper.trailingLoadState = LoadState.NotLoading(true)
            }

            override fun onFailRetry() {
                helper.trailingLoadState = LoadState.Error(RuntimeException())
            }

            override fun isAllowLoading(): Boolean {
                return true
            }
        })
        loadMoreAdapter.addLoadStateListener { previousState, currentState ->
            println("----------- previousState: $previousState   -   currentState: $currentState ")
        }
        // With auto load-more off, the trailing footer does not fire onLoad just because it
        // scrolls into view.
        loadMoreAdapter.isAutoLoadMore = false
        helper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        // The RecyclerView gets the helper's combined adapter (works plus trailing footer), not
        // the works adapter on its own.
        binding.recyclerView.adapter = helper.adapter
        // Sets the layout the adapter uses as its state view when there are no works.
        adapter.setStateViewLayout(requireContext(), R.layout.works_empty_layout)
        adapter.setOnItemClickListener(this)

        // The three child ids registered here are the only ids onItemClick branches on.
        adapter.addOnItemChildClickListener(R.id.result_del_btn, this)
        adapter.addOnItemChildClickListener(R.id.result_fail_del_btn, this)
        adapter.addOnItemChildClickListener(R.id.re_make_btn, this)

    }

    private fun setupList(binding: FragmentAiFilterWorksBinding) {
        val gridLayoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        binding.recyclerView.layoutManager = gridLayoutManager
        // With no item animator, replaceItem and updateItemState redraw the cell with no change
        // animation.
        binding.recyclerView.setItemAnimator(null)
        // The Rect adds 16dp on the left and right edges, 0 on top and 4dp at the bottom of the
        // grid.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(Spacing(4.dp, 4.dp, Rect(16.dp,0,16.dp,4.dp))))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIClothesData) {
        // Delivered on the main thread, so the adapter can be changed here directly.
        adapter.replaceItem(bean)
    }


    private fun loadData(){
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    if (manager == null) {
                        manager = AIClothesWorksManager()
                    }
                    // The user's works are read on Dispatchers.IO, and the manager is created
                    // there too if it is missing.
                    manager?.getByUserId( LoginLogic.getUserId())
                }
            }.onSuccess {
                // Only success is handled, so a failed read leaves the list as it was.
                adapter.submitList(it)
                helper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloading on every resume rebuilds the list from the store after changes made on other
        // screens.
        loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<AIClothesData, *>, view: View, position: Int) {
       // When Utils.isRepeatedClickWithInterval(250) returns true, the whole branch below is
       // skipped.
       if(!Utils.isRepeatedClickWithInterval(250))
        this.adapter.getItem(position)?.let {
            if(view.id == R.id.result_del_btn){
                confirmDelete(it)
            }else if(view.id == R.id.result_fail_del_btn){
                // A failed work's delete button removes it at once, with no confirm dialog.
                deleteWork(it)
            }else if(view.id == R.id.re_make_btn){
                reMake(it)
            }
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<AIClothesData, *>,
        view: View,
        position: Int,
    ) {
        this.adapter.getItem(position)?.let {

            // Only works with a taskState above zero open when tapped; other items ignore the tap.
            if (it.taskState > 0) {
                openWork(it)
            }
        }
    }

    private fun checkNoPendingTask(): Boolean{
        if(manager == null){
            manager = AIClothesWorksManager()
        }
        // The user id is passed as a string here, while the other manager calls take it as
        // returned by getUserId.
        if(manager?.hasPendingTask(LoginLogic.getUserId().toString()) == true){

            val chooseList = ArrayList<ChooseItem>()
            chooseList.add(ChooseItem.itemgot)

            DialogConfirm.Builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setContent(getString(R.string.has_task_running), this.resources.getColor(R.color.text_black))
                .setItems(chooseList)
                .setOnItemClickListener { dialog, item ->
                    dialog.dismissAllowingStateLoss()
                    // Its single choice sends the user to MainActivity with CLEAR_TOP, asking it
                    // to show the AI clothes works tab.
                    val intent = Intent(context, MainActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("main_show_works_by_type",TargetType.TARGET_AI_CLOTHES.value)
                    startActivity(intent)
                }
                .build()
                .show(childFragmentManager, "dialog_audio_error_confirm")

            // False means a task is already pending and the dialog is showing; true means none was
            // found.
            return false
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting it to null after close makes any later use create a fresh manager.
        manager?.close()
        manager = null
    }

    private fun reMake(item: AIClothesData) {
        checkNoPendingTask()
    }
    private fun confirmDelete(item: AIClothesData){
        DialogConfirmCustom.confirmDialog{
            onConfirm {
                deleteWork(item)
            }
        }.show(childFragmentManager, "DialogConfirmDelete")
    }

    private fun deleteWork(item:AIClothesData){
        // The item is removed from the adapter even when manager is null and nothing was deleted
        // from the store.
        manager?.delete(item)
        adapter.removeItemById(item)

        // A RefreshWorkListEvent is posted whenever the manager does not answer true, which
        // includes the case where manager is null.
        if(manager?.hasWorksForUser(LoginLogic.getUserId()) != true){
            //如果没有作品了，那么更新列表显示
            EventBus.getDefault().post(RefreshWorkListEvent())
        }
    }

    private fun openWork(item:AIClothesData){
        try {
            // A work opens directly if its local file exists or it has no result URL; otherwise
            // its result is downloaded first.
            if(FileUtil.isFileExists(item.localPath) || TextUtils.isEmpty(item.resultUrl)){
                // The first open marks the work as read, saves that through the manager and
                // redraws its cell.
                if(item.isRead == 0){
                    item.isRead = 1
                    manager?.updateRead(item)
                    adapter.updateItemState(item)
                }

                // A malformed data string throws here, and the catch below shows it as a
                // data-error toast with the exception message.
                val aiDrawParam: AIDrawParam = gson.fromJson<AIDrawParam>(item.data,AIDrawParam::class.java)
                val bundle = Bundle()
                bundle.putSerializable("extra_data", aiDrawParam)
                bundle.putString("extra_param_key", item.localPath)
                bundle.putBoolean("EXTRA_BACK_WORKS_PAGE", true)
                LoginLogic.startActivity(this, AIClothesResultActivity::class.java, bundle, false)

            }else{
                downloadResult(item, item.resultUrl)
            }
        }catch (e:Exception){
            showToast(R.string.common_data_error,":${e.message}")
        }
    }

    private fun downloadResult(item: AIClothesData, downloadUrl: String){
        lifecycleScope.launch {
            showLoading(R.string.common_loading)
            kotlin.runCatching {

                val body: ResponseBody = NetManager.getInstance().apiKotlin.downloadFile(downloadUrl)
                // Each download gets a unique file name built from the current time in
                // milliseconds, for example jtk_1700000000000.jpg in the save directory.
                val savePath = FileUtil.getSaveDir() + File.separator  + "jtk_" + System.currentTimeMillis() + ".jpg"
                val data = ByteArray(1024*4)
                // The body is copied in 4 KiB chunks on IO; the nested finally blocks close the
                // file and the response body even if the copy throws.
                withContext(Dispatchers.IO) {
                    try {
                        val sink =  FileOutputStream(savePath)
                        try {
                            var count: Int
                            while (body.byteStream().read(data).also { count = it } != -1) {
                                sink.write(data, 0, count)
                            }
                        } finally {
                            sink.close()
                        }
                    } finally {
                        body.close()
                    }
                }
                savePath

            }.onSuccess {
                item.localPath = it
                if(manager == null){
                    manager = AIClothesWorksManager()
                }
                manager?.update(item)
                // Once localPath is saved, openWork finds the file, so the work opens without a
                // second download.
                openWork(item)
            }.onFailure {
                showToast(R.string.common_download_error, "\uff1a${it.message}")
            }
            // Runs after both success and failure, so the loading dialog is always hidden.
            hideLoading()
        }
    }
}
