/*
 * Serializes the material counts to JSON and reports them, returning the response unchecked.
 */
package com.veldevik.app.ui.vm

import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.http.BaseResponse

internal suspend fun uploadEvent(uploadList: List<MaterialCount?>?): BaseResponse<Any> {
    return apiService().reportMaterialCount(GsonUtils.toJson(uploadList))
}
