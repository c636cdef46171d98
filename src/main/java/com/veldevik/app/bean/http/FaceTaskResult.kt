/*
 * Holds a task's job, request and result fields. Every field has a default, and only
 * imageResultPath can be reassigned.
 */
package com.veldevik.app.bean.http

data class FaceTaskResult(
    val EstimatedProcessTime: Int = 0,
    val JobId: String = "",
    val task_id: String = "",
    val JobQueueLength: Int = 0,
    val RequestId: String = "",
    val ReviewResultSet: List<Any> = arrayListOf(),
    val intervalTime: Int = 5,
    val image: String = "",
    var imageResultPath: String = "",
    val avg_finish_time: Int = 60,
    val log_id: String = "",
)
