package com.veldevik.app.service

import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.AIVideoTaskResult
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.ui.vm.apiService

/**
 * Makes one status request for task.taskId per call, with no retry or delay.
 */
suspend fun pollVideoTaskResponse(task: AIVideoTask): BaseResponse<AIVideoTaskResult> {
    return apiService().getKlingVideoTask(task.taskId)
}
