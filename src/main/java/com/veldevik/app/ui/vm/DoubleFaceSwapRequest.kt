/*
 * Creates a multi-face swap task on the server from two image URLs and the template's ProjectId
 * and ModelId, then has the view model turn the result into an AIFaceSwapTask.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.net.exception.ApiCodeException

internal suspend fun doubleFaceSwapRequest(
    targetUrl: String,
    swapUrl: String,
    template: TemplateBean,
    vm: TemplateSwapPreviewViewModel,
    audit: Array<String>
): AIFaceSwapTask {
    val response = apiService().createMultiFaceTask(targetUrl, swapUrl, template.ProjectId, template.ModelId)
    // A response that is not ok stops here as an ApiCodeException carrying its status and message,
    // so buildSwapTask only runs on success.
    if (!response.isOk) {
        throw ApiCodeException(response.status, response.msg)
    }
    return vm.buildSwapTask(audit.toList(), response.result, template)
}
