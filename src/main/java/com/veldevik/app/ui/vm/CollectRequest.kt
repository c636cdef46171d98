/*
 * Sends a template collect request and returns the raw response.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.http.BaseResponse

/**
 * The action value is passed through unchanged.
 */
internal suspend fun collectTemplates(templateId: Int, action: Int): BaseResponse<Any> {
    return apiService().collectTemplate(templateId, action)
}
