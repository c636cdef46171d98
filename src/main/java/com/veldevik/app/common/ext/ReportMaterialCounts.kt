/*
 * Sends material step counts to the server by serializing the list to JSON with GsonUtils and
 * posting it through apiService, either awaited by the caller or launched in the background.
 */
package com.veldevik.app.common.ext

import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.ui.vm.apiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

suspend fun reportMaterialCounts(list: List<MaterialCount>): BaseResponse<Any> {
    return apiService().reportMaterialCount(GsonUtils.toJson(list))
}

/**
 * SupervisorJob keeps one failed report from cancelling the scope, so later reports still launch
 * on the IO dispatcher.
 */
private val reportScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Reports one step (MaterialCount.STEP_*) of a material in the background; a failure is dropped. */
fun reportMaterialStep(materialId: Int, materialTableId: Int, step: String) {
    val count = MaterialCount().apply {
        id = materialId
        this.materialTableId = materialTableId
        this.step = step
    }
    // The single count is wrapped in a list because reportMaterialCounts serializes a list, so one
    // step goes out as a one-element JSON array.
    reportScope.launch { runCatching { reportMaterialCounts(listOf(count)) } }
}
