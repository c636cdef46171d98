/*
 * Loads the AI video template categories into matterTypes and tells whether the logged-in user may
 * submit another task. The category request picks its endpoint from useVipApi, so set that flag
 * before calling loadMatterTypes.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.video.VideoMatterType
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.ui.LoginLogic

/**
 * AI 视频模板页 ViewModel，管理模板分类列表和任务状态查询。
 */
class AIVideoTemplateViewModel : BaseViewModel() {

    val matterTypes = MutableLiveData<List<VideoMatterType>>()
    var useVipApi: Boolean = false

    /**
     * Built on the first canSubmitTask call and reused afterwards.
     */
    private val taskManager by lazy { AIVideoTaskManager() }

    /**
     * 判断当前用户是否还能继续提交新的 AI 视频任务
     */
    fun canSubmitTask(): Boolean =
        !taskManager.hasUnfinishedPhotoTask(LoginLogic.getUserId().toString())

    /**
     * 加载模板分类列表，根据 useVipApi 切换接口。
     */
    fun loadMatterTypes() {
        launchRequest(
            request = { if (useVipApi) apiService().getVideoMatterTypes(60) else apiService().getVideoMatterTypesV7(60) },
            onSuccess = { matterTypes.setValue(it) },
            onError = { errorLiveData.setValue(it) },
            showLoading = true
        )
    }
}
