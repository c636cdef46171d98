/*
 * Drives a custom face-swap preview screen. It checks that a chosen photo has a face and can be
 * processed, loads a custom template with delayed retries, lists saved camera faces, and runs
 * image or video swap jobs. Each public entry launches a coroutine in viewModelScope and shows the
 * loading dialog. It does decoding, compression, network and disk work on Dispatchers.IO through
 * private suspend helpers, then dismisses the dialog and posts either a result LiveData or
 * errorLiveData. Image swaps send base64 to the server, download the result and store a finished
 * task record. Video swaps upload a compressed copy and store a task record in state 0.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIFaceInfo
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.CameraFaceBean
import com.veldevik.app.bean.ImageAtionBean
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.bean.http.FaceTaskResult
import com.veldevik.app.common.ext.detectFaceCount
import com.veldevik.app.common.ext.downloadFile
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.db.ImageCheckDBManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.sp.SPUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomSwapPreviewViewModel : BaseViewModel() {

    //换脸开始时间
    private var startTimeMillis: Long = 0
    /**
     * Counts consecutive template responses with status 0. It is reset to 0 when a non-zero status
     * arrives, when the limit is hit, or when the request fails.
     */
    private var retryCount = 0
    private val maxRetries = 5  // 最多重试5次

    //摄像头脸
    var cameraFaces = MutableLiveData<MutableList<CameraFaceBean>>()

    //任务管理
    private val swapTaskManager by lazy {
        AIFaceSwapTaskManager()
    }
    private val imageCheckDbManager by lazy {
        ImageCheckDBManager()
    }
    /**
     * 图片审核结果，包含审核结果、图片路径和类型
     */
    data class ImageAuditResult(
        val bean: ImageAtionBean,
        val path: String,
        val type: Int
    )

    /**
     * Emits one value per successful face check, carrying the caller's path and mode so the
     * observer knows which pick passed.
     */
    val imageAuditResult: MutableLiveData<ImageAuditResult> = MutableLiveData()

    /**
     * Each holds the task record saved for the most recent successful swap of its kind, including
     * its database id.
     */
    val imageSwapTask: MutableLiveData<AIFaceSwapTask> = MutableLiveData()
    val videoSwapTask: MutableLiveData<AIFaceSwapTask> = MutableLiveData()

    private val tencentOssManager by lazy {
        TencentOssManagerKt()
    }

    //自定义模板
    val templateLiveData: MutableLiveData<CustomTemplateBean> = MutableLiveData()

    /**
     * MAX_IMAGE_DIMENSION is the pixel bound that uploads are scaled to. MAX_IMAGE_SIZE, 200 KiB,
     * is the byte budget passed to every compression step below.
     */
    companion object {
        const val MAX_IMAGE_SIZE = 200 * 1024L
        const val MAX_IMAGE_DIMENSION = 500
        const val MAX_LONG_EDGE = 1920
        const val MAX_COMPRESSED_BYTES = 500 * 1024L
    }


    /**
     * 检测当前图片是否有人脸
     */
    fun checkHasFace(path: String, mode: Int) {
        viewModelScope.launch {
            try {
                loadingChange.showDialog.value = App.instance.getString(R.string.checking)
                // A count of zero or less is treated as failure, so "no face" and a failed
                // detection both end in the same error message.
                val manyFace = detectFaceCount(App.instance, path)
                if (manyFace <= 0) {
                    //没有人脸或检测异常
                    throw RuntimeException(App.instance.getString(R.string.face_detection_failed))
                }

                //检测图片宽高限制
                val imageAudtiBean = auditImage(path)
                // The dialog is dismissed before the result is posted, so observers react to the
                // result with the dialog already closed.
                loadingChange.dismissDialog.value = true
                imageAuditResult.value = ImageAuditResult(imageAudtiBean, path, mode)
            } catch (e: Throwable) {
                loadingChange.dismissDialog.value = true
                // Any Throwable, including the no-face and audit RuntimeExceptions, is mapped by
                // ExceptionHandler and shown through errorLiveData.
                errorLiveData.value = ExceptionHandler.handleException(e)
            }

        }
    }

    //获取个性化模板
    fun loadCustomTemplate() {
        launchRequest({
            apiService().getCustomTemplateInfo()
        }, {
            // Status 0 is treated as "not ready yet" and retried. Example: after the first call
            // and five retries all return 0, retryCount is 5, so the else branch runs. Nothing is
            // published and the counter resets. At most six requests are made, about 50 seconds
            // apart in total.
            if (it.status == 0 && retryCount < maxRetries) {
                retryCount++
                // 延迟10秒后重试
                viewModelScope.launch {
                    // The retry runs in viewModelScope, so a pending retry is cancelled if the
                    // ViewModel is cleared during the 10-second wait.
                    delay(10000)
                    loadCustomTemplate()
                }
            } else {
                // 达到最大重试次数或有结果，正常处理
                if (it.status != 0) {
                    // Only a non-zero status publishes a template. Exhausted retries end silently,
                    // with no error posted.
                    templateLiveData.value = it
                }
                retryCount = 0
            }
        }, {
            errorLiveData.value = it
            retryCount = 0
        })

    }

    //从摄像头拉取图片
    fun loadLocalCameraFaces() {
        viewModelScope.launch {
            try {
                // Listing and sorting touch the disk, so they run on IO. That is why the list is
                // delivered with postValue rather than value.
                withContext(Dispatchers.IO) {
                    val file = File(FileUtil.getCameraFaceDir())

                    val mutableList = mutableListOf<CameraFaceBean>()

                    // 获取目录中的所有文件
                    if (file.isDirectory) {
                        val files = file.listFiles()

                        // listFiles returns null for an unreadable directory; both null and empty
                        // give an empty list.
                        if (files != null && files.isNotEmpty()) {
                            // 按照文件的最近修改时间排序
                            val sortedFiles = files.toList().sortedWith(Comparator<File> { file1, file2 ->
                                file2.lastModified().compareTo(file1.lastModified())
                            })

                            var hasSelected = false

                            // The path saved under this key marks the previously chosen face. Only
                            // the first file whose path equals it is flagged selected.
                            val mSpLocalImagePath = SPUtil.getInstance().getString("ai_face_select_image", "")
                            // 遍历排序后的文件
                            for (file1 in sortedFiles) {
                                if (file1.isFile && file1.exists()) {
                                    if (!hasSelected && mSpLocalImagePath == file1.path) {
                                        mutableList.add(CameraFaceBean(file1.path, true))
                                        hasSelected = true
                                    } else {
                                        mutableList.add(CameraFaceBean(file1.path))
                                    }
                                }
                            }

                            //默认选中第一个
                            if (!hasSelected && mutableList.isNotEmpty()) {
                                // If nothing matched, the newest file is selected. Example: with
                                // files modified at times 30, 20 and 10 and no saved match, the
                                // time-30 file is flagged.
                                mutableList[0].isSelected = true
                            }
                        }
                    }

                    // A missing directory also reaches here and posts an empty list.
                    cameraFaces.postValue(mutableList)
                }

            } catch (e: Throwable) {
                // On failure the screen still gets an empty list rather than an error message.
                cameraFaces.value = mutableListOf()
            }
        }
    }


    /**
     * 执行图片换脸任务
     */
    fun startImageFaceSwap(imagePath: String, mCurTemplate: CustomTemplateBean) {
        viewModelScope.launch {
            try {
                loadingChange.showDialog.value = App.instance.getString(R.string.ai_face_swapping)
                // Recorded before encoding, so the elapsed seconds reported later cover encoding,
                // the request, the download and the database save.
                startTimeMillis = System.currentTimeMillis();
                val imageBase64 = convertImageToBase64(imagePath)

                val faceTaskResult = startImageFaceChange(imageBase64, mCurTemplate.id)

                //下载图片
                faceTaskResult.imageResultPath = downloadImage(faceTaskResult)

                //准备存储数据
                imageSwapTask.value = saveFaceSwapTask(imagePath, faceTaskResult, mCurTemplate)
                // Dismissal comes after imageSwapTask is set, so the dialog closes only once the
                // task is stored.
                loadingChange.dismissDialog.value = true
            } catch (e: Throwable) {
                // Elapsed time is in whole seconds by integer division; 7400 ms reports 7. The
                // same mapped message is sent to analytics and to errorLiveData.
                TDAnalyticsAction.trackDiyFaceSwap(
                    "mode_make_fail",
                    ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt(),
                    ExceptionHandler.handleException(e),
                    0.0,
                    null
                )
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(e)

            }
        }
    }

    /**
     * 执行视频换脸任务
     */
    fun startVideoFaceSwap(imagePath: String, mCurTemplate: CustomTemplateBean) {
        viewModelScope.launch {
            try {
                loadingChange.showDialog.value = App.instance.getString(R.string.task_creating)
                //用户的图片上传到腾讯云，生成任务
                //第一步：图片转换为bitmap，压缩后保存到手机磁盘，得到保存后的路径
                val processedPath = processImageToFile(imagePath)
                //第二步：上传图片，然后提交任务
                val imageUploadList = uploadImage(processedPath)
                // An empty result from the uploader is the only failure signal checked here.
                if (imageUploadList.isEmpty()) {
                    throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                }
                // Only the first upload's url is sent to the server. The original imagePath, not
                // the compressed temp copy, is stored as the task's local path.
                val aiFaceSwapTask = videoFaceSwap(imagePath, imageUploadList[0].url, mCurTemplate)
                loadingChange.dismissDialog.value = true
                videoSwapTask.value = aiFaceSwapTask
            } catch (e: Throwable) {
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * 下载生成的图片到本地磁盘
     */
    private suspend fun downloadImage(wbData: FaceTaskResult): String {
        return withContext(Dispatchers.IO) {
            // The server result is either a URL or inline base64. Anything not starting with
            // "http" is decoded and saved as a JPEG named by the current time.
            if (!wbData.image.startsWith("http")) {
                //base64格式图片
                val filePath = FileUtil.getFaceSwapDir() + File.separator + System.currentTimeMillis() + ".jpg"
                if (BitmapUtil.saveBitmap(
                        BitmapUtil.base64ToBitmap(wbData.image),
                        filePath,
                        Bitmap.CompressFormat.JPEG
                    )
                ) {
                    filePath
                } else {
                    throw RuntimeException(App.instance.getString(R.string.common_download_error))
                }
            } else {
                //图片链接
                var fileExtension = FileUtil.getExtension(wbData.image, "jpg")
                fileExtension = fileExtension.lowercase()
                if (fileExtension != "jpg" && fileExtension != "png" && fileExtension != "jpeg") {
                    fileExtension = "jpg"
                }
                val targetPath =
                    FileUtil.getFaceSwapDir() + File.separator + System.currentTimeMillis() + "." + fileExtension
                //从网络读取图片，下载到本地
                val imagePath = downloadFile(wbData.image, targetPath)
                // The file's existence is the success test. The elvis covers a null path in the
                // declared type, so the caller always gets a String.
                if (FileUtil.isFileExists(imagePath)) {
                    imagePath ?: ""
                } else {
                    throw RuntimeException(App.instance.getString(R.string.common_download_error))
                }
            }
        }
    }

    /**
     * 检测图片点阵宽高限制
     */
    private suspend fun auditImage(drawPath: String): ImageAtionBean {
        // Runs the same decode, scale and compress steps as the upload paths to prove the image is
        // usable. The encoded string serves only as that check. The returned bean always has check
        // set to 1.
        return withContext(Dispatchers.IO) {
            //加载图片bitmap
            var bitmap = BitmapUtil.decodeBitmap(drawPath)
            if (!BitmapUtil.isValid(bitmap)) {
                throw RuntimeException(App.instance.getResources().getString(R.string.image_no_exist))
            }
            // Scaling applies if either side exceeds 500. For example, 1000x800 is scaled, and so
            // is 400x600 because its height is over the bound.
            if (bitmap.width > MAX_IMAGE_DIMENSION || bitmap.height > MAX_IMAGE_DIMENSION) {
                bitmap =
                    BitmapUtil.scaleBitmap(bitmap, MAX_IMAGE_DIMENSION, MAX_IMAGE_DIMENSION, true)
            }
            //二次压缩
            val base64 = BitmapUtil.compressToBase64(bitmap, MAX_IMAGE_SIZE, true)
            if (TextUtils.isEmpty(base64)) {
                throw RuntimeException(App.instance.getResources().getString(R.string.image_deal_with_fail))
            }

            val imagationBean = ImageAtionBean()
            imagationBean.check = 1
            //返回审核结果
            imagationBean
        }
    }

    /**
     * 对图片进行转换成base64
     */
    private suspend fun convertImageToBase64(drawPath: String): String {
        // Same pipeline as auditImage, but the base64 string is returned and becomes the request
        // body for the image swap.
        return withContext(Dispatchers.IO) {
            //加载图片
            var bitmap = BitmapUtil.decodeBitmap(drawPath)
            if (!BitmapUtil.isValid(bitmap)) {
                throw RuntimeException(App.instance.getResources().getString(R.string.image_no_exist))
            }
            if (bitmap.width > MAX_IMAGE_DIMENSION || bitmap.height > MAX_IMAGE_DIMENSION) {
                bitmap =
                    BitmapUtil.scaleBitmap(bitmap, MAX_IMAGE_DIMENSION, MAX_IMAGE_DIMENSION, true)
            }
            // 二次压缩
            val base64Str = BitmapUtil.compressToBase64(bitmap, MAX_IMAGE_SIZE, true)
            if (TextUtils.isEmpty(base64Str)) {
                throw RuntimeException(App.instance.getResources().getString(R.string.image_deal_with_fail))
            }
            base64Str
        }
    }

    /**
     * 图片处理后存到本地，返回处理后路径，用于后面上传
     */
    private suspend fun processImageToFile(drawPath: String): String {
        // Video swaps upload a file rather than base64. This writes the compressed bitmap to a
        // timestamp-named JPEG in the temp directory and returns its path.
        return withContext(Dispatchers.IO) {
            //加载图片bitmap
            var bitmap = BitmapUtil.decodeBitmap(drawPath)
            if (!BitmapUtil.isValid(bitmap)) {
                throw RuntimeException(App.instance.getResources().getString(R.string.image_no_exist))
            }

            if (bitmap.width > MAX_IMAGE_DIMENSION || bitmap.height > MAX_IMAGE_DIMENSION) {
                //压缩到500 * 500
                bitmap =
                    BitmapUtil.scaleBitmap(bitmap, MAX_IMAGE_DIMENSION, MAX_IMAGE_DIMENSION, true)
            }

            //二次压缩, 并保存到本地
            val savePathTemp =
                FileUtil.getTempDir() + File.separator + System.currentTimeMillis() + ".jpg"
            val imagePath = BitmapUtil.compressToFile(bitmap, MAX_IMAGE_SIZE, savePathTemp, true)

            // An empty path or a file that was not written both count as a processing failure.
            if (TextUtils.isEmpty(imagePath) || !FileUtil.isFileExists(imagePath)) {
                throw RuntimeException(App.instance.getResources().getString(R.string.image_deal_with_fail))
            }

            imagePath
        }
    }

    /**
     * 调用接口，进行图片换脸
     */
    private suspend fun startImageFaceChange(
        imageBase64: String,
        templateId: Int
    ): FaceTaskResult {
        return withContext(Dispatchers.IO) {
            val apiResult = apiService().submitFaceFusion(imageBase64, templateId)

            // Success needs isOk, a non-null result and a non-empty image. Otherwise the server's
            // status and msg are carried in an ApiCodeException.
            if (!apiResult.isOk || apiResult.result == null || TextUtils.isEmpty(apiResult.result.image)) {
                throw ApiCodeException(apiResult.status, apiResult.msg)
            }

            //执行成功
            apiResult.result
        }
    }

    /**
     * 上传图片文件
     */
    private suspend fun uploadImage(mCurrentPath: String): List<UploadFileBean> {
        return withContext(Dispatchers.IO) {
            //上传图片
            val fileBeans = mutableListOf<UploadFileBean>()
            // The uploader takes a list, so the single file is wrapped as one UploadFileBean.
            fileBeans.add(UploadFileBean(0, mCurrentPath, true))

            // The uploader's list is returned as-is. startVideoFaceSwap treats an empty list as
            // failure and reads index 0.
            tencentOssManager.uploadFiles(App.instance, fileBeans)
        }
    }

    /**
     * 保存换脸任务到本地数据库
     */
    private fun saveFaceSwapTask(
        mCurrentPath: String,
        wbData: FaceTaskResult,
        mCurTemplate: CustomTemplateBean
    ): AIFaceSwapTask {
        // Any exception here is logged and rethrown, so callers reach their catch.
        try {
            //记录时长
            if (mCurTemplate.isImage()) {
                // Success analytics are sent only for image templates, using the same
                // startTimeMillis as the failure branch of startImageFaceSwap.
                val endTimeMillis = System.currentTimeMillis()
                TDAnalyticsAction.trackDiyFaceSwap(
                    "mode_make_succes",
                    ((endTimeMillis - startTimeMillis) / 1000).toInt(),
                    null,
                    0.0,
                    wbData.log_id
                )
            }

            //解析保存到Extra中
            val aiFaceInfo = AIFaceInfo()
            // Template and timing details are collected into AIFaceInfo, then stored as JSON in
            // the task's extraData.
            aiFaceInfo.materialId = mCurTemplate.id
            aiFaceInfo.materialName = App.instance.getString(R.string.custom_face_swap)
            aiFaceInfo.typeId = mCurTemplate.type
            aiFaceInfo.typeName = "自定义"
            aiFaceInfo.intervalTime = wbData.intervalTime
            aiFaceInfo.estimatedTime = wbData.EstimatedProcessTime
            aiFaceInfo.avg_finish_time = wbData.avg_finish_time
            aiFaceInfo.logId = wbData.log_id
            aiFaceInfo.localPath = mCurrentPath

            //保存卡片的本地数据库
            val taskTemp = AIFaceSwapTask()
            taskTemp.taskId = wbData.task_id
            taskTemp.userId = LoginLogic.getUserId()
            taskTemp.taskState =
                if (mCurTemplate.isImage()) 1 else 0
            taskTemp.createTime = System.currentTimeMillis()
            taskTemp.mid = mCurTemplate.mid
            // swapType 1 is the value hasSwapTasks looks for when it checks for pending work.
            taskTemp.swapType = 1
            taskTemp.estimateTime = wbData.EstimatedProcessTime
            taskTemp.templateCover = mCurTemplate.link
            taskTemp.extraData = GsonUtils.toJson(aiFaceInfo)
            // A remote URL is kept only when the result was a link. A base64 result leaves this
            // empty, and only resultLocalPath points to the image.
            taskTemp.resultPath = if (wbData.image?.startsWith("http") == true) wbData.image else ""
            taskTemp.resultLocalPath = wbData.imageResultPath
            //写入数据库，获取我们的id
            taskTemp.id = swapTaskManager.insertTask(taskTemp).toInt();
            return taskTemp;
        } catch (e: Exception) {
            e.printStackTrace();
            throw e
        }

        //返回失败的对象
        return AIFaceSwapTask();
    }

    /**
     * 执行AI换脸任务
     */
    private suspend fun videoFaceSwap(
        mCurrentPath: String,
        url: String,
        mCurTemplate: CustomTemplateBean
    ): AIFaceSwapTask {
        // The task record is saved inside this IO block, so for video swaps the database write
        // happens off the main thread.
        return withContext(Dispatchers.IO) {
            //获取核心任务id
            val apiResult = apiService().createSingleFaceTask(url, mCurTemplate.id);

            // Only isOk is checked here. apiResult.result is passed to saveFaceSwapTask without a
            // null or image check.
            if (!apiResult.isOk) {
                throw ApiCodeException(apiResult.status, apiResult.msg);
            }

            //保存任务
            saveFaceSwapTask(mCurrentPath, apiResult.result, mCurTemplate);

        }
    }

    /**
     * 查询是否存在待处理的任务
     */
    fun hasSwapTasks(): Boolean {
        // The current user id is converted to a String for the pending-task query on swapType 1
        // records.
        return swapTaskManager.hasPendingSwapTypeOne(LoginLogic.getUserId().toString())
    }
}
