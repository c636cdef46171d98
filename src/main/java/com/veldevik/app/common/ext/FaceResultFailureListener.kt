/*
 * Resumes the waiting coroutine with Result.failure holding the task's exception, the counterpart
 * of FaceResultSuccessListener.
 */
package com.veldevik.app.common.ext

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FaceResultFailureListener(private val continuation: Continuation<Result<Int>>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resume(Result.failure(e))
    }
}
