package com.veldevik.app.bean

/**
 * ration is width over height, so name 9:16 pairs with 0.5625.
 */
data class AspectBean(
    val ration: Float = 0f, //宽 除以高的比例值
    val name: String = "",  //比例值的名称 比如9:16
    var select: Boolean = false
)
