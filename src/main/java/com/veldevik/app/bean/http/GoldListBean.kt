/*
 * Immutable record of two integers, a remark, and creation time as Long plus text.
 */
package com.veldevik.app.bean.http

data class GoldListBean(
    val type: Int,
    val gold: Int,
    val remarks: String,
    val created: Long,
    val created_text: String,

)
