package com.veldevik.app.bean

/**举报理由*/
data class TemplateReportBean(
    val iconRes: Int,
    val title: String,
    val subTitle: String = "", // 举报理由的子标题，默认为空字符串
    var isSelect: Boolean = false // 默认未选中
)
