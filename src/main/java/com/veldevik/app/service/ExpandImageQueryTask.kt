package com.veldevik.app.service

import com.veldevik.app.bean.http.AIImageData

class ExpandImageQueryTask(
    private val service: WorksTaskAdvanceService,
    private val taskId: String
) {
    /**
     * Returns the image manager's results for taskId as they are.
     */
    fun query(): List<AIImageData> {
        return service.getImageManager().queryTasks(taskId)
    }
}
