package com.veldevik.app.service

import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskQueryStatus
import com.veldevik.app.ui.vm.apiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.processTaskJob(
    takeService: WorksTaskAdvanceService.AIPhotoTaskHandler,
    task: AIPhotoTask,
    service: WorksTaskAdvanceService
) {
    var retryCount = 0
    val retryDelayMs = 5000L
    val maxRetries = 5

    while (isActive) {
        try {

            val response = apiService().getRealTaskStatus(task.taskId.toString())


            // Status -1 and non-OK responses are thrown into the catch below; status 1 or 2 ends
            // polling.
            if (response.isOk()) {

                if ((response.result as AIPhotoTaskQueryStatus).status == -1) {

                    throw Exception(response.msg)
                } else if ((response.result as AIPhotoTaskQueryStatus).status == 1 || (response.result as AIPhotoTaskQueryStatus).status == 2) {


                    takeService.handleCompletedTask(task)
                    return
                } else {
                    // 其他状态：处理中
                    delay(5000) // 5秒
                }
            } else {
                throw Exception(response.msg)
            }
        } catch (e: Exception) {

            // Network errors retry with linear backoff of 5 s, 10 s, up to 25 s, and the sixth
            // fails the task. retryCount is never reset, so the limit covers the whole poll.
            if (service.isNetworkErrorForService(e)) {
                retryCount++
                if (retryCount > maxRetries) {
                    takeService.onTaskFailed(task, e)
                    break
                }
                delay(retryCount * retryDelayMs)
            } else {
                takeService.onTaskFailed(task, e)
                break
            }
        }
    }
}
