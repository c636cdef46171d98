package com.veldevik.app.bean.http

/**
 * 类型使用次数
 */
data class TypeUseNum(
    val play_num: Int,
    val type: String,
    val ai_video_type: String,
    val use_num: Int,
    var isSelected: Boolean = false
) {
}
