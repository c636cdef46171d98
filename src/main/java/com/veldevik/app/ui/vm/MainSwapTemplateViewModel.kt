/*
 * Loads the categories of the chosen swap type a page at a time and posts each outcome to listData
 * as a ListDataUiState. page starts at 1, advances only after a successful load and returns to 1
 * on refresh.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.MainSwapTemplateBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home face-swap list (MainSwapTemplateFragment): the categories of one swap type, each with
 * its templates, a page at a time.
 */
class MainSwapTemplateViewModel : BaseViewModel() {

    private var swapType = 0
    private var page = 1
    private val listData = MutableLiveData<ListDataUiState<MainSwapTemplateBean>>()

    fun getListData(): LiveData<ListDataUiState<MainSwapTemplateBean>> = listData

    /** 0 single face, 1 picture face, any other value double face. */
    fun setSwapType(swapType: Int) {
        this.swapType = swapType
    }

    /**
     * The request is chosen by swapType at call time, so setSwapType must run before
     * loadTemplates.
     */
    private suspend fun loadData(): BaseResponse<List<MainSwapTemplateBean>> = withContext(Dispatchers.IO) {
        when (swapType) {
            0 -> apiService().singleFaceType(page)
            1 -> apiService().picFaceType(page)
            else -> apiService().doubleFaceType(page)
        }
    }

    fun loadTemplates(isRefresh: Boolean) {
        if (isRefresh) page = 1
        // An empty page sets hasMore false, and on a refresh also isFirstEmpty; a failure leaves
        // page unchanged, so the next call asks for the same page.
        launchRequest({ loadData() }, { data ->
            page++
            listData.postValue(ListDataUiState(isSuccess = true, isRefresh = isRefresh, isEmpty = data.isEmpty(),
                hasMore = data.isNotEmpty(), isFirstEmpty = isRefresh && data.isEmpty(), listData = data))
        }, { error ->
            listData.postValue(ListDataUiState(isSuccess = false, isRefresh = isRefresh, errMessage = error))
        })
    }
}
