/*
 * Creates an AI expand or AI background task from a local image. createAIFilterTask shows a
 * loading dialog and calls processImage, which either scales an oversized image or copies it into
 * the AI draw folder, then uploads it through ossManager. It then calls pDiagram with the uploaded
 * URL. On success, handleTaskCreationSuccess builds an AIImageData record, saves it through the
 * lazily created worksManager and posts it to imageLiveData; any exception is posted to
 * errorLiveData instead. The helpers rewrite the request's originalPath, and the saved record
 * copies that path, so processImage must finish before the record is built.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIDrawTaskResponse
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIImageExpansionViewModel : BaseViewModel() {

    /**
     * Set only after a task is created and its record saved, carrying the id returned by the
     * insert; failures never post here.
     */
    val imageLiveData = MutableLiveData<AIImageData>()

    var ossManager = TencentOssManagerKt()

    /**
     * The works manager is not created until the first successful task creation reaches
     * insertWork.
     */
    private val worksManagerLazy = lazy { createWorksManager() }
    private val worksManager: AIImageWorksManager
        get() = worksManagerLazy.value

    private fun createWorksManager(): AIImageWorksManager {
        return AIImageWorksManager()
    }

    /**
     * 处理任务创建成功的逻辑
     */
    private suspend fun handleTaskCreationSuccess(
        taskResponse: AIDrawTaskResponse,
        requestParam: AIDrawParam,
        imageType: Int
    ): AIImageData {
        // The record is built and inserted on the IO dispatcher; the value returned by insertWork
        // is narrowed to Int and stored as the record's id before the record is returned.
        return withContext(Dispatchers.IO) {
            AIImageData().apply {
                createTime = System.currentTimeMillis()
                taskState = 0
                estimateTime = taskResponse.avg_finish_time
                taskId = taskResponse.task_id
                accelTimes = 0
                this.imageType = imageType
                ratioId = requestParam.ratio
                styleName = requestParam.styleName
                userId = LoginLogic.getUserId()
                // Serializes the whole request, including the originalPath and init_image values
                // written earlier in this flow.
                data = Gson().toJson(requestParam)
                originalPath = requestParam.originalPath
            }.also {
                it.id = worksManager.insertWork(it).toInt()
            }
        }
    }

    private fun fileExists(dir: String, fileName: String): Boolean {
        return File(dir, fileName).exists()
    }

    /**
     * 图片处理：将图片 >4096 的压缩后上传
     * @param imagePath 原始图片路径
     * @param param 请求参数，将更新 originalPath
     * @return 上传后的文件列表
     */
    private suspend fun processImage(
        imagePath: String,
        param: AIDrawParam
    ): List<UploadFileBean> {
        return withContext(Dispatchers.IO) {
            val uploadFiles = mutableListOf<UploadFileBean>()

            // 检查图片是否过大
            val needCompress = BitmapUtil.getImageSize(imagePath)?.let { rect ->
                val area = rect.height() * rect.width()
                // Compression depends on pixel area, not on either side: the limit is 16,777,216
                // pixels. So 5000x3000 (15,000,000) is only copied, 5000x4000 (20,000,000) is
                // scaled, and 8000x1000 is copied despite its width; a null size from getImageSize
                // counts as no compression.
                area > 4096 * 4096
            } ?: false

            if (needCompress) {
                // 图片过大，需要压缩
                compressAndAddToList(imagePath, param, uploadFiles)
            } else {
                // 图片不需要压缩，检查本地是否存在，不存在则复制
                copyFileIfNeeded(imagePath, param, uploadFiles)
            }

            // The returned list is what createAIFilterTask checks for emptiness and reads the
            // first URL from.
            ossManager.uploadFiles(
                App.instance,
                uploadFiles
            )
        }
    }

    /**
     * 压缩图片并添加到上传列表
     */
    private suspend fun compressAndAddToList(
        imagePath: String,
        param: AIDrawParam,
        uploadFiles: MutableList<UploadFileBean>
    ) {
        val originalBitmap = BitmapUtil.decodeBitmap(imagePath)
        if (!BitmapUtil.isValid(originalBitmap)) {
            // Thrown inside the caller's runCatching, so it ends up in errorLiveData.
            throw ApiCodeException("-1", App.instance.getString(R.string.image_no_exist));
        }

        // Scaled with 4096 as both the width and the height bound.
        val bitmap = BitmapUtil.scaleBitmap(
            originalBitmap,
            4096,
            4096,
            true
        )

        val extension = FileUtil.getExtension(imagePath, "jpg")
        // The new name comes from the current time in milliseconds and keeps the source extension,
        // with "jpg" when none is found.
        val newFilePath = "${FileUtil.getAIDrawPath()}${File.separator}jtk_${System.currentTimeMillis()}.${extension}"

        // If saving fails, the original unscaled file is uploaded instead.
        val resultPath = if (BitmapUtil.saveBitmap(
                bitmap,
                newFilePath,
                if ("png".equals(extension, ignoreCase = true)) {
                    // PNG only for a "png" extension in any case; every other extension is written
                    // as JPEG.
                    Bitmap.CompressFormat.PNG
                } else {
                    Bitmap.CompressFormat.JPEG
                }
            )) {
            newFilePath
        } else {
            imagePath
        }

        // originalPath is updated to the file actually uploaded, so the saved record points at it.
        param.originalPath = resultPath
        uploadFiles.add(
            UploadFileBean(
                0,
                resultPath,
                true,
                true
            )
        )

        // Only the scaled bitmap is recycled here, after its path has been queued.
        BitmapUtil.recycle(bitmap)
    }

    /**
     * 如果需要，复制文件到本地
     */
    private suspend fun copyFileIfNeeded(
        imagePath: String,
        param: AIDrawParam,
        uploadFiles: MutableList<UploadFileBean>
    ) {
        var finalPath = imagePath

        // The check uses only the file name, so any file with the same name already in the AI draw
        // folder means no copy is made and the original path is kept.
        val fileName = FileUtil.getFileName(imagePath)
        val localExists = fileExists(
            FileUtil.getAIDrawPath(),
            fileName
        )

        if (!localExists) {
            val extension = FileUtil.getExtension(imagePath, "jpg")
            val newFilePath = "${FileUtil.getAIDrawPath()}${File.separator}jtk_${System.currentTimeMillis()}.${extension}"
            // If the copy fails, finalPath stays the original image path.
            if (FileUtil.copyFile(imagePath, newFilePath)) {
                finalPath = newFilePath
            }
        }

        param.originalPath = finalPath
        uploadFiles.add(
            UploadFileBean(
                0,
                finalPath,
                true,
                true
            )
        )
    }

    /**
     * 创建AI扩图任务
     * @param requestData 请求参数
     * @param targetType the function: AI expand (a work of imageType 3) or AI background, whose
     * prompt describes the new background (a work of imageType 1)
     */
    fun createAIFilterTask(requestData: AIDrawParam, targetType: Int = TargetType.TARGET_AI_EXPAND_IMAGE.value) {
        // Runs in viewModelScope, so the whole flow is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.task_creating))

                // 处理图片：压缩和上传
                val uploadFiles = processImage(requestData.imagePath, requestData)

                // An empty upload result stops the flow before any API call, with the
                // upload-failure message.
                if (uploadFiles.isEmpty()) {
                    throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                }

                // 设置上传后的图片URL
                requestData.init_image = uploadFiles[0].url

                // 调用API创建任务
                val response = apiService().pDiagram(
                    initImageUrl = requestData.init_image,
                    prompt = requestData.prompt,
                    ratioId = requestData.ratio,
                    targetType = targetType,
                    range = requestData.range
                )

                // A response that is not ok is turned into an ApiCodeException carrying the
                // server's status and message.
                if (!response.isOk) {
                    throw ApiCodeException(response.status, response.msg)
                }

                // 处理任务创建成功
                handleTaskCreationSuccess(response.result as AIDrawTaskResponse, requestData,
                    if (targetType == TargetType.TARGET_AI_BACKGROUND.value) 1 else 3)
            }.onSuccess { aiImageData ->
                loadingChange.dismissDialog
                    .setValue(true)
                // The dialog is dismissed before the record is posted; on failure, the error is
                // posted first and the dialog dismissed after.
                imageLiveData.setValue(aiImageData)
            }.onFailure { e ->
                errorLiveData.setValue(ExceptionHandler.handleException(e))
                loadingChange.dismissDialog
                    .setValue(true)
            }
        }
    }
}
