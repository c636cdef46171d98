package com.veldevik.app.service

import com.veldevik.app.bean.http.AIImageData

internal suspend fun queryAITxt2ImageTasks(
    service: WorksTaskAdvanceService,
    s: String
): MutableList<AIImageData> {
    // Delegates to expandImageWorksManager and returns its list for s unchanged.
    return service.expandImageWorksManager.queryImageTasks(s)
}
