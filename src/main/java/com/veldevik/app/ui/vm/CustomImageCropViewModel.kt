/*
 * Turns a locally picked image into a custom template. On a coroutine in viewModelScope it decodes
 * the image, scales it if a side is too large, and compresses it to a new JPEG. It then uploads
 * that file through the Tencent COS manager and registers the uploaded URL with the API. The three
 * steps run strictly in order on the IO dispatcher, and any exception ends the chain. The created
 * bean goes to templateLiveData and failures go to errorLiveData, with the loading dialog
 * dismissed in both cases.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class CustomImageCropViewModel : BaseViewModel() {

    companion object {
        /**
         * Images with either side above this, e.g. 3000x1500, are scaled before compression; a
         * 1800x1800 image skips scaling and is only compressed.
         */
        const val MAX_IMAGE_DIMENSION = 2000 // 最大宽度或高度
        const val MAX_IMAGE_FILE_SIZE = 2 * 1024 * 1024L // 2 MB
    }

    /**
     * Created on first use and reused for later uploads from this view model.
     */
    private val _ossManager by lazy { TencentOssManagerKt() }

    private val ossManager: TencentOssManagerKt
        get() = _ossManager

    val templateLiveData = MutableLiveData<CustomTemplateBean>()

    /**
     * Returns the server's bean on success; a non-OK status becomes an ApiCodeException carrying
     * the server's status and message, which addImageTemplate passes to ExceptionHandler.
     */
    private suspend fun addImageInfo(path: String): CustomTemplateBean = withContext(Dispatchers.IO) {
        val result = apiService().addCustomTemplate(path, 1, 0)

        if (result.isOk) {
            result.result
        } else {
            throw ApiCodeException(
                result.status,
                result.msg
            )
        }
    }

    private suspend fun processImage(imagePath: String): String = withContext(Dispatchers.IO) {
        // The current millisecond names each run's output JPEG in the image directory.
        val targetPath = FileUtil.getImageDir() + File.separator + System.currentTimeMillis() + ".jpg"
        val bitmap = BitmapUtil.decodeBitmap(imagePath)
        // Decode failures are reported with the generic image-processing-failed message.
        if (!BitmapUtil.isValid(bitmap)) {
            throw RuntimeException(App.instance.getString(R.string.image_deal_with_fail))
        }
        val scaleBitmap: Bitmap
        return@withContext if (bitmap.width > MAX_IMAGE_DIMENSION || bitmap.height > MAX_IMAGE_DIMENSION) {
            // 压缩
            scaleBitmap = BitmapUtil.scaleBitmap(
                bitmap,
                MAX_IMAGE_DIMENSION,
                MAX_IMAGE_DIMENSION, true
            )
            BitmapUtil.compressToFile(
                scaleBitmap,
                MAX_IMAGE_FILE_SIZE,
                targetPath, true
            )
        } else {
            BitmapUtil.compressToFile(
                bitmap,
                MAX_IMAGE_FILE_SIZE,
                targetPath, true
            )
        }
    }

    private suspend fun uploadImage(imagePath: String): List<UploadFileBean> = withContext(Dispatchers.IO) {
        val list = ArrayList<UploadFileBean>()

        list.add(
            UploadFileBean(0, imagePath, true)
        )

        return@withContext ossManager.uploadFiles(App.instance, list)
    }

    fun addImageTemplate(path: String?) {
        viewModelScope.launch {
            kotlin.runCatching {
                loadingChange.showDialog.value = App.instance.getString(R.string.common_loading)

                // A null path passes this check, fails at the !! below and also ends in onFailure.
                if (path?.isEmpty() == true) {
                    throw RuntimeException(App.instance.getString(R.string.image_deal_with_fail))
                }

                // 1、图片处理
                val targetPath = processImage(path!!)
                // 2、图片上传
                val uploadedList = uploadImage(targetPath)

                // An empty result means nothing was uploaded, so there is no URL to register.
                if (uploadedList.isEmpty()) {
                    throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                }

                // 3、添加图片信息
                val imageBean = addImageInfo(uploadedList[0].url).also {
                    // Keeps the local compressed file path on the bean alongside the server data.
                    it.local_path = targetPath
                }

                return@runCatching imageBean
            }.onSuccess {
                loadingChange.dismissDialog.value = true
                templateLiveData.value = it
            }.onFailure {
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(it)
            }
        }
    }
}
