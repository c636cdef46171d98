package com.veldevik.app.service

import com.veldevik.app.bean.http.AIDrawData

class FilterQueryTask(
    private val service: WorksTaskAdvanceService,
    private val taskId: String
) {
    fun query(): List<AIDrawData> {
        return service.getFilterManager().queryTasks(taskId)
    }
}
