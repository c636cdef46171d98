package com.veldevik.app.common.ext

import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.ui.vm.apiService

/**
 * Returns the API response for this id as is, without checking its content.
 */
suspend fun requestMaterialBeanAlt(materialId: Int): BaseResponse<MaterialBean> {
    return apiService().getMaterialById(materialId)
}
