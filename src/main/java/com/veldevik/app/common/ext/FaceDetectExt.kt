package com.veldevik.app.common.ext

import android.content.Context
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.veldevik.app.bean.FaceDetectData
import com.veldevik.app.util.BitmapUtil
import kotlinx.coroutines.suspendCancellableCoroutine

private const val DETECT_MAX_SIDE = 1280

private fun faceDetector(): FaceDetector = FaceDetection.getClient(
    FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .build()
)

/** The image at path, decoded to at most 1280 px a side and upright, or null when it can't be read. */
private fun inputImage(path: String): InputImage? {
    val bitmap = BitmapUtil.decodeBitmap(path, DETECT_MAX_SIDE, DETECT_MAX_SIDE) ?: return null
    return InputImage.fromBitmap(bitmap, BitmapUtil.getRotateDegree(path))
}

/** How many faces the photo shows; 0 when none, or when it can't be read or detection fails. */
@Suppress("UNUSED_PARAMETER")
suspend fun detectFaceCount(context: Context, path: String): Int = suspendCancellableCoroutine { cont ->
    val image = inputImage(path)
    if (image == null) {
        cont.resumeWith(Result.success(0))
    } else {
        val detector = faceDetector()
        detector.process(image)
            .addOnSuccessListener(FaceCountSuccessListener(cont))
            .addOnFailureListener(FaceCountFailureListener(cont))
            .addOnCompleteListener { detector.close() }
    }
}

/** The first face's box and the face count; a failure when no face is found or detection fails. */
@Suppress("UNUSED_PARAMETER")
suspend fun detectFaces(context: Context, path: String): Result<FaceDetectData> = suspendCancellableCoroutine { cont ->
    val image = inputImage(path)
    if (image == null) {
        cont.resumeWith(Result.success(Result.failure(IllegalArgumentException("unreadable image: $path"))))
    } else {
        val detector = faceDetector()
        detector.process(image)
            .addOnSuccessListener(FaceRectSuccessListener(cont))
            .addOnFailureListener(FaceRectFailureListener(cont))
            .addOnCompleteListener { detector.close() }
    }
}
