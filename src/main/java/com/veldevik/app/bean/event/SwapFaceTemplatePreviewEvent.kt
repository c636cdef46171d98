/*
 * Holds a template list and the index to show, defaulting to an empty list and 0.
 */
package com.veldevik.app.bean.event

import com.veldevik.app.bean.http.TemplateBean

data class SwapFaceTemplatePreviewEvent(
    val templateList: List<TemplateBean> = mutableListOf(),
    val showItemIndex: Int = 0
)
