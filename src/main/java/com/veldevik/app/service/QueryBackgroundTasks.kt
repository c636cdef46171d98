package com.veldevik.app.service

import com.veldevik.app.bean.http.AIImageData

/**
 * 查询AI背景的任务
 */
internal fun WorksTaskAdvanceService.queryBackgroundTasks(outTaskId: String): List<AIImageData> {
    // Background tasks are read through the works manager by outTaskId.
    return getPChartWorksManagerForService().getImageTasks(outTaskId)
}
