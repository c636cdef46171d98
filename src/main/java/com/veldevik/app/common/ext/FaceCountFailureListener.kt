/*
 * Resumes the waiting coroutine with 0 when the task fails, so a failure reads the same as finding
 * no faces.
 */
package com.veldevik.app.common.ext

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FaceCountFailureListener(private val continuation: Continuation<Int>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resume(0)
    }
}
