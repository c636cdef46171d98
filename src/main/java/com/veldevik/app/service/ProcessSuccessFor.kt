package com.veldevik.app.service

import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskQueryResult

internal fun processSuccessFor(
    task: AIPhotoTask,
    list: MutableList<AIPhotoTaskQueryResult>,
    service: WorksTaskAdvanceService
): AIPhotoTask {
    // Stores the list both as JSON in data and as objects, then persists.
    task.taskState = 1
    task.data = service.gson.toJson(list)
    task.results = list
    service.photoTaskManager.updateTask(task)
    return task
}
