// Stand-in for the device's camera (the lens and sensor behind CameraX's ImageCapture), which Robolectric
// doesn't have: where CameraX can bind no camera, PictureCameraActivity's capture takes its frame from here.
// The frame is a plain scene, 480x640: a grey wall with one skin-toned oval in the middle (one face under
// the face-detection stand-in's rule), written as a JPEG into the capture's own file.
package com.veldevik.stubcamera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object StandInCamera {
    fun takePicture(file: File, callback: ImageCapture.OnImageSavedCallback) {
        val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        canvas.drawColor(Color.GRAY)
        canvas.drawOval(RectF(140f, 180f, 340f, 440f), Paint().apply { color = Color.rgb(224, 172, 140) })
        try {
            FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: IOException) {
            return callback.onError(ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Cannot save the frame", e))
        }
        callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
    }
}
