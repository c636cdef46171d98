/*
 * Turns a failed task into Result.failure carrying the task's exception and resumes the waiting
 * coroutine with it, so the caller decides how to handle the error.
 */
package com.veldevik.app.common.ext

import com.google.android.gms.tasks.OnFailureListener
import com.veldevik.app.bean.FaceDetectData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FaceRectFailureListener(private val continuation: Continuation<Result<FaceDetectData>>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resume(Result.failure(e))
    }
}
