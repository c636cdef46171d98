/*
 * Builds the column values for inserting a saved photo into MediaStore, filed under DCIM/Camera
 * and timed when built.
 */
package com.veldevik.app.common.utils.camera

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore

/**
 * MediaStore rows for photos the camera screen saves to the gallery.
 */
object CameraUtils {

    fun buildImageContentValues(fileName: String?, mimeType: String?): ContentValues = ContentValues().apply {
        // A null name becomes IMG_ plus the current millisecond clock.
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName ?: "IMG_${System.currentTimeMillis()}")
        put(MediaStore.Images.Media.MIME_TYPE, mimeType ?: "image/jpeg")
        put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera")
    }
}
