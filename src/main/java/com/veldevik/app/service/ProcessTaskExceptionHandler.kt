package com.veldevik.app.service

import com.veldevik.app.bean.AIVideoTask
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under CoroutineExceptionHandler.Key, so it replaces any other exception handler in
 * the same context.
 */
class ProcessTaskExceptionHandler(key: CoroutineExceptionHandler.Key, private val handler: WorksTaskAdvanceService.AIVideoTaskHandler, private val task: AIVideoTask) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A null message becomes "Mission Failed", so the report always carries text.
        WorksTaskAdvanceService.AIVideoTaskHandler.reportFailureFor(handler, exception.message ?: "Mission Failed", task)
    }
}
