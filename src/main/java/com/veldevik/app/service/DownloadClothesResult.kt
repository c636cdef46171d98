package com.veldevik.app.service

import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.util.FileUtil
import java.io.File

/**
 * 下载AI试衣任务结果
 */
@Throws(Exception::class)
internal suspend fun WorksTaskAdvanceService.downloadClothesResult(
    url: String,
    handler: WorksTaskAdvanceService.AIClothesTaskHandler,
    data: AIClothesData,
) {
    // The URL's extension is kept only for image or video files; otherwise jpg is used.
    val suffix = if (FileUtil.isImageFile(url) || FileUtil.isVideoFile(url)) FileUtil.getExtension(url) else "jpg"

    val saveFilePath = FileUtil.getDownloadDir() + File.separator + "jtk_${System.currentTimeMillis()}.$suffix"
    if (File(saveFilePath).exists()) {
        FileUtil.deleteFile(saveFilePath)
    }
    try {
        val retrofitUse = apiService()
        val result = retrofitUse.downloadFile(url)
        saveToFile(result, saveFilePath)
        // State 1 and the local path are set only once the file exists on disk.
        data.apply {
            taskState = 1
            localPath = saveFilePath
        }
        getClothesManager().updateClothesTask(data)
        handler.onTaskSucceeded(data)
    }catch (e: Exception){
        // A failure in download, save, update or the callback adds AI_CLOTHES gold for this task,
        // then rethrows.
        val goldConfType = GoldConfType.AI_CLOTHES.type
        addGoldForService(goldConfType, data.taskId.toString())
        throw e
    }
}
