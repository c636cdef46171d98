package com.veldevik.app.service

import com.veldevik.app.bean.AIPhotoTaskQueryResult
import com.veldevik.app.ui.vm.apiService

import java.io.File

class DownloadFileBlock(private val service: WorksTaskAdvanceService, private val result: AIPhotoTaskQueryResult, private val path: String) {
    suspend operator fun invoke(): File {
        val api = apiService()
        val body = api.downloadFile(result.res_img)
        // If saving throws, localPath is never set.
        val file = service.saveToFile(body, path)
        // localPath is set only after the file is written.
        result.localPath = path
        return file
    }
}
