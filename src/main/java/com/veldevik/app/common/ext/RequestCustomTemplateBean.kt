/*
 * Fetches the custom template info from the API and returns the raw BaseResponse without checking
 * its status.
 */
package com.veldevik.app.common.ext

import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.ui.vm.apiService

suspend fun requestCustomTemplateBean(): BaseResponse<CustomTemplateBean> {
    return apiService().getCustomTemplateInfo()
}
