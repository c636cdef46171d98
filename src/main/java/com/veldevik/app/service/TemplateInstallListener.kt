package com.veldevik.app.service

import com.veldevik.app.util.veltatix.FBOTemplateExportVideo
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class TemplateInstallListener(
    private val continuation: CancellableContinuation<String>
) : FBOTemplateExportVideo.OnExportVideoListener {

    /**
     * Resumes the waiting coroutine with the installed template id.
     */
    override fun onExportFinished(templateId: String) {
        continuation.resumeWith(Result.success(templateId))
    }

    /**
     * Both the code and the message are kept in the exception text.
     */
    override fun onError(code: Int, err: String) {
        continuation.resumeWithException(Exception("Template install failed: $err (code $code)"))
    }
}
