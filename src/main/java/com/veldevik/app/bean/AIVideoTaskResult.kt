/*
 * Read-only result of one AI video task; all four fields are non-null.
 */
package com.veldevik.app.bean

data class AIVideoTaskResult(
    val remark: String,
    val result: String,
    val taskConduct: Int,
    val taskid: String
)
