/*
 * Builds the list of saved camera face images, newest first, and posts it to the view model's
 * cameraFaces. The face whose path matches the stored selection is marked selected. If none
 * matches, the first face is marked instead. A missing or empty folder posts an empty list.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.CameraFaceBean
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.sp.SPUtil
import java.io.File

internal fun localCameraFace(vm: TemplateSwapPreviewViewModel) {
    val folder = File(FileUtil.getCameraFaceDir())
    val faces = mutableListOf<CameraFaceBean>()
    if (folder.isDirectory) {
        val files = folder.listFiles()
        if (!files.isNullOrEmpty()) {
            // Newest files first
            val sortedFiles = files.toList().sortedByDescending { it.lastModified() }
            var hasSelectedImage = false
            // The default is an empty string, so an unset key is looked up like any other path.
            val selectImage = SPUtil.getInstance().getString(
                "ai_face_select_image",
                ""
            )
            sortedFiles.forEachIndexed { _, file ->
                if (file.isFile) {
                    if (file.exists()) {
                        // The flag means only the first matching file can be marked selected.
                        if (!hasSelectedImage && selectImage == file.path) {
                            hasSelectedImage = true
                            faces.add(CameraFaceBean(file.path, true))
                        } else {
                            faces.add(CameraFaceBean(file.path))
                        }
                    }
                }
            }
            // Fall back to the first face when the saved selection is not found
            if (!hasSelectedImage) {
                if (faces.isNotEmpty()) {
                    // After the newest-first sort, this is the most recently modified file.
                    faces[0].setSelected(true)
                }
            }
        }
    }
    vm.cameraFaces.setValue(faces)
}
