/*
 * Backs the AI video DIY screen by turning a chosen reference picture and prompt into a stored
 * generation task, and by loading free-use and gold balance data. Task creation runs as one
 * coroutine chain: copy the picture into the AI video directory, resize or rotate and upload it,
 * call the create API with the uploaded URL, then insert an AIVideoTask row and post it to
 * taskLiveData. The gold query fetches free-save info and the gold balance in turn and posts them
 * together. Every step reports failure by throwing, and the launching method maps that to
 * errorLiveData.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIVideoData
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.FreeSaveBean
import com.veldevik.app.bean.TaskInfo
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.CurrentGoldBean
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.fetchCurrentGold
import com.veldevik.app.util.getFreeSaveInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * AI视频DIY生成 页面ViewModel
 */
class AIVideoDiyViewModel : BaseViewModel() {

    /**
     * Receives the saved task only after the row is inserted, so its id is already set.
     */
    val taskLiveData = MutableLiveData<AIVideoTask?>()
    val goldLiveData = MutableLiveData<GoldAndFreeBean?>()

    var ossManager = TencentOssManagerKt()
    /**
     * Built on first use, which is the first successful task insert.
     */
    private val taskManager by lazy { createTaskManager() }

    private fun createTaskManager() = AIVideoTaskManager()

    // Copies the reference picture into the app directory and uploads it; returns (local path, remote url)
    private suspend fun getUploadPath(filePath: String?): Pair<String, String> {
        if (!FileUtil.isFileExists(filePath)) {
            throw RuntimeException(App.instance.getString(R.string.please_select_reference_pic))
        }
        val fileName: String = FileUtil.getFileName(filePath)
        // Keeps the original file name, so picking a same-named picture targets the same
        // destination path.
        val desPath = FileUtil.getAIVideoDir() + File.separator + fileName
        if (!FileUtil.copyFile(File(filePath), File(desPath))) {
            throw RuntimeException(App.instance.getString(R.string.copy_fail))
        }
        val uploadFiles = uploadImage(desPath)
        if (uploadFiles.isEmpty()) {
            throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
        }
        // Only the first uploaded file's URL is used, since exactly one file is uploaded.
        return Pair(desPath, uploadFiles[0].url)
    }

    private fun buildAndSaveTask(
        taskInfo: TaskInfo,
        templateCover: String?,
        prompt: String?,
        quality: String?,
        modelName: String?
    ): AIVideoTask {
        // A null request_id throws here, and createAIVideoTask reports it through onFailure like
        // any other error.
        val requestId = taskInfo.request_id!!
        val resolvedRequestId = when {
            requestId.isBlank() -> null
            !requestId.contains("|") -> null
            else -> requestId
        }
        // Only the part before the first pipe is kept, for example "ab|cd" gives "ab", while "|cd"
        // gives an empty string and so null.
        val viduTaskId = resolvedRequestId?.substringBefore("|")?.takeIf { it.isNotEmpty() }
        // The task's state lives on the AIVideoTask row; its extra data keeps what the make asked for.
        val aiData = AIVideoData().copy(
            nextTime = taskInfo.nextTime,
            intervalTime = taskInfo.intervalTime,
            prompt = prompt,
            imagePath = templateCover,
            errorMsg = "",
            qualityType = quality,
            goldType = taskInfo.gold_type,
            estimatedTime = taskInfo.avg_finish_time,
            modelType = modelName,
            request_id = viduTaskId
        )

        val dbTask = AIVideoTask().apply {
            userId = LoginLogic.getUserId()
            taskId = taskInfo.taskid
            videoType = 1
            taskState = 0
            estimateTime = taskInfo.avg_finish_time
            createTime = System.currentTimeMillis()
            this.templateCover = templateCover
            extraData = GsonUtils.toJson(aiData)
        }
        // The row id from the insert is copied back so the returned object matches its stored row.
        dbTask.id = taskManager.insert(dbTask).toInt()
        return dbTask
    }

    private suspend fun uploadImage(desPath: String) =
        withContext(Dispatchers.IO) {
            // Pictures larger than 1280 by 1280 are compressed into a new timestamped JPEG in the
            // temp directory, and smaller ones are only checked for rotation.
            val newPhotoPath = if (!BitmapUtil.isSizeWithin(desPath, 1280, 1280)) {
                val cropPath = FileUtil.getTempDir() + File.separator + System.currentTimeMillis() + ".jpg"
                BitmapUtil.compressAndSave(desPath, 1280, 1280, cropPath)
                cropPath
            } else {
                val orientationDegree = BitmapUtil.getRotateDegree(desPath)
                // Any non-zero orientation is rewritten to a new file. At 0 degrees nothing is
                // produced and the next step falls back to a copy.
                if (orientationDegree != 0) {
                    val newPhotoPath = FileUtil.getTempDir() + File.separator + System.currentTimeMillis() + ".jpg"
                    BitmapUtil.rotateAndSave(desPath, orientationDegree, newPhotoPath)
                    newPhotoPath
                } else {
                    null
                }
            }
            // If no new file exists, because none was needed or writing it failed, a temp copy
            // with the original extension is uploaded. If that copy also fails, the AI video
            // directory file itself is uploaded.
            val uploadPath = if (FileUtil.isFileExists(newPhotoPath)) {
                newPhotoPath
            } else {
                val copyPath = FileUtil.getTempDir() + File.separator + System.currentTimeMillis() + "." + FileUtil.getExtension(
                    desPath
                )
                if (FileUtil.copyFile(desPath, copyPath)) {
                    copyPath
                } else {
                    desPath
                }
            }
            val uploadFiles = ArrayList<UploadFileBean>().apply {
                add(UploadFileBean(0, uploadPath, true))
            }
            // The upload result list is empty when nothing uploaded, and getUploadPath turns that
            // into an error.
            return@withContext ossManager.uploadFiles(App.instance, uploadFiles)
        }

    /**
     * The dialog is dismissed on both outcomes. On failure the error is posted before the dismiss,
     * while on success the dismiss comes first.
     */
    fun createAIVideoTask(prompt: String, quality: String, filePath: String?, modelName: String?) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.task_creating))
                // desPath is the local copy, and it is saved as the task's templateCover rather
                // than the remote URL.
                val (desPath, url) = getUploadPath(filePath)
                // Rejects an empty URL even when the upload list was not empty.
                if (desPath.isEmpty() || url.isEmpty()) {
                    throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                }
                val response = apiService().createAIVideoTask(url, prompt, quality, 0, null)
                // A response that is not OK becomes an ApiCodeException carrying the server status
                // and message, which ExceptionHandler then converts.
                if (!response.isOk) {
                    throw ApiCodeException(response.status, response.msg)
                }
                buildAndSaveTask(response.result, desPath, prompt, quality, modelName)
            }.onSuccess { dbTask ->
                loadingChange.dismissDialog.setValue(true)
                taskLiveData.setValue(dbTask)
            }.onFailure { e ->
                errorLiveData.setValue(ExceptionHandler.handleException(e))
                loadingChange.dismissDialog.setValue(true)
            }
        }
    }

    /**
     * Both lookups run one after the other, and the result is posted only if both succeed, so a
     * failure in either leaves goldLiveData unchanged.
     */
    fun queryGold(funcType: TargetType, mode: String) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.common_loading))
                val freeSave = getFreeSaveInfo(funcType.value)
                val currentGold = fetchCurrentGold(null, mode, 0)
                GoldAndFreeBean(freeSave, currentGold)
            }.onSuccess { goldAndFree ->
                loadingChange.dismissDialog.setValue(true)
                goldLiveData.setValue(goldAndFree)
            }.onFailure { e ->
                loadingChange.dismissDialog.setValue(true)
                errorLiveData.setValue(ExceptionHandler.handleException(e))
            }
        }
    }

    /**
     * 免费次数信息以及金币信息
     */
    data class GoldAndFreeBean(
        val freeSaveBean: FreeSaveBean,
        val currentGoldBean: CurrentGoldBean
    )
}
