/*
 * Resumes the waiting coroutine with the number of faces the task returned, so an empty list gives
 * 0, the same value FaceCountFailureListener sends on failure.
 */
package com.veldevik.app.common.ext

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FaceCountSuccessListener(private val continuation: Continuation<Int>) : OnSuccessListener<List<Face>> {
    override fun onSuccess(result: List<Face>) {
        continuation.resume(result.size)
    }
}
