/*
 * Loads pages of gold records and publishes each result as a ListDataUiState for a paged list.
 * loadGolds(true) restarts from page 1, and page advances only after a successful load, so after a
 * failed request the next call asks for the same page again.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.http.GoldListBean

class GoldDetailViewModel : BaseViewModel() {

    var page = 1
    val goldListLiveData = MutableLiveData<ListDataUiState<GoldListBean>>()

    fun loadGolds(first: Boolean = false) {
        if (first) {
            page = 1
        }
        launchRequest({ apiService().goldList(page) }, { onGoldsLoaded(first, it) }, { onGoldsError(first, it) })
    }

    /**
     * Example: a refresh returning 10 records sets page to 2, isRefresh to true and hasMore to
     * true. An empty batch sets isEmpty, clears hasMore, and sets isFirstEmpty only when it was a
     * refresh.
     */
    private fun onGoldsLoaded(first: Boolean, golds: List<GoldListBean>) {
        page++
        goldListLiveData.postValue(
            ListDataUiState(
                isSuccess = true,
                isRefresh = first,
                isEmpty = golds.isEmpty(),
                hasMore = page > 1 && golds.isNotEmpty(),
                isFirstEmpty = first && golds.isEmpty(),
                listData = golds
            )
        )
    }

    /**
     * Posts an empty list with the message and the refresh flag, leaving page unchanged.
     */
    private fun onGoldsError(first: Boolean, error: String) {
        goldListLiveData.postValue(
            ListDataUiState(
                isSuccess = false,
                errMessage = error,
                isRefresh = first,
                listData = arrayListOf()
            )
        )
    }

}
