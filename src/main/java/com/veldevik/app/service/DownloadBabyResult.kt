package com.veldevik.app.service

import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.util.FileUtil
import java.io.File

/**
 * 下载AI宝宝任务结果
 */
@Throws(Exception::class)
internal suspend fun WorksTaskAdvanceService.downloadBabyResult(
    url: String,
    handler: WorksTaskAdvanceService.AIBabyTaskHandler,
    data: AIBabyData,
){
    // The URL's extension is kept only for recognised image or video files; anything else is saved
    // as jpg.
    val suffix = if (FileUtil.isImageFile(url) || FileUtil.isVideoFile(url)) FileUtil.getExtension(url) else "jpg"
    val saveFilePath = FileUtil.getDownloadDir() + File.separator + "jtk_${System.currentTimeMillis()}.$suffix"
    if (FileUtil.isFileExists(saveFilePath)) {
        FileUtil.deleteFile(saveFilePath)
    }
    try {
        val retrofitUse = apiService()
        val result = retrofitUse.downloadFile(url)
        saveToFile(result, saveFilePath)
        // State 1 and the local path are set only after the file has been written.
        data.apply {
            taskState = 1
            localPath = saveFilePath
        }
        handler.callSaveBabyTask(data)
        handler.onSuccess(data)
    }catch (e: Exception){
        // Any exception from download, save or handler calls adds gold for this task, then is
        // rethrown.
        val goldConfType = GoldConfType.BABY_PREDICTION.type
        addGoldForService(goldConfType, data.taskId.toString())
        throw e
    }
}
