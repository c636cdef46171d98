package com.veldevik.app.service

import com.veldevik.app.bean.http.AIClothesData

/**
 * 查询AI试衣的任务
 */
internal fun WorksTaskAdvanceService.queryClothesTasks(outTaskId: String): List<AIClothesData> {
    // Lookup by outTaskId is delegated to the clothes manager.
    return getClothesManager().getClothesTasks(outTaskId)
}
