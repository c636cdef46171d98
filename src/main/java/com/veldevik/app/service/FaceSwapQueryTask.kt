package com.veldevik.app.service

import com.veldevik.app.bean.AIFaceSwapTask

class FaceSwapQueryTask(
    private val service: WorksTaskAdvanceService,
    private val taskId: String
) {
    /**
     * Returns the face swap manager's results for taskId as they are.
     */
    fun query(): List<AIFaceSwapTask> {
        return service.getFaceSwapManager().queryTasks(taskId)
    }
}
