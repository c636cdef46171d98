package com.veldevik.app.service

import com.veldevik.app.bean.AIPhotoTask

internal suspend fun queryAIPhotoTasks(
    service: WorksTaskAdvanceService,
    key: String
): MutableList<AIPhotoTask> {
    // Delegates to photoTaskManager and returns its list for key unchanged.
    return service.photoTaskManager.queryTasks(key)
}
