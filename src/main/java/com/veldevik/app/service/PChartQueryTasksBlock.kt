package com.veldevik.app.service

import com.veldevik.app.bean.http.AIImageData
import kotlinx.coroutines.CoroutineScope

class PChartQueryTasksBlock(private val service: WorksTaskAdvanceService, private val query: String) {
    suspend operator fun invoke(scope: CoroutineScope): List<AIImageData> {
        // Suspends on backgroundWorksManagerForService for this query; its exceptions reach the
        // caller unchanged.
        return service.backgroundWorksManagerForService.queryTasks(query)
    }
}
