/*
 * Creates a text-to-image task on the server, saves it as a local work record and publishes that
 * record, and separately loads example materials. In createAIFilterTask a loading dialog is shown,
 * pDiagram is called, and on success handleTaskCreationSuccess builds and inserts an AIImageData
 * that is posted to imageData. Any exception, including a non-OK status, goes through
 * ExceptionHandler to errorLiveData, and the dialog is dismissed in both outcomes.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIDrawTaskResponse
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AITxt2ImageViewModel: BaseViewModel() {
    val imageData = MutableLiveData<AIImageData>()
    val materials = MutableLiveData<List<MaterialBean>>()
    var ossManager: TencentOssManagerKt = TencentOssManagerKt()
    private val worksManager: AIImageWorksManager by lazy { AIImageWorksManager() }

    fun createAIFilterTask(param: AIDrawParam) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.value = App.instance.getString(R.string.task_creating)
                val result = apiService().pDiagram(
                    prompt = param.prompt,
                    useTimes = 0,
                    targetType = TargetType.TARGET_AI_TXT2IMAGE.value,
                )
                // An unsuccessful status becomes an ApiCodeException carrying the server's status
                // and message, so it reaches onFailure like any other error.
                val response = if (result.isOk) result.result!!
                else throw ApiCodeException(result.status, result.msg)
                handleTaskCreationSuccess(response, param)
            }.onSuccess {
                loadingChange.dismissDialog.value = true
                // viewModelScope runs on the main dispatcher, so LiveData values can be set
                // directly here.
                imageData.value = it
            }.onFailure {
                errorLiveData.value = ExceptionHandler.handleException(it)
                loadingChange.dismissDialog.value = true
            }
        }
    }

    /**
     * Switching to Dispatchers.IO keeps the insertWork call off the main thread; the block's value
     * is the finished record.
     */
    private suspend fun handleTaskCreationSuccess(result: AIDrawTaskResponse, param: AIDrawParam) = withContext(
        Dispatchers.IO) {
        AIImageData().apply {
            createTime = System.currentTimeMillis()
            taskState = 0
            estimateTime = result.avg_finish_time
            taskId = result.task_id
            accelTimes = 0
            this.imageType = 2
            this.ratioId = param.ratio
            this.styleName = param.styleName
            this.userId = LoginLogic.getUserId()
            // The whole AIDrawParam is kept as JSON in addition to the individual fields copied
            // above.
            this.data = Gson().toJson(param)
            this.originalPath = param.originalPath
            // The id returned by insertWork is narrowed to Int and stored on the same object, so
            // the record posted to imageData carries its local id.
            this.id = worksManager.insertWork(this).toInt()
        }
    }

    fun loadExampleImages() {
        // Fetches the example material list and publishes it to materials, with errors sent to
        // errorLiveData.
        launchRequest(
            request = {
                apiService().getMaterialListV7("63", null, null, 1, 100)
            },
            onSuccess = {
                materials.value = it
            },
            onError = {
                errorLiveData.value = it
            },
            false
        )
    }
}
