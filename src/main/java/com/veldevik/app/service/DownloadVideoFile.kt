package com.veldevik.app.service

import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.util.FileUtil
import java.io.File

suspend fun downloadVideoFile(
    context: WorksTaskAdvanceService,
    url: String,
    task: AIVideoTask,
    handler: WorksTaskAdvanceService.AIVideoTaskHandler
) {
    // The file name is the current time in milliseconds, so two downloads started in the same
    // millisecond would share one path.
    val localPath = FileUtil.getDownloadDir() + File.separator + System.currentTimeMillis() + ".mp4"
    try {
        val bytes = apiService().downloadFile(url)
        context.saveToFile(bytes, localPath)
        task.taskState = 1
        task.resultLocalPath = localPath
        // The state and local path are set before updateTask, so the saved record already holds
        // them when the handler is notified.
        WorksTaskAdvanceService.getVideoTaskManagerForService(context).updateTask(task)
        handler.onTaskCompleted(task)
    } catch (ex: Exception) {
        // Any failure in download, save or update lands here, even after the file was written.
        WorksTaskAdvanceService.AIVideoTaskHandler.handleDownloadFailureFor(handler, task, ex)
    }
}
