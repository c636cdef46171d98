/*
 * Copies a finished result file into the device gallery and reports the new path through LiveData.
 * The public entry point, save, shows a saving dialog and then makes one of three copies: a video
 * copy, a watermarked image copy or a plain image copy. Each helper does its file work on the IO
 * dispatcher, throws ApiCodeException with code -2 on a null path or a failed save, and scans the
 * new file into the media library. On success the result goes to saveResult, and any failure goes
 * through ExceptionHandler to errorLiveData, with the dialog dismissed in both cases.
 */
package com.veldevik.app.util.vnn

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.vm.BaseViewModel
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.SystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class SaveImageResultViewModel : BaseViewModel() {

    /**
     * Emits one value per successful save, carrying the caller's isShare flag back unchanged with
     * the gallery path.
     */
    val saveResult = MutableLiveData<SaveResultData>()

    /**
     * 保存结果
     */
    fun save(isShare: Boolean, addWatermark: Boolean, path: String?) {
        viewModelScope.launch {
            // runCatching wraps the whole chain, so the -2 ApiCodeExceptions and any other
            // throwable from a helper end in onFailure instead of escaping the coroutine.
            runCatching {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.common_saving))
                // The video check comes first, so addWatermark has no effect for video paths.
                if (FileUtil.isVideoFile(path)) {
                    saveVideoToGallery(path)
                } else {
                    if (addWatermark) {
                        addWatermarkToImage(path)
                    } else {
                        saveImageToGallery(path)
                    }
                }
            }.onSuccess {
                // setValue works here because viewModelScope runs on the main dispatcher and each
                // helper's withContext returns there before this runs.
                loadingChange.dismissDialog.setValue(true)
                saveResult.setValue(SaveResultData(isShare, it))
            }.onFailure {
                loadingChange.dismissDialog.setValue(true)
                errorLiveData.setValue(ExceptionHandler.handleException(it))
            }
        }
    }

    private suspend fun saveImageToGallery(path: String?): String {
        return withContext(Dispatchers.IO) {
            if (path == null) {
                throw ApiCodeException(-2, App.instance.getString(R.string.file_no_exit))
            }

            val newFilePath = FileUtil.saveImageToAlbum(App.instance, path)
                ?: throw ApiCodeException(-2, App.instance.getString(R.string.saved_fail))

            //  刷新相册
            SystemUtil.scanFile(newFilePath)
            newFilePath
        }
    }

    private suspend fun saveVideoToGallery(path: String?): String {
        return withContext(Dispatchers.IO) {
            if (path == null) {
                throw ApiCodeException(-2, App.instance.getString(R.string.file_no_exit))
            }

            val newFilePath = FileUtil.saveVideoToAlbum(App.instance, path)
                ?: throw ApiCodeException(-2, App.instance.getString(R.string.saved_fail))

            //  刷新相册
            SystemUtil.scanFile(newFilePath)
            newFilePath
        }
    }

    private suspend fun addWatermarkToImage(path: String?): String {
        return withContext(Dispatchers.IO) {
            if (path == null) {
                throw ApiCodeException(-2, App.instance.getString(R.string.file_no_exit))
            }

            val srcBitmap = BitmapFactory.decodeFile(path)
            // Canvas needs a mutable bitmap, so the decoded image is copied into a mutable
            // ARGB_8888 one and the decoded source is recycled straight away.
            val canvasBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)
            BitmapUtil.recycle(srcBitmap)

            val waterBitmap = BitmapFactory.decodeResource(
                App.instance.resources,
                R.mipmap.icon_ai_watermark
            )
            val padding = ScreenUtils.dp2px(10F).toFloat()
            // The logo is a quarter of the image width, capped at ten paddings. For example, with
            // a padding of 30px a 1080px-wide image gives min(270, 300) = 270px.
            val logoWidth = min(canvasBitmap.width / 4F, 10 * padding)
            // The height keeps the watermark's aspect ratio. For example, a 400x100 logo at width
            // 270 gives 67.5, which becomes 67 when passed to scaleBitmap.
            val logoHeight = logoWidth / (1F * waterBitmap.width / waterBitmap.height)
            val logoScaledBitmap =
                BitmapUtil.scaleBitmap(waterBitmap, logoWidth.toInt(), logoHeight.toInt(), true)
            try {
                // If scaling returns null, the image is still saved, just without the mark.
                logoScaledBitmap?.let {
                    val canvas = Canvas(canvasBitmap)
                    // The logo is placed in the bottom-right corner, inset by padding from both
                    // edges.
                    canvas.drawBitmap(
                        it,
                        canvasBitmap.width - logoWidth - padding,
                        canvasBitmap.height - logoHeight - padding,
                        null
                    )
                }
                // The image is saved as lossless PNG, so the quality value of 100 does not change
                // the output.
                val newFilePath = FileUtil.saveBitmapToAlbum(
                    App.instance,
                    canvasBitmap,
                    Bitmap.CompressFormat.PNG,
                    100
                )
                    ?: throw ApiCodeException(-2, App.instance.getString(R.string.saved_fail))

                //  刷新相册
                SystemUtil.scanFile(newFilePath)
                newFilePath
            } finally {
                // The finally block recycles the canvas copy and the scaled logo whether the save
                // succeeds or throws.
                BitmapUtil.recycle(canvasBitmap)
                logoScaledBitmap?.let { BitmapUtil.recycle(it) }
            }
        }
    }

    /**
     * Pairs the isShare flag passed to save with the gallery path returned by the chosen helper.
     */
    data class SaveResultData(
        val isShare: Boolean,
        val outputPath: String,
    )
}
