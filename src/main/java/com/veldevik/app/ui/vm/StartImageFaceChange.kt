/*
 * Submits six images with project and model IDs as one image face task. It returns the server
 * result only when that result carries a non-empty image, and throws ApiCodeException otherwise.
 */
package com.veldevik.app.ui.vm

import android.text.TextUtils
import com.veldevik.app.bean.http.FaceTaskResult
import com.veldevik.app.net.exception.ApiCodeException

internal suspend fun startImageFaceChange(images: Array<String>, projectId: String, modelId: String): FaceTaskResult {

    // images needs at least six entries; fewer throws an index exception before any request is
    // sent.
    val response = apiService().createImageFaceTask(
        images[0],
        images[1],
        images[2],
        images[3],
        images[4],
        images[5],
        projectId,
        modelId
    )
    if (!response.isOk) {
        throw ApiCodeException(response.status, response.msg)
    }


    if (response.result != null && !TextUtils.isEmpty(response.result.image)) {
        return response.result
    }


    // Reached on an ok response whose result is null or has an empty image.
    throw ApiCodeException(response.status, response.msg)
}
