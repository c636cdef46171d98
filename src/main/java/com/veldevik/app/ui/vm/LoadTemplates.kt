/*
 * Loads one page of swap templates, picking the endpoint from the category and from whether the
 * view model has version210Enabled. Page and selection data come from the view model, so curPage
 * must be set before calling.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.TemplateBean

internal suspend fun loadTemplates(
    category: Int,
    vm: TemplateSwapPreviewViewModel,
    typeId: Int,
    random: Int
): BaseResponse<List<TemplateBean>> {
    // Category 0 maps to single-face, 1 to picture-face, and any other value, such as 2 or -1, to
    // double-face.
    return when (category) {
        0 -> {
            // The 210 endpoints also send random and the swap type; the older ones send only
            // the type ID and the current page.
            if (vm.version210Enabled) {
                // The ids sent come from the view model's getHomeSwapData.
                apiService().singleFace210(typeId, vm.curPage, random = random, ids = vm.getHomeSwapData())
            } else {
                apiService().singleFace(typeId, vm.curPage)
            }
        }

        1 -> {
            if (vm.version210Enabled) {
                apiService().picFace210(typeId, vm.curPage, random = random, ids = vm.getHomeSwapData())
            } else {
                apiService().picFace(typeId, vm.curPage)
            }
        }

        else -> {
            if (vm.version210Enabled) {
                apiService().doubleFace210(typeId, vm.curPage, random = random, ids = vm.getHomeSwapData())
            } else {
                apiService().doubleFace(typeId, vm.curPage)
            }
        }
    }
}
