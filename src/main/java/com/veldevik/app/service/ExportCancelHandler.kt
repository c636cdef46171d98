package com.veldevik.app.service

import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ExportCancelHandler(
    private val continuation: CancellableContinuation<String>
) : (Throwable?) -> Unit {
    /**
     * The cause t is ignored; it always resumes with CancellationException.
     */
    override fun invoke(t: Throwable?) {
        continuation.resumeWithException(CancellationException("Export cancelled"))
    }
}
