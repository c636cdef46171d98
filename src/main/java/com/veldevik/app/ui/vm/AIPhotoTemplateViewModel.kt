/*
 * Loads portrait template categories into portraitTypes and checks the local task store for the
 * current user's latest pending task. loadType picks the random-class endpoint when fromCache is
 * true and the regular class endpoint otherwise. The flag is only read when the request runs, so
 * setFromCache must be called before loadType. Errors from the request are posted to
 * errorLiveData.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.http.PortraitTypeBean
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.ui.LoginLogic

/**
 * AI 写真模板数据
 */
class AIPhotoTemplateViewModel : BaseViewModel() {

    val portraitTypes = MutableLiveData<List<PortraitTypeBean>>()
    private var fromCache = false
    private val dbManagerLazy = lazy { createDbManager() }
    private val dbManager: AIPhotoTaskDBManager
        get() = dbManagerLazy.value

    private fun createDbManager(): AIPhotoTaskDBManager = AIPhotoTaskDBManager()

    fun isFromCache(): Boolean {
        return fromCache
    }

    fun setFromCache(fromCache: Boolean) {
        this.fromCache = fromCache
    }

    /**
     * 检查当前用户是否有保存的任务
     */
    fun hasSavedTask(): Boolean {
        val currentUserId = LoginLogic.getUserId().toString()
        // The query runs on the calling thread with the user id as a string; any pending task
        // found makes this true.
        val task = dbManager.queryLatestPending(currentUserId)
        return task != null
    }

    fun loadType() {
        launchRequest(
            {
                if (isFromCache()) {
                    apiService().portraitClassRandom()
                } else {
                    apiService().portraitclass()
                }
            }, {
                portraitTypes.setValue(it)
            }, {
                errorLiveData.setValue(it)
            }, true
        )
    }
}
