/*
 * Fetches one template's details by ID, passing the action through.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.TemplateBean

internal suspend fun templateInfoRequest(templateId: Int, action: Int): BaseResponse<TemplateBean> {
    return apiService().getTemplateInfo(templateId, action)
}
