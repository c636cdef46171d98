package com.veldevik.app.service

import com.veldevik.app.util.veltatix.AIFilterTemplateExport
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ExportListener(private val continuation: CancellableContinuation<String>) : AIFilterTemplateExport.OnExportListener {
    override fun onSuccess(path: String?) {
        // onSuccess never delivers null; a missing path fails with NullPointerException instead.
        if (path != null) {
            continuation.resumeWith(Result.success(path))
        } else {
            continuation.resumeWithException(NullPointerException())
        }
    }

    override fun onError(error: Int, message: String?) {
        // Resume with an empty path on error
        continuation.resumeWith(Result.success(""))
    }
}
