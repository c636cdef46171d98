package com.veldevik.app.ui.activity

import android.app.Activity
import android.content.Intent
import com.veldevik.app.util.mediaSelect.CursorData

/** The path of the image that the picker (selectImage) or the camera (openCamera) answered with. */
@Suppress("DEPRECATION")
fun pickedImagePath(data: Intent?): String? =
    data?.getParcelableExtra<CursorData>("result_media")?.path ?: data?.getStringExtra("take_photo_path")

/** Back to the main screen, on the works of the given TargetType (where the new task shows). */
fun Activity.openMainWorks(targetType: Int) {
    startActivity(Intent(this, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra("main_show_works_by_type", targetType)
    })
}
