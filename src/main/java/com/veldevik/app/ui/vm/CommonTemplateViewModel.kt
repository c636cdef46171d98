/*
 * Loads the template lists for a home category and publishes each kind to its own LiveData.
 * loadTemplates picks a private loader by category, and each loader runs launchRequest with
 * success and failure callbacks. vipMode, read at request time, switches every loader between two
 * sets of endpoints. A lazily created task manager answers hasTaskQuota for the current user.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.bean.http.PortraitTypeBean
import com.veldevik.app.bean.video.VideoMatterType
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.ui.LoginLogic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonTemplateViewModel : BaseViewModel() {

    val matterTypes = MutableLiveData<List<VideoMatterType>>()
    val portraitTypes = MutableLiveData<List<PortraitTypeBean>>()
    val swapTemplates = MutableLiveData<List<MainSwapTemplateBean>>()

    /**
     * Read only when a request is built, so it must be set before loadTemplates to take effect.
     */
    var vipMode = false
    /**
     * Created on the first hasTaskQuota call and reused after that.
     */
    private val taskManager by lazy { createTaskManager() }

    private fun createTaskManager(): AIVideoTaskManager = AIVideoTaskManager()

    private fun loadMatterTypes(type: Int) {
        launchRequest(
            {
                if (vipMode) apiService().getVideoMatterTypes(type)
                else apiService().getVideoMatterTypesV7(type)
            },
            { matterTypes.value = it },
            { errorLiveData.value = it },
            true)
    }

    private fun loadPortraitTypes() {
        launchRequest(
            {
                if (vipMode) apiService().portraitClassRandom()
                else apiService().portraitclass()
            },
            { portraitTypes.value = it },
            { errorLiveData.value = it },
            true
        )
    }

    private fun loadSwapTemplates(type: Int) {
        launchRequest(
            { requestSwapTemplates(type) },
            { swapTemplates.value = it },
            { errorLiveData.value = it },
            true
        )
    }

    /**
     * Runs on the IO dispatcher; the result goes back to launchRequest, which hands it to the
     * swapTemplates callback.
     */
    private suspend fun requestSwapTemplates(type: Int): BaseResponse<List<MainSwapTemplateBean>> =
        withContext(Dispatchers.IO) {
            // 0 and 1 each choose their own endpoint pair, and any other value falls to the
            // double-face pair. For example, type 2 with vipMode true calls doubleFaceType210.
            when (type) {
                0 -> {
                    if (vipMode) apiService().singleFaceType210(1, 100)
                    else apiService().singleFaceType(1, 100)
                }
                1 -> {
                    if (vipMode) apiService().picFaceType210(1, 100)
                    else apiService().picFaceType(1, 100)
                }
                else -> {
                    if (vipMode) apiService().doubleFaceType210(1, 100)
                    else apiService().doubleFaceType(1, 100)
                }
            }
        }

    /**
     * Results arrive in the LiveData of the matching category; failures go to errorLiveData.
     */
    fun loadTemplates(templateType: HomeTemplateType) {
        // The branches cover seven categories, and each category maps to exactly one loader.
        when (templateType) {
            HomeTemplateType.AIVideoType,
            HomeTemplateType.DanceType,
            HomeTemplateType.FilterType,
            HomeTemplateType.AIImageType -> loadMatterTypes(templateType.getTypeCode())
            HomeTemplateType.PhotoType -> loadPortraitTypes()
            HomeTemplateType.SwapTypeSingle,
            HomeTemplateType.SwapTypeImage,
            HomeTemplateType.SwapTypeDouble -> loadSwapTemplates(templateType.mid)
        }
    }

    /**
     * Only the four matter categories reach this through loadTemplates, so that path never returns
     * the 0 fallback. For example, DanceType sends 55 to the matter-type request.
     */
    private fun HomeTemplateType.getTypeCode(): Int =
        when (this) {
            HomeTemplateType.AIVideoType -> 60
            HomeTemplateType.DanceType -> 55
            HomeTemplateType.FilterType -> 53
            HomeTemplateType.AIImageType -> 62
            else -> 0
        }

    /**
     * Passes the current user id as a string and returns the task manager's answer about
     * unfinished photo tasks.
     */
    fun hasTaskQuota(): Boolean = taskManager.hasUnfinishedPhotoTask(LoginLogic.getUserId().toString())
}
