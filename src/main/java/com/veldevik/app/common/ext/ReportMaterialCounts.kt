package com.veldevik.app.common.ext

import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.ui.vm.apiService

suspend fun reportMaterialCounts(list: List<MaterialCount>): BaseResponse<Any> {
    // The whole list is sent as one JSON array string. An empty list is still sent, as [].
    val gson = GsonUtils.toJson(list)
    return apiService().reportMaterialCount(gson)
}
