package com.veldevik.app.service

import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.util.FileUtil
import java.io.File

class HairResultDownload(
    private val source: String,
    private val service: WorksTaskAdvanceService,
    private val data: AIHairData,
    private val handler: WorksTaskAdvanceService.AIHairTaskHandler
) {
    suspend fun download() {
        var file: java.io.File? = null

        // Remote and content sources keep their own extension; any other source is saved as jpg.
        val ext = if (FileUtil.isRemoteUrl(source) || FileUtil.isContentUrl(source)) {
            FileUtil.getExtension(source)
        } else {
            "jpg"
        }

        // The name is jtk_ plus a millisecond timestamp in the cache dir, e.g. jtk_<millis>.png.
        val resultPath = FileUtil.getCacheDir() + File.separator + "jtk_" + System.currentTimeMillis() + "." + ext
        file = File(resultPath)
        if (file.exists()) {
            file.delete()
        }
        
        try {
            val responseBody = apiService().downloadFile(source)
            service.saveToFile(responseBody, resultPath)
            
            data.taskState = 1
            data.localPath = resultPath
            
            handler.persistHairData(data)
            handler.onTaskSucceeded(data)
        } catch (e: Exception) {
             // AI_HAIR gold is refunded only for network errors; other failures keep the charge.
             if (service.isNetworkErrorForService(e)) {
                 service.addGoldForService(GoldConfType.AI_HAIR.type, data.taskId.toString())
             }
             val error = Exception("Download failed: ${e.message}")
             // The cause is attached only for network errors; otherwise only its message is kept.
             if (service.isNetworkErrorForService(e)) {
                 error.addSuppressed(e)
             }
             throw error
        }
    }
}
