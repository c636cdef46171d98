/*
 * Holds a hair task's result URLs, its task id and an integer taskConduct value.
 */
package com.veldevik.app.bean.http

data class AIHairTaskResult(
    val resultArrUrl: List<Any>,
    val resultUrl: String,
    val taskConduct: Int,
    val taskid: String
)
