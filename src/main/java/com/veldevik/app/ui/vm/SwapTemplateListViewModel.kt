/*
 * Loads template lists page by page for one of three modes and publishes each result as a
 * ListDataUiState. loadTemplate resets the page on a new tag, and loadData picks the endpoint by
 * loadMode and hasMore on the IO dispatcher. The success handler advances page, so the next call
 * fetches the following page.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.TemplateBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SwapTemplateListViewModel : BaseViewModel() {

    var loadMode: Int = 0
    var selectedTemplates: ArrayList<TemplateBean>? = null

    var page = 1
    val listLiveData = MutableLiveData<ListDataUiState<TemplateBean>>()
    private var hasMore = true

    /**
     * Returns null for a null or empty selection and otherwise the comma-joined ids, e.g. ids 3
     * and 7 give "3,7"; any exception also yields null.
     */
    private fun joinSelectedIds(): String? = try {
        selectedTemplates?.ifEmpty { null }?.joinToString(",") { it.id.toString() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private suspend fun loadData(tag: Int, pageSize: Int): BaseResponse<List<TemplateBean>> {
        return withContext(Dispatchers.IO) {
            when (loadMode) {
                // While hasMore is true, the paged variant is called with pageSize and the
                // selected ids; otherwise the variant taking only tag and page is used.
                0 -> if (hasMore) apiService().singleFace210(tag, page, pageSize = pageSize, ids = joinSelectedIds()) else apiService().singleFace(tag, page)
                1 -> if (hasMore) apiService().doubleFace210(tag, page, pageSize = pageSize, ids = joinSelectedIds()) else apiService().doubleFace(tag, page)
                else -> if (hasMore) apiService().picFace210(tag, page, pageSize = pageSize, ids = joinSelectedIds()) else apiService().picFace(tag, page)
            }
        }
    }

    fun loadTemplate(newTag : Boolean = false, tag: Int, pageSize: Int) {
        if (newTag) page = 1
        launchRequest({ loadData(tag, pageSize) }, { handleSuccess(newTag, it) }, { handleFailure(newTag, it) })
    }

    private fun handleSuccess(newTag : Boolean, data: List<TemplateBean>) {
        // Page advances only on success, so a failed load retries the same page; after the
        // increment page is at least 2, so hasMore in the state depends only on data being
        // non-empty.
        page++
        val state = ListDataUiState(
            isSuccess = true, isRefresh = newTag, isEmpty = data.isEmpty(),
            hasMore = page > 1 && data.isNotEmpty(), isFirstEmpty = newTag && data.isEmpty(), listData = data
        )
        listLiveData.postValue(state)
    }

    private fun handleFailure(newTag : Boolean, error: String) {
        val state = ListDataUiState<TemplateBean>(
            isSuccess = false, isRefresh = newTag, errMessage = error, listData = ArrayList()
        )
        listLiveData.postValue(state)
    }
}
