/*
 * Resumes the waiting coroutine with Result.success of the face count; unlike
 * FaceRectSuccessListener, an empty list is a success with 0, not a failure.
 */
package com.veldevik.app.common.ext

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FaceResultSuccessListener(private val continuation: Continuation<Result<Int>>) : OnSuccessListener<List<Face>> {
    override fun onSuccess(result: List<Face>) {
        continuation.resume(Result.success(result.size))
    }
}
