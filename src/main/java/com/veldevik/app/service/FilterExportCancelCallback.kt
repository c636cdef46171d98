package com.veldevik.app.service

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CancellableContinuation

class FilterExportCancelCallback(private val continuation: CancellableContinuation<String>) : (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                // The cause is ignored; the continuation always fails with a generic
                // CancellationException.
                continuation.resumeWith(Result.failure(CancellationException("Export cancelled")))
            }
        }
