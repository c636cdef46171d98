package com.veldevik.app.common.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.veldevik.app.R
import com.veldevik.app.ui.vm.ListDataUiState
import com.veldevik.app.view.loadSir.EmptyCallback
import com.veldevik.app.view.loadSir.ErrorCallback
import com.veldevik.app.view.loadSir.LoadingCallback
import com.veldevik.app.view.loadSir.core.LoadService
import com.veldevik.app.view.loadSir.core.LoadSir

/** Wraps the view in LoadSir's loading, empty and error states; onReload runs on a retry tap. */
fun View.registerLoadSir(onReload: () -> Unit): LoadService<Any> =
    LoadSir.getDefault().register(this) { onReload() }

fun LoadService<*>.showLoading() = showCallback(LoadingCallback::class.java)

fun LoadService<*>.showEmpty() = showCallback(EmptyCallback::class.java)

fun LoadService<*>.showError(message: String?) {
    showCallback(ErrorCallback::class.java)
    if (!message.isNullOrEmpty()) ErrorCallback.setEmptyText(this, message)
}

/** Pull-to-refresh and load-more on the layout. */
fun RefreshLayout.setupRefresh(onRefresh: () -> Unit, onLoadMore: () -> Unit) {
    setOnRefreshListener { onRefresh() }
    setOnLoadMoreListener { onLoadMore() }
}

fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    return this
}

/**
 * Shows one page of a list: a refresh replaces the items (or shows the empty state), a further page
 * is appended; a failed refresh shows the error state. onEmptyClick runs on a tap of the empty state's button.
 */
fun <T : Any> ListDataUiState<T>.applyListState(
    adapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    refreshLayout: RefreshLayout?,
    onEmptyClick: (() -> Unit)? = null,
) {
    if (isSuccess) {
        if (isRefresh) {
            adapter.submitList(listData)
            refreshLayout?.finishRefresh()
            if (isEmpty) loadService.showEmpty() else loadService.showSuccess()
            if (isEmpty) onEmptyClick?.let { click -> loadService.loadLayout.findViewById<View>(R.id.tv_repeat)?.setOnClickListener { click() } }
        } else {
            adapter.addAll(listData)
        }
        if (hasMore) refreshLayout?.finishLoadMore() else refreshLayout?.finishLoadMoreWithNoMoreData()
    } else if (isRefresh) {
        refreshLayout?.finishRefresh(false)
        loadService.showError(errMessage)
    } else {
        refreshLayout?.finishLoadMore(false)
    }
}
