/*
 * Backs a banner screen: it pages through banner lists, keeping the page counter across calls, and
 * separately loads one template, a material list or an ID-photo type by id. Each request goes
 * through launchRequest. Banner results are wrapped in ListDataUiState and posted, and single
 * results are set on their own LiveData. Failures of the template, material and photo requests all
 * land in the shared errorLiveData, so that field alone does not tell which request failed.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.BannerInfo
import com.veldevik.app.bean.http.BannerItem
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.Special
import com.veldevik.app.bean.http.TemplateBean

class BannerViewModel : BaseViewModel() {

    /** 横幅列表状态（分页加载） */
    val bannerListState = MutableLiveData<ListDataUiState<BannerItem>>()
    /**
     * Next page to request. A refreshing loadBanners resets it to 1, and it advances only on
     * success, so a failed page is requested again next time.
     */
    var page = 1

    /** 专题信息 */
    val specialLiveData = MutableLiveData<Special>()

    /** 素材列表 */
    val materialLiveData = MutableLiveData<MaterialBean>()

    /** 模板信息 */
    val templateLiveData = MutableLiveData<TemplateBean>()

    /** 证件照类型信息 */
    val photoTypeLiveData = MutableLiveData<IDPhotoTemplateType?>()

    private fun postTemplate(bean: TemplateBean) {
        templateLiveData.setValue(bean)
    }

    private fun postTemplateError(message: String) {
        errorLiveData.setValue(message)
    }

    private fun onBannerLoaded(isRefresh: Boolean, bean: BannerInfo) {
        // The special info is published only with the first page.
        if (page == 1) {
            specialLiveData.setValue(bean.special)
        }
        // Advanced before hasMore is computed. For example, after a refresh, loading page 1 sets
        // page to 2, and a non-empty list then makes hasMore true.
        page++
        val uiState = ListDataUiState(
            isSuccess = true,
            isRefresh = isRefresh,
            isEmpty = bean.list.isEmpty(),
            hasMore = page > 1 && bean.list.isNotEmpty(),
            isFirstEmpty = isRefresh && bean.list.isEmpty(),
            listData = bean.list
        )
        bannerListState.postValue(uiState)
    }

    /**
     * Failures leave page unchanged and post an empty list with the error message.
     */
    private fun onBannerError(isRefresh: Boolean, error: String) {
        val uiState = ListDataUiState(
            isSuccess = false,
            errMessage = error,
            isRefresh = isRefresh,
            listData = arrayListOf<BannerItem>()
        )
        bannerListState.postValue(uiState)
    }

    private fun postMaterial(bean: MaterialBean) {
        materialLiveData.setValue(bean)
    }

    private fun postMaterialError(message: String) {
        errorLiveData.setValue(message)
    }

    private fun postPhotoType(compo: IDPhotoTemplateType) {
        photoTypeLiveData.setValue(compo)
    }

    private fun postPhotoError(message: String) {
        // Cleared first so that observers of photoTypeLiveData hold no stale type when the error
        // arrives.
        photoTypeLiveData.setValue(null)
        errorLiveData.setValue(message)
    }

    fun loadTemplateInfo(templateId: Int, position: Int) {
        launchRequest(
            request = { apiService().getTemplateInfo(templateId, position) },
            onSuccess = { postTemplate(it) },
            onError = { postTemplateError(it) },
            showLoading = true
        )
    }

    fun loadBanners(position: Int, isRefresh: Boolean = false) {
        // A refresh restarts from page 1; otherwise the stored page continues the list.
        if (isRefresh) page = 1
        launchRequest(
            request = { apiService().specialBanner(page, 10, position) },
            onSuccess = { onBannerLoaded(isRefresh, it) },
            onError = { onBannerError(isRefresh, it) }
        )
    }

    /**
     * 加载素材列表
     */
    fun loadMaterials(templateId: Int) {
        // The loading text is read from app resources before the request starts.
        val message = App.instance.getString(R.string.common_loading)
        launchRequest(
            request = { apiService().getMaterialById(templateId) },
            onSuccess = { postMaterial(it) },
            onError = { postMaterialError(it) },
            showLoading = true,
            loadingText = message
        )
    }

    /**
     * 加载证件照类型信息
     */
    fun loadPhotoInfo(templateId: Int) {
        val message = App.instance.getString(R.string.common_loading)
        launchRequest(
            request = { apiService().portraitInfo(templateId) },
            onSuccess = { postPhotoType(it) },
            onError = { postPhotoError(it) },
            showLoading = true,
            loadingText = message
        )
    }
}
