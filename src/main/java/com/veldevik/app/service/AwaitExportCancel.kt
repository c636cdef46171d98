package com.veldevik.app.service

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation

/**
 * 协程取消时，以 CancellationException 结束等待
 */
internal class AwaitExportCancel(
    private val continuation: CancellableContinuation<String>
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored; every invocation ends the wait with CancellationException.
     */
    override fun invoke(cause: Throwable?) {
        cancelExport()
    }

    private fun cancelExport() {
        continuation.resumeWith(Result.failure(CancellationException("Export cancelled")))
    }
}
