/*
 * Loads the category lists for a home-screen template type from the server and publishes them to
 * the UI. loadTemplates is the entry point and routes each type to one of three loaders. Every
 * loader goes through launchRequest with loading shown, and writes its result to matterTypes,
 * portraitTypes or swapTemplates. Every failure goes to the shared errorLiveData. The isVip flag
 * selects between two server endpoints inside each request, so set it before calling
 * loadTemplates.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.bean.http.PortraitTypeBean
import com.veldevik.app.bean.video.VideoMatterType
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.ui.LoginLogic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeSwapViewModel : BaseViewModel() {

    val matterTypes = MutableLiveData<List<VideoMatterType>>()
    val portraitTypes = MutableLiveData<List<PortraitTypeBean>>()
    val swapTemplates = MutableLiveData<List<MainSwapTemplateBean>>()

    /**
     * The request lambdas read this flag when they run. Changing it affects only loads that start
     * later, not lists already published.
     */
    var isVip: Boolean = false

    private val taskManager: AIVideoTaskManager by lazy {
        AIVideoTaskManager()
    }

    /**
     * 从服务器加载 AI 照片模板类型（用于 PhotoType）
     */
    private fun loadPhotoTypes() {
        launchRequest(
            request = {
                if (isVip) apiService().portraitClassRandom() else apiService().portraitclass()
            },
            onSuccess = { postPortraitTypes(it) },
            onError = { postPortraitError(it) },
            showLoading = true
        )
    }

    private fun postMaterialTypes(value: List<VideoMatterType>) {
        // setValue, unlike postValue, must be called on the main thread, so this callback has to
        // be delivered there.
        matterTypes.setValue(value)
    }

    private fun postMaterialError(msg: String) {
        errorLiveData.setValue(msg)
    }

    private fun loadMaterialTypes(typeId: Int) {
        launchRequest(
            request = {
                if (isVip) apiService().getVideoMatterTypes(typeId) else apiService().getVideoMatterTypesV7(typeId)
            },
            onSuccess = { postMaterialTypes(it) },
            onError = { postMaterialError(it) },
            showLoading = true
        )
    }

    private fun postPortraitTypes(value: List<PortraitTypeBean>) {
        portraitTypes.setValue(value)
    }

    private fun postPortraitError(msg: String) {
        errorLiveData.setValue(msg)
    }

    private fun postSwapTemplates(value: List<MainSwapTemplateBean>) {
        swapTemplates.setValue(value)
    }

    private fun postSwapError(msg: String) {
        errorLiveData.setValue(msg)
    }

    private fun loadSwapTemplates(typeId: Int) {
        launchRequest(
            request = {
                requestSwapData(typeId)
            },
            onSuccess = { postSwapTemplates(it) },
            onError = { postSwapError(it) },
            showLoading = true
        )
    }

    /**
     * Maps a template type to the material type id requested from the server.
     */
    private fun templateTypeToId(type: HomeTemplateType): Int = when (type) {
        HomeTemplateType.AIVideoType -> 60
        HomeTemplateType.DanceType -> 55
        HomeTemplateType.FilterType -> 53
        HomeTemplateType.AIImageType -> 62
        else -> 0
    }

    /**
     * type is the template's mid. 0 requests single-face templates, 1 picture-face, and any other
     * value double-face. Every branch passes the same 1 and 100 arguments.
     */
    private suspend fun requestSwapData(type: Int) = withContext(Dispatchers.IO) {
        when (type) {
            0 -> if (isVip) apiService().singleFaceType210(1, 100) else apiService().singleFaceType(1, 100)
            1 -> if (isVip) apiService().picFaceType210(1, 100) else apiService().picFaceType(1, 100)
            else -> if (isVip) apiService().doubleFaceType210(1, 100) else apiService().doubleFaceType(1, 100)
        }
    }

    fun loadTemplates(templateType: HomeTemplateType) {
        when (templateType) {
            HomeTemplateType.AIVideoType,
            HomeTemplateType.DanceType,
            HomeTemplateType.FilterType,
            HomeTemplateType.AIImageType -> {
                // For example, DanceType maps to 55 through templateTypeToId, so the server is
                // asked for material types with id 55.
                loadMaterialTypes(templateTypeToId(templateType))
            }

            HomeTemplateType.PhotoType -> {
                loadPhotoTypes() // 从服务器加载 AI 照片模板类型（用于 PhotoType）
            }

            HomeTemplateType.SwapTypeSingle,
            HomeTemplateType.SwapTypeImage,
            HomeTemplateType.SwapTypeDouble -> {
                // Swap types send their own mid instead of a mapped id, and requestSwapData
                // branches on that value.
                loadSwapTemplates(templateType.mid)
            }
        }
    }

    fun canCreateTask(): Boolean {
        // The user id is passed as a string. This returns false while that user has an unfinished
        // photo task, and true otherwise.
        return !taskManager.hasUnfinishedPhotoTask(LoginLogic.getUserId().toString())
    }
}
