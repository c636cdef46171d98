package com.veldevik.app.service

import com.veldevik.app.bean.http.AIHairData
import kotlinx.coroutines.CoroutineScope

class HairQueryTasksBlock(private val service: WorksTaskAdvanceService, private val query: String) {
    suspend operator fun invoke(scope: CoroutineScope): List<AIHairData> {
        // Suspends until hairManager answers this query; its exceptions reach the caller
        // unchanged.
        return service.hairManager.queryTasks(query)
    }
}
