package com.veldevik.app.bean

/**换脸模型大类型*/
data class SwapFaceBigType(
    val mid: Int,
    val title: String,
    var isSelect: Boolean =false
)
