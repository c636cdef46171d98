package com.veldevik.app.service

import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.util.FileUtil
import java.io.File
import kotlin.random.Random

class SwapResultDownload(
    private val service: WorksTaskAdvanceService,
    private val taskId: String,
    private val task: AIFaceSwapTask,
    private val handler: WorksTaskAdvanceService.AIFaceSwapTaskHandler
) {
    suspend fun download() {
        val ext = "mp4"
        // A millisecond timestamp plus a random 0–999 suffix keeps two downloads in the same
        // millisecond from sharing a name.
        val fileName = "${System.currentTimeMillis()}_${Random.nextInt(1000)}.$ext"
        val resultPath = FileUtil.getSaveDir() + File.separator + fileName
        
        if (FileUtil.isFileExists(resultPath)) {
           FileUtil.deleteFile(resultPath)
        }

        try {
            val responseBody = apiService().downloadFile(taskId)
            service.saveToFile(responseBody, resultPath)
            
            // State 1 and the local path are set before saving, so the stored record already marks
            // the task done.
            task.taskState = 1
            task.resultLocalPath = resultPath
            handler.callSaveTask(task)
            handler.onTaskCompleted(task)
        } catch (e: Exception) {
             // Give back the gold spent on the task when the download fails
             val type = if (task.swapType == 0) GoldConfType.FACE_SWAP else GoldConfType.DIY_SWAP
             service.addGoldForService(type.type, task.taskId.toString())
             // Rethrown after the refund so the caller still sees the failure.
             throw e
        }
    }
}
