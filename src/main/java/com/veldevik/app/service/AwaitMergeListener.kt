package com.veldevik.app.service

import com.veldevik.app.util.veltatix.AIDancingTemplateExport
import kotlinx.coroutines.CancellableContinuation

/**
 * 导出监听：协程挂起，等待导出完成；并非阻塞当前线程
 */
internal class AwaitMergeListener(
    private val continuation: CancellableContinuation<String>
) : AIDancingTemplateExport.OnExportListener {
    override fun onSuccess(path: String?) {
        // A null path becomes a failure, so the awaiting caller only ever receives a non-null
        // String.
        if (path != null) {
            continuation.resumeWith(Result.success(path))
        } else {
            continuation.resumeWith(Result.failure(NullPointerException("Path is null")))
        }
    }

    override fun onError(
        code: Int,
        message: String?
    ) {
        // Code and message go into one Exception, e.g. "Export failed: x (code 3)".
        continuation.resumeWith(Result.failure(Exception("Export failed: $message (code $code)")))
    }
}
