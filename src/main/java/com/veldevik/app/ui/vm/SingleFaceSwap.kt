/*
 * Creates a face-swap task on the server from the template's project and model IDs. The view model
 * then builds an AIFaceSwapTask from the returned result, the template and the single source
 * image.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.net.exception.ApiCodeException

/**
 * 换脸接口
 */
internal suspend fun singleFaceSwap(
    originImage: String,
    target: TemplateBean,
    viewModel: TemplateSwapPreviewViewModel,
    image: String
): AIFaceSwapTask {
    val response = apiService().createFaceTask(originImage, target.ProjectId, target.ModelId)
    // A failed response throws, so buildSwapTask runs only on success.
    if (!response.isOk) {
        throw ApiCodeException(response.status, response.msg)
    }
    // The list holds only image, not the originImage sent to the server.
    val sourceImages: ArrayList<String> = ArrayList<String>()
    sourceImages.add(image)

    return viewModel.buildSwapTask(sourceImages,response.result, target)
}
