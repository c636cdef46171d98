/*
 * Passes a face to the view model's auditFaceBean and returns its result.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.FaceBean
import com.veldevik.app.bean.ImageAtionBean

internal suspend fun auditFaceRequest(vm: TemplateSwapPreviewViewModel, face: FaceBean): ImageAtionBean {
    return vm.auditFaceBean(face)
}
