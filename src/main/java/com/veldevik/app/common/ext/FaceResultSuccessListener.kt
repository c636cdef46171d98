package com.veldevik.app.common.ext

import com.google.mlkit.vision.face.Face
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FaceResultSuccessListener(private val continuation: Continuation<Result<Int>>) : (List<Face>) -> Unit {
    override fun invoke(result: List<Face>) {
        // The count is wrapped as success, so zero faces still counts as success here.
        continuation.resume(Result.success(result.size))
    }
}
