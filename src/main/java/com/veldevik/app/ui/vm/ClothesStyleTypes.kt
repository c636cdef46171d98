/*
 * Fetches video matter types for matter type 51 and returns their list.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.video.VideoMatterType
import com.veldevik.app.net.exception.ApiCodeException

suspend fun loadClothesStyleType(): List<VideoMatterType> {
    val response = apiService().getVideoMatterTypesV7(
        matterType = 51
    )
    // Non-ok responses throw their status and message.
    if (!response.isOk) {
        throw ApiCodeException(response.status, response.msg)
    }
    return response.result
}
