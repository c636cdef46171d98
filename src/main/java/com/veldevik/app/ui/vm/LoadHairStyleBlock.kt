/*
 * Requests the material list with fixed arguments, returning its result as MaterialBean items or
 * throwing ApiCodeException with the response status and message.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.net.exception.ApiCodeException

internal suspend fun loadHairStyleBlock(): List<MaterialBean> {
    val response = apiService().getMaterialList(21, null, 1, 100)
    if (response.isOk()) {
        return response.result as List<MaterialBean>
    } else {
        throw ApiCodeException(response.status, response.msg)
    }
}
