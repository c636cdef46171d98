package com.veldevik.app.service

import com.veldevik.app.util.veltatix.FBOTemplateExportVideo

import kotlinx.coroutines.CancellableContinuation

class TemplateExportListener(private val continuation: CancellableContinuation<String>) : FBOTemplateExportVideo.OnExportVideoListener {
        override fun onExportFinished(templateId: String) {
            continuation.resumeWith(Result.success(templateId))
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            // Both the code and the message go into the exception text, so callers see them
            // together.
            continuation.resumeWith(Result.failure(Exception("Template install failed: $errorMsg (code $errorCode)")))
        }
    }
