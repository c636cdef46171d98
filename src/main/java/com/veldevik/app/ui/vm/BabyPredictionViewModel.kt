/*
 * Checks parent photos and starts a baby-prediction task. checkPicture runs face detection on one
 * photo and requires exactly one face. It then crops around that face with a margin and posts the
 * resulting path, tagged with whether it is the mother's photo. startMake shrinks large images,
 * uploads the father's and mother's photos, asks the API to create a task and stores a local
 * record that is posted to resultData. Photo-check failures go to makeError and task failures go
 * to errorLiveData, while loadingChange shows and hides the loading dialog around task creation.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.TaskInfo
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.db.AIBabyPredictionWorksManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.blankj.utilcode.util.ImageUtils
import com.veldevik.app.common.ext.detectFaces
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BabyPredictionViewModel : BaseViewModel() {

    /**
     * Created on first use; hasPredictionWorks and saveTaskRecord share this one instance.
     */
    private val worksManager by lazy { createWorksManager() }
    private fun createWorksManager(): AIBabyPredictionWorksManager {
        return AIBabyPredictionWorksManager()
    }

    fun hasPredictionWorks(): Boolean {
        // Only works stored under the currently logged-in user's id are counted.
        return worksManager.hasWorks(LoginLogic.getUserId())
    }

    /**
     * Created on first use; processImage hands its prepared files to it for upload.
     */
    private val ossManager by lazy { createOssManager() }
    private fun createOssManager(): TencentOssManagerKt {
        return TencentOssManagerKt()
    }

    val resultData: MutableLiveData<AIBabyData> = MutableLiveData()
    /**
     * The first value is the isMother flag passed to checkPicture, so the observer knows which
     * parent the image path in the second value belongs to.
     */
    val pictureCheckResult = MutableLiveData<Pair<Boolean,String>>()
    /**
     * Tagged the same way as pictureCheckResult, but the second value is the message produced by
     * ExceptionHandler.
     */
    val makeError = MutableLiveData<Pair<Boolean,String>>()

    fun checkPicture(path: String,isMother:Boolean){
        viewModelScope.launch {
            runCatching {
                // A failed detection, where getOrNull gives null, is reported with the same
                // no-face message as a face count of zero.
                val analysisResult = detectFaces(App.instance,path).getOrNull()
                    ?: throw RuntimeException(App.instance.getString(R.string.wsbdrn))
                if (analysisResult.faceNum <= 0) {
                    throw RuntimeException(App.instance.getString(R.string.wsbdrn))
                }
                // Photos with two or more faces are rejected, so the crop below always frames a
                // single face.
                if (analysisResult.faceNum >= 2) {
                    throw RuntimeException(App.instance.getString(R.string.please_select_a_photo_with_individual_face))
                }
                // Decoding, cropping and saving run on the IO dispatcher, and the Pair returned
                // from this block becomes the runCatching result.
                withContext(Dispatchers.IO){
                    //对图片进行裁剪
                    val facesArr = analysisResult.faceRect
                    Logger.wtf("facesArr:$facesArr")
                    val src = ImageUtils.getBitmap(path)
                    val rect = Rect(
                        facesArr.left * src.width,
                        facesArr.top * src.height,
                        facesArr.right * src.width,
                        facesArr.bottom * src.height
                    )
                    // A millisecond timestamp gives each crop its own file name in the cache
                    // directory.
                    val savePath = FileUtil.getCacheDir() + File.separator + (System.currentTimeMillis().toString() + ".jpg")
                    // The detected face rectangle is passed directly to cropWithMargin with a
                    // 50-pixel margin.
                    val res = BitmapUtil.saveBitmap(cropWithMargin(src, facesArr, 50), savePath, Bitmap.CompressFormat.JPEG)
                    // If saving fails, the original uncropped path is reported, so the check still
                    // succeeds.
                    if (res) Pair(isMother,savePath) else Pair(isMother,path)
                }
            }.onSuccess { cropRes ->
                pictureCheckResult.value = cropRes
            }.onFailure { e ->
                makeError.value = Pair(isMother,ExceptionHandler.handleException(e))
            }

        }
    }

    /**
     * @param margin 剪切矩形后添加View的margin像素
     */
    private fun cropWithMargin(src: Bitmap, rect: Rect, margin: Int = 20): Bitmap {
        // Each side of the rect is pushed out by margin and then clamped to the bitmap. For
        // example, on a 400x300 bitmap, rect (100,100,200,200) with margin 50 becomes
        // (50,50,250,250), a 200x200 crop. Rect (10,20,380,290) becomes (-40,-30,430,340), which
        // clamps to the whole 400x300 image. Any exception is rethrown as "CropError", which
        // checkPicture posts to makeError.
        try {
            val srcRect = RectF(rect)
            //添加margin
            var newLeft = srcRect.left - margin
            if (newLeft < 0) {
                newLeft = 0f
            }
            var newTop = srcRect.top - margin
            if (newTop < 0) {
                newTop = 0f
            }
            var newRight = srcRect.right + margin
            if (newRight > src.width) {
                newRight = src.width.toFloat()
            }
            var newBottom = srcRect.bottom + margin
            if (newBottom > src.height) {
                newBottom = src.height.toFloat()
            }
            //防止crop宽高为负数
            if (newLeft >= newRight) {
                // If clamping leaves left at or past right, left is reset to 0 so the width stays
                // positive; the same is done for top against bottom.
                newLeft = 0f
            }
            if (newTop >= newBottom) {
                newTop = 0f
            }
            val newRect = RectF(newLeft, newTop, newRight, newBottom)
            // coerceAtLeast(1) keeps both sizes non-zero before they reach createBitmap.
            return Bitmap.createBitmap(
                src,
                newRect.left.toInt(),
                newRect.top.toInt(),
                newRect.width().toInt().coerceAtLeast(1),
                newRect.height().toInt().coerceAtLeast(1)
            )
        } catch (e: Exception) {
            throw RuntimeException("CropError")
        }
    }


    /**
     * 裁剪图片指定区域
     * @param src 原始图片
     * @param rectF 裁剪框
     */
    private fun cropRect(src: Bitmap, rectF: RectF): Bitmap {
        return try {
            Bitmap.createBitmap(
                src,
                rectF.left.toInt(),
                rectF.top.toInt(),
                rectF.width().toInt(),
                rectF.height().toInt()
            )
        } catch (e: Exception) {
            Logger.e("裁剪失败: " + e.message)
            src
        }

    }


    /**
     * Images larger than one million pixels are decoded near 1000x1000 and saved again before
     * upload. A 2000x1500 image (3,000,000 pixels) is shrunk, while an image of exactly 1000x1000
     * is uploaded as it is. If the size cannot be read, the original is uploaded.
     */
    private suspend fun processImage(path:String):List<UploadFileBean> = withContext(Dispatchers.IO){
        val uploadFiles = ArrayList<UploadFileBean>()
        val bounds = BitmapUtil.getImageSize(path)
        if (bounds != null && bounds.height() * bounds.width() > (1000 * 1000)) {
            val reqWidth = 1000
            val reqHeight = 1000
            val bitmap = BitmapUtil.decodeBitmap(path, reqWidth, reqHeight)
            val extension = FileUtil.getExtension(path, "jpg")
            val dest = "${FileUtil.getUploadDir()}${File.separator}jtk_${System.currentTimeMillis()}.${extension}"
            // A png extension is saved as PNG; any other extension, including the jpg default, is
            // saved as JPEG.
            val compressFormat =
                if ("png".equals(extension, true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            val res = BitmapUtil.saveBitmap(bitmap, dest, compressFormat)
            // When saving fails, the original path is uploaded instead.
            if (res) {
                uploadFiles.add(UploadFileBean(0, dest, true, true))
            }else {
                uploadFiles.add(UploadFileBean(0, path, true, true))
            }
            // The decoded bitmap is recycled after saving, whether or not the save succeeded.
            BitmapUtil.recycle(bitmap)
        } else {
            uploadFiles.add(UploadFileBean(0, path, true, true))
        }

        //上传图片至OSS
        return@withContext ossManager.uploadFiles(App.instance,uploadFiles)
    }
    /**
     * Runs the whole chain inside one runCatching, so any thrown step skips the rest and ends in
     * the onFailure branch.
     */
    fun startMake(fatherImage:String,motherImage:String,currentSkinColor:String, param: AIDrawParam, bean: MaterialBean,boyGirl:String?=null){
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.value = App.instance.getString(R.string.task_creating)
                // This check runs before anything is uploaded, so an empty path never reaches
                // processImage.
                if (fatherImage.isEmpty()||motherImage.isEmpty()) {
                    throw RuntimeException(App.instance.getString(R.string.file_no_exit))
                }

                // The father's image is processed first and the mother's second, and an exception
                // in either stops the task before the API call.
                val uploadFiles = processImage(fatherImage)
                val uploadFiles2 = processImage(motherImage)


                if (uploadFiles.isEmpty()||uploadFiles2.isEmpty()) {
                    throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                }
                // Only the first URL of each list is sent, and each list was built from a single
                // file.
                val res = apiService().babyCreateTask(uploadFiles[0].url,uploadFiles2[0].url,currentSkinColor,bean.id,boyGirl)
                // The local record is saved only when the API reports success, and
                // saveTaskRecord's return value becomes the success result.
                if (res.isOk) {
                    //值保存本地任务成功
                    saveTaskRecord(param, res.result)
                } else {
                    throw ApiCodeException(res.status, res.msg)
                }

            }.onSuccess { aiRecord ->
                loadingChange.dismissDialog.value = true
                // Observers receive the same record that was written to the local store.
                resultData.value = aiRecord
            }.onFailure { e ->
                loadingChange.dismissDialog.value = true
                // The dialog was already dismissed on this path too, so a failure never leaves it
                // showing.
                errorLiveData.value = ExceptionHandler.handleException(e)
            }
        }
    }

    private suspend fun uploadImage(path: String) : List<UploadFileBean> = withContext(Dispatchers.IO){
        val files = ArrayList<UploadFileBean>()
        files.add(UploadFileBean(0, path, true))
        //上传图片至OSS
        return@withContext ossManager.uploadFiles(App.instance,files)
    }

    /**
     * 保存准备好的任务记录
     */
    private fun saveTaskRecord(param: AIDrawParam, data: TaskInfo):AIBabyData {

        // The new record starts with taskState 0 and accelTimes 0, a creation time of now, and the
        // server's average finish time as its estimate.
        val aiBabyData = AIBabyData()
        aiBabyData.createTime = System.currentTimeMillis()
        aiBabyData.taskState = 0
        aiBabyData.estimateTime = data.avg_finish_time
        aiBabyData.taskId = data.taskid.toInt()
        aiBabyData.accelTimes = 0
        aiBabyData.ratioId = param.ratio
        aiBabyData.styleName = param.styleName
        aiBabyData.userId = LoginLogic.getUserId()
        // The whole draw parameter object is kept as JSON alongside the separate ratio and style
        // fields.
        aiBabyData.data = Gson().toJson(param)
        aiBabyData.originalPath = param.originalPath
        // The value returned by worksManager.insert becomes the record's id before the record is
        // returned.
        aiBabyData.id = worksManager.insert(aiBabyData).toInt()
        return aiBabyData
    }


}
