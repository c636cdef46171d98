package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.graphics.Rect

import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil

import java.io.File
import java.util.ArrayList

suspend fun AIClothesViewModel.processImage(path: String, params: AIDrawParam): List<UploadFileBean> {
    val uploadFiles = ArrayList<UploadFileBean>()
    //压缩图片大小
    val imageSize: Rect? = BitmapUtil.getImageSize(path)
    // Only images over 1280*1280 = 1,638,400 pixels are downscaled; a null size takes the copy
    // branch instead.
    if (imageSize != null && imageSize.height() * imageSize.width() > 1280 * 1280) {
        val srcBmp: Bitmap? = BitmapUtil.decodeBitmap(path)
        // An undecodable file aborts the upload with a -1 error instead of falling back to the
        // original path.
        if (BitmapUtil.isValid(srcBmp)) {
            val targetBmp = BitmapUtil.scaleBitmap(srcBmp, 1280, 1280, true)
            val suffix = FileUtil.getExtension(path, "jpg")
            val savePath =
                FileUtil.getAIDrawPath() + File.separator + "jtk_" + System.currentTimeMillis() + "." + suffix
            // Only a png suffix keeps PNG; any other suffix, including the jpg default, is written
            // as JPEG.
            val imgType = if ("png".equals(suffix, ignoreCase = true))
                Bitmap.CompressFormat.PNG
            else
                Bitmap.CompressFormat.JPEG
            if (BitmapUtil.saveBitmap(targetBmp, savePath, imgType)) {
                params.originalPath = savePath
                uploadFiles.add(UploadFileBean(0, savePath, true, true))
            } else {
                // If saving fails, the original full-size file is uploaded instead.
                params.originalPath = path
                uploadFiles.add(UploadFileBean(0, path, true, true))
            }
            BitmapUtil.recycle(targetBmp)
        } else {
            throw ApiCodeException(
                "-1",
                App.instance.getString(R.string.image_no_exist)
            )
        }
    } else {
        var pathUpload = path
        val suffix: String = FileUtil.getParentPath(pathUpload)
        //复制到公用目录
        if (!this.isSameDirectory(
                FileUtil.getAIDrawPath(),
                suffix
            )
        ) {
            val suffix: String = FileUtil.getExtension(pathUpload, "jpg")
            val savePath =
                FileUtil.getAIDrawPath() + File.separator + "jtk_" + System.currentTimeMillis() + "." + suffix
            // Files outside the AI draw directory are copied there first; if the copy fails, the
            // source path is uploaded.
            pathUpload = if (FileUtil.copyFile(pathUpload, savePath)) {
                savePath
            } else {
                pathUpload
            }
        }
        uploadFiles.add(UploadFileBean(0, pathUpload, true, true))
        params.originalPath = pathUpload
    }

    // Exactly one file is uploaded, and params.originalPath matches its path on every returning
    // branch.
    return getOssManager().uploadFiles(App.instance, uploadFiles)
}
