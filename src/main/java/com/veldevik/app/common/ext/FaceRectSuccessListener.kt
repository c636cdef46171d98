/*
 * Resumes the waiting coroutine with the first face's bounding box and the total face count; for
 * example, three faces give the box of result[0] and a count of 3.
 */
package com.veldevik.app.common.ext

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face
import com.veldevik.app.bean.FaceDetectData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FaceRectSuccessListener(private val continuation: Continuation<Result<FaceDetectData>>) : OnSuccessListener<List<Face>> {
    override fun onSuccess(result: List<Face>) {
        if (result.isNotEmpty()) {
            continuation.resume(Result.success(FaceDetectData(result[0].boundingBox, result.size)))
        } else {
            // With no faces, the result is a failure holding a bare RuntimeException, so callers
            // handle an empty detection on the same path as a task error.
            continuation.resume(Result.failure(RuntimeException()))
        }
    }
}
