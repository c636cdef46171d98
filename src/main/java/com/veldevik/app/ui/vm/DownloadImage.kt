/*
 * Saves a face task's result image into the download directory and returns the saved file's path.
 * Values that do not start with "http" are decoded and written as a JPEG. Other values are
 * downloaded to a file named after the current time in milliseconds. Both paths throw a
 * RuntimeException with the localized download error message when nothing is saved.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.FaceTaskResult
import com.veldevik.app.common.ext.downloadFile
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import java.io.File
import java.util.Locale

internal suspend fun downloadImage(result: FaceTaskResult): String {
    return if (!result.image.startsWith("http")) {
        // Not a remote URL: decode the image data and save it as a JPEG
        val targetPath = FileUtil.getDownloadDir() +
            File.separator +
            System.currentTimeMillis() +
            ".jpg"
        // The file is always written as JPEG, so the path ends in ".jpg" to match.
        val success = BitmapUtil.saveBitmap(
            BitmapUtil.decodeBitmap(result.image),
            targetPath,
            Bitmap.CompressFormat.JPEG
        )
        if (success) targetPath else {
            throw RuntimeException(
                App.instance.getString(R.string.common_download_error)
            )
        }
    } else {
        // The extension is lowercased and kept only if it is jpg, png or jpeg; for example "PNG"
        // becomes "png", while "webp" or a missing extension becomes "jpg".
        val extension = FileUtil.getExtension(result.image, "jpg").lowercase(
            Locale.getDefault()
        ).let { value ->
            when (value) {
                "jpg", "png", "jpeg" -> value
                else -> "jpg"
            }
        }
        val targetPath = FileUtil.getDownloadDir() +
            File.separator +
            System.currentTimeMillis() +
            "." +
            extension
        val downloadedPath = downloadFile(result.image, targetPath)
        // The returned path is checked on disk, not just for null, before it is returned.
        if (!FileUtil.isFileExists(downloadedPath)) {
            throw RuntimeException(
                App.instance.getString(R.string.common_download_error)
            )
        } else {
            downloadedPath ?: ""
        }
    }
}
