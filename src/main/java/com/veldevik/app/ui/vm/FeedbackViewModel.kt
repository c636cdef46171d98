/*
 * Sends user feedback text, optionally with images, and publishes the server's result or an error.
 * feedback shows the loading dialog, and when images are given, uploadImages compresses each one
 * through saveCompressedImage, uploads the compressed files and joins their URLs into the request.
 * The counters imageIndex and processedCount are shared fields, reset at the start of each upload.
 */
package com.veldevik.app.ui.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class FeedbackViewModel : BaseViewModel() {

    /**
     * Created on first use, so feedback sent without images never builds the uploader.
     */
    private val ossManager by lazy { TencentOssManagerKt() }
    /**
     * Slot in the compressed-path array that the next image writes to. It advances once per input
     * image, whether that image was saved or skipped, so slot i stays paired with images[i].
     */
    private var imageIndex = 0
    private var processedCount = 0
    val progressLiveData = MutableLiveData<Int>()
    val resultLiveData = MutableLiveData<String>()

    /**
     * Decodes one image path, compresses it into a new timestamp-named JPEG in the image
     * directory, and stores that path at slot imageIndex. An undecodable image fails the whole
     * upload only when it is the only image; otherwise its slot keeps its initial value and the
     * index moves on. For example, with two images where the first is unreadable, the second lands
     * in slot 1. A compression that returns no path throws.
     */
    private fun saveCompressedImage(image: String, compressedImages: Array<String>) {
        val originalBitmap = BitmapUtil.decodeBitmap(image)
        if (!BitmapUtil.isValid(originalBitmap)) {
            if (compressedImages.size == 1) {
                throw ApiCodeException("-1", App.instance.getString(R.string.image_no_exist))
            }
            imageIndex++
            return
        }
        val targetImagePath =
            FileUtil.getImageDir() + File.separator + System.currentTimeMillis().toString() + ".jpg"
        val compressPath = BitmapUtil.compressToFile(originalBitmap, 204800, targetImagePath, true)
        if (TextUtils.isEmpty(compressPath)) {
            throw ApiCodeException("-1", App.instance.getString(R.string.image_deal_with_fail))
        }
        compressedImages[imageIndex] = compressPath!!
        imageIndex++
    }

    /**
     * Runs compression and upload on the IO dispatcher and returns the uploaded URLs joined by
     * commas, so two files give "url1,url2".
     */
    private suspend fun uploadImages(images: List<String>): String {
        return withContext(Dispatchers.IO) {
            // Counters are per upload, start each attempt from zero
            imageIndex = 0
            processedCount = 0
            val compressedImages = Array(images.size) { "" }
            for (image in images) {
                saveCompressedImage(image, compressedImages)
                processedCount++
            }
            if (processedCount != images.size) {
                throw RuntimeException(App.instance.getString(R.string.image_deal_with_fail))
            }
            val uploadFiles = ArrayList<UploadFileBean>()
            for (i in compressedImages.indices) {
                // Each bean carries its array index i alongside the compressed path.
                uploadFiles.add(UploadFileBean(i, compressedImages[i], true))
            }
            ossManager.uploadFiles(App.instance, uploadFiles).joinToString(",") {
                it.url
            }
        }
    }

    /**
     * runCatching catches any exception from compression, upload or a non-ok response, so the
     * dialog is dismissed on both paths and failures surface only through errorLiveData.
     * viewModelScope runs these callbacks on the main thread, which is why value is assigned
     * directly.
     */
    fun feedback(data: List<String>, ask: String) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.value = App.instance.getString(R.string.common_loading)
                withContext(Dispatchers.IO) {
                    // An empty image list uses the text-only overload and skips compression and
                    // upload entirely.
                    val response = if (data.isEmpty()) {
                        apiService().sendAsk(ask)
                    } else {
                        apiService().sendAsk(ask, uploadImages(data))
                    }
                    // A non-ok response becomes an ApiCodeException carrying the server status and
                    // message, so it reaches onFailure like any other error.
                    if (response.isOk) {
                        response.result
                    } else {
                        throw ApiCodeException(response.status, response.msg)
                    }
                }
            }.onSuccess { resultUrl ->
                loadingChange.dismissDialog.value = true
                resultLiveData.value = resultUrl
            }.onFailure { e ->
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(e)
            }
        }
    }

}
