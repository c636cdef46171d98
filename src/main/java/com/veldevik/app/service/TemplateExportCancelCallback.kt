package com.veldevik.app.service

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CancellableContinuation

class TemplateExportCancelCallback(private val continuation: CancellableContinuation<String>) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            // The cause is ignored; every invocation fails the continuation with the same
            // CancellationException.
            continuation.resumeWith(Result.failure(CancellationException("Export cancelled")))
        }
    }
