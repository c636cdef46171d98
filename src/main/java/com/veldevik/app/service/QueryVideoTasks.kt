package com.veldevik.app.service

import com.veldevik.app.bean.AIVideoTask

/**
 * Reads through the service's video task manager, not the remote API.
 */
suspend fun queryVideoTasks(context: WorksTaskAdvanceService, tag: String): List<AIVideoTask> {
    return WorksTaskAdvanceService.getVideoTaskManagerForService(context).queryByTag(tag)
}
