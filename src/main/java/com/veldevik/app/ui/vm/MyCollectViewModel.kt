/*
 * Loads the user's collected items page by page, and looks up template, material and ID-photo
 * details by id. Each result goes to its own LiveData for the screen to observe. Every call goes
 * through launchRequest with a request lambda, a success handler and an error handler, and
 * failures of the detail lookups go to errorLiveData. The paging position is held in page, which
 * only loadCollectTemplates changes.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.CollectBean
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.TemplateBean

class MyCollectViewModel : BaseViewModel() {
    /**
     * 收藏列表数据
     */
    val collectState = MutableLiveData<ListDataUiState<CollectBean>>()

    /**
     * Next page to request, starting at 1; it moves forward only after a successful load, so a
     * failed load asks for the same page again.
     */
    var page = 1

    val materialInfo = MutableLiveData<MaterialBean?>()

    /**
     * 换证模板
     */
    val swapInfo = MutableLiveData<TemplateBean?>()

    /**
     * 证件照数据
     */
    val photoInfo = MutableLiveData<IDPhotoTemplateType?>()

    fun requestSwapInfo(id: Int, type: Int) {
        launchRequest({
            apiService().getTemplateInfo(id, type)
        }, {
            swapInfo.postValue(it)
        }, {
            errorLiveData.postValue(it)
        }, showLoading = true)
    }

    /**
     * 查看我的收藏
     */
    fun loadCollectTemplates(isRefresh: Boolean = false) {
        // A refresh starts again from page 1, and isRefresh is passed on so the list can replace
        // its items instead of appending.
        if (isRefresh) {
            page = 1
        }
        launchRequest({
            // Asks for 12 items per page; after a refresh, a successful load of page 1 moves page
            // to 2.
            apiService().collectList(page, 12)
        }, {
            page++
            collectState.value = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = page > 1 && it.isNotEmpty(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                listData = it
            )
        }, {
            collectState.value = ListDataUiState(
                isSuccess = false,
                errMessage = it,
                isRefresh = isRefresh,
                listData = arrayListOf()
            )
        })
    }

    /**
     * 获取素材信息
     */
    fun requestMaterialInfo(id: Int) {
        launchRequest({
            apiService().getMaterialById(id)
        }, {
            materialInfo.postValue(it)
        }, {
            errorLiveData.postValue(it)
        }, showLoading = true, loadingText = App.instance.getString(R.string.common_loading))
    }

    /**
     * 获取证件照
     */
    fun requestPhotoInfo(id: Int) {
        launchRequest({
            apiService().portraitInfo(id)
        }, {
            photoInfo.postValue(it)
        }, {
            // Unlike the other detail requests, a failure here also clears photoInfo, so observers
            // do not keep an earlier photo.
            photoInfo.postValue(null)
            errorLiveData.postValue(it)
        }, showLoading = true, loadingText = App.instance.getString(R.string.common_loading))
    }

}
