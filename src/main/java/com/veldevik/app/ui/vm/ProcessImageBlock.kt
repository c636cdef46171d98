/*
 * Prepares one local image for the AI draw request and uploads it through the view model's
 * ossManager, returning that upload's result. Large images are decoded, scaled down and saved as a
 * new file in the AI draw folder. Smaller images are copied there unless a file of the same name
 * already exists. The chosen path is written to param.originalPath before uploading, and if saving
 * or copying fails, the original path is used instead.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import java.io.File

internal suspend fun processImageBlock(
    path: String,
    param: AIDrawParam,
    model: AIHairViewModel
): List<UploadFileBean> {
    val filePath = path
    val uploadList = mutableListOf<UploadFileBean>()
    val bounds = BitmapUtil.getImageSize(filePath)
    // 超过 1280x1280 像素的图片先缩小再上传
    return if (bounds != null && bounds.height() * bounds.width() > 1280 * 1280) {
        val originBitmap = BitmapUtil.decodeBitmap(filePath)
        if (!BitmapUtil.isValid(originBitmap)) {
            throw ApiCodeException("-1", App.instance.getString(R.string.image_no_exist))
        }
        val minBmp = BitmapUtil.scaleBitmap(originBitmap, 1000, 1000, true)
        val compressPath: String
        val fileExtension = FileUtil.getExtension(filePath, "jpg")
        compressPath =
            FileUtil.getAIDrawPath() + File.separator + "jtk_" + System.currentTimeMillis() + "." + fileExtension

        if (BitmapUtil.saveBitmap(
                minBmp, compressPath, if (fileExtension.equals("png", true)) {
                    Bitmap.CompressFormat.PNG
                } else {
                    Bitmap.CompressFormat.JPEG
                }
            )
        ) {
            param.originalPath = compressPath
            uploadList.add(UploadFileBean(0, compressPath, true, true))
        } else {
            param.originalPath = filePath
            uploadList.add(UploadFileBean(0, filePath, true, true))
        }
        // The scaled bitmap is recycled only after saveBitmap has finished with it.
        BitmapUtil.recycle(minBmp)
        model.ossManager.uploadFiles(App.instance, uploadList)
    } else {
        val fileKey = FileUtil.getFileName(filePath)
        val aiDrawPath = FileUtil.getAIDrawPath()
        // This shadows the outer filePath, so the rest of this branch sees the backup path when
        // the copy succeeds.
        val filePath = if (model.fileExists(aiDrawPath, fileKey!!)) {
            filePath
        } else {
            val fileExtension = FileUtil.getExtension(filePath, "jpg")
            val backupPath =
                FileUtil.getAIDrawPath() + File.separator + "jtk_" + System.currentTimeMillis() + "." + fileExtension
            // 复制原始文件作为备份
            val backupSuccess = FileUtil.copyFile(filePath, backupPath)
            if (backupSuccess) {
                backupPath
            } else {
                filePath
            }
        }
        param.originalPath = filePath
        uploadList.add(UploadFileBean(0, filePath, true, true))
        model.ossManager.uploadFiles(App.instance, uploadList)
    }

}
