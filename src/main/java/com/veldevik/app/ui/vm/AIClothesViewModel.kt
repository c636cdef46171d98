/*
 * Loads the try-on garments and turns a user photo plus a garment into a stored try-on task.
 * createClothesTask has processImage shrink or copy the photo on the IO dispatcher and upload it
 * through ossManager, then asks the server for the task with the uploaded URL and the garment. The
 * task's id, interval and request id go into the AIDrawParam, which a new AIClothesData row keeps
 * as JSON. Every failure of these steps dismisses the loading dialog and posts the handled message
 * to errorLiveData.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.db.AIClothesWorksManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * AI try-on: the garments (materials of class 51) and the task that dresses the user's photo in
 * one of them. A created task is stored as an AIClothesData work and posted to clothesLiveData.
 */
class AIClothesViewModel : BaseViewModel() {

    val templatesLiveData = MutableLiveData<List<MaterialBean>>()
    val clothesLiveData = MutableLiveData<AIClothesData>()

    private val ossManager = TencentOssManagerKt()
    /**
     * Created on first use, so the database helper is built only when a task is stored.
     */
    private val worksManager by lazy { AIClothesWorksManager() }

    fun getOssManager(): TencentOssManagerKt = ossManager

    /** Whether the two paths name the same folder. */
    fun isSameDirectory(dir: String?, other: String?): Boolean =
        dir != null && other != null && File(dir).canonicalPath == File(other).canonicalPath

    fun loadTemplates() {
        // Only the first 100 garments are fetched, with no further pages; errors go to
        // errorLiveData by launchRequest's default.
        launchRequest(
            request = { apiService().getMaterialList(51, page = 1, pageSize = 100) },
            onSuccess = { templatesLiveData.value = it },
        )
    }

    /** Uploads the photo, asks for the task with the garment's picture, and stores the work. */
    fun createClothesTask(photoPath: String, garment: MaterialBean) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.value = App.instance.getString(R.string.task_creating)
                val param = AIDrawParam().apply {
                    imagePath = photoPath
                    clothesId = garment.id.toString()
                    styleName = garment.title
                }
                // processImage also sets param.originalPath to the file that was uploaded, which
                // the stored work keeps.
                val uploaded = withContext(Dispatchers.IO) { processImage(photoPath, param) }
                // An empty upload list is turned into a failure, so uploaded[0] below always
                // exists.
                if (uploaded.isEmpty()) throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                val response = apiService().createDressTask(uploaded[0].url, garment.linkUrl, garment.id)
                if (!response.isOk()) throw ApiCodeException(response.status, response.msg)
                val task = response.result
                // Set before param is serialized below, so the stored JSON carries the interval
                // and the request id.
                param.intervalTime = task.intervalTime
                param.requestId = task.request_id
                withContext(Dispatchers.IO) {
                    AIClothesData().apply {
                        createTime = System.currentTimeMillis()
                        // A new work starts in state 0; its id is the row id the insert returns,
                        // cast to Int, and the row is what clothesLiveData receives.
                        taskState = 0
                        taskId = task.taskid
                        styleName = param.styleName
                        userId = LoginLogic.getUserId()
                        data = Gson().toJson(param)
                        originalPath = param.originalPath
                        id = worksManager.insert(this).toInt()
                    }
                }
            }.onSuccess {
                loadingChange.dismissDialog.value = true
                clothesLiveData.value = it
            }.onFailure {
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(it)
            }
        }
    }

    suspend fun processImage(path: String, params: AIDrawParam): List<UploadFileBean> {
        val uploadFiles = ArrayList<UploadFileBean>()
        //压缩图片大小
        val imageSize: Rect? = BitmapUtil.getImageSize(path)
        // Photos larger than 1280×1280 in area are scaled: 2000×1500 is 3,000,000 pixels, more
        // than 1,638,400, so it is scaled, while 1280×1000 is not. An unreadable size also takes
        // the unscaled path.
        if (imageSize != null && imageSize.height() * imageSize.width() > 1280 * 1280) {
            val srcBmp: Bitmap? = BitmapUtil.decodeBitmap(path)
            if (BitmapUtil.isValid(srcBmp)) {
                val targetBmp = BitmapUtil.scaleBitmap(srcBmp, 1280, 1280, true)
                val suffix = FileUtil.getExtension(path, "jpg")
                // A timestamped name in the AI draw folder, keeping the source extension, with jpg
                // passed as getExtension's default.
                val savePath =
                    FileUtil.getAIDrawPath() + File.separator + "jtk_" + System.currentTimeMillis() + "." + suffix
                val imgType = if ("png".equals(suffix, ignoreCase = true))
                    Bitmap.CompressFormat.PNG
                else
                    Bitmap.CompressFormat.JPEG
                // If saving the scaled bitmap fails, the original full-size file is uploaded
                // instead.
                if (BitmapUtil.saveBitmap(targetBmp, savePath, imgType)) {
                    params.originalPath = savePath
                    uploadFiles.add(UploadFileBean(0, savePath, true, true))
                } else {
                    params.originalPath = path
                    uploadFiles.add(UploadFileBean(0, path, true, true))
                }
                BitmapUtil.recycle(targetBmp)
            } else {
                // The size was read but the bitmap can't be decoded, so the task fails with the
                // image_no_exist message.
                throw ApiCodeException(
                    "-1",
                    App.instance.getString(R.string.image_no_exist)
                )
            }
        } else {
            var pathUpload = path
            // A photo outside the AI draw folder is copied there first; a failed copy uploads it
            // from where it is.
            val parentPath: String = FileUtil.getParentPath(pathUpload)
            //复制到公用目录
            if (!this.isSameDirectory(
                    FileUtil.getAIDrawPath(),
                    parentPath
                )
            ) {
                val suffix: String = FileUtil.getExtension(pathUpload, "jpg")
                val savePath =
                    FileUtil.getAIDrawPath() + File.separator + "jtk_" + System.currentTimeMillis() + "." + suffix
                pathUpload = if (FileUtil.copyFile(pathUpload, savePath)) {
                    savePath
                } else {
                    pathUpload
                }
            }
            uploadFiles.add(UploadFileBean(0, pathUpload, true, true))
            params.originalPath = pathUpload
        }

        // Uploads the one chosen file; an empty result makes createClothesTask fail.
        return getOssManager().uploadFiles(App.instance, uploadFiles)
    }
}
