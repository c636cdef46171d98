package com.veldevik.app.service

import com.veldevik.app.bean.http.AIBabyData

/**
 * 查询AI宝宝的任务
 */
internal fun WorksTaskAdvanceService.queryBabyTasks(
    outTaskId: String
): List<AIBabyData> {
    // Lookup by outTaskId is delegated to the baby prediction manager.
    return getBabyPredictionManagerForService().getBabyTasks(outTaskId)
}
