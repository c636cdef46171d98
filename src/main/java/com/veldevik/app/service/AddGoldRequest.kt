package com.veldevik.app.service

import com.veldevik.app.bean.http.AddCoinBean
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.ui.vm.apiService

suspend fun addGoldRequest(gold: Int, tag: String): BaseResponse<AddCoinBean> {
    // The third argument is always null here, and gold and tag pass through unchanged.
    return apiService().addGoldByTask(gold, tag, null)
}
