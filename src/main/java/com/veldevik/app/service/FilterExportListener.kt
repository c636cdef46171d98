package com.veldevik.app.service

import com.veldevik.app.util.veltatix.AIFilterTemplateExport

import kotlinx.coroutines.CancellableContinuation

class FilterExportListener(private val continuation: CancellableContinuation<String>) : AIFilterTemplateExport.OnExportListener {
            override fun onSuccess(templateId: String?) {
                // A null id fails with NullPointerException, so success always carries a non-null
                // id.
                if (templateId != null) {
                    continuation.resumeWith(Result.success(templateId))
                } else {
                    continuation.resumeWith(Result.failure(NullPointerException()))
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // Errors resume normally with an empty id, so callers must check for "".
                continuation.resumeWith(Result.success(""))
            }
        }
