/*
 * Cuts the subject out of one picture and lays it over another. cutoutPic picks which of two
 * pictures is the background and which is cut. processImage decodes the picture to cut with
 * MAX_IMAGE_SIZE as both limits, uploads it through TencentOssManagerKt and asks the segment API
 * for a mask. It hardens that mask, turns it into alpha and saves a transparent PNG in the temp
 * folder; the path pair is then posted to cutoutResult. puzzleImage draws both files into a bitmap
 * the size of the edit container, using each StickerView's scale, centre and rotation, saves it as
 * a PNG and posts the path to savedPath. Both public calls show the loading dialog first, do their
 * work on Dispatchers.IO inside runCatching, dismiss the dialog on either outcome and pass
 * failures through ExceptionHandler to errorLiveData.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.event.MatterEvent
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.view.gestureView.gesturenew.StickerView
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AI 视频拼图 - 抠图 ViewModel
 */
class AIVideoPuzzleCutoutViewModel : BaseViewModel() {

    companion object {
        const val MAX_FILE_SIZE = 500 * 1024
        /**
         * Passed to BitmapUtil.decodeBitmap as both the width and the height limit before the
         * picture is uploaded.
         */
        const val MAX_IMAGE_SIZE = 1280
    }

    // ---- 数据类 ----
    data class CutoutBean(
        val bgPath: String = "",
        val cutoutPath: String = ""
    )

    // ---- LiveData ----
    val cutoutResult = MutableLiveData<CutoutBean>()
    /**
     * Receives the path of the composite PNG from puzzleImage, while cutoutResult receives the
     * background and cutout pair from cutoutPic.
     */
    val savedPath = MutableLiveData<String>()

    // ---- 内部状态 ----
    private val ossManager by lazy { TencentOssManagerKt() }
    /**
     * Each order has a cutout path and the source path it was made from; a cached cutout is reused
     * only when its file still exists and the source matches. puzzleImage deletes cutouts in the
     * temp folder, so after composing, the next cutoutPic cuts again.
     */
    private var cachedCutoutPath: String = ""
    private var cachedSecondCutoutPath: String = ""
    private var cachedCutoutSource: String? = null
    private var cachedSecondCutoutSource: String? = null

    /**
     * 一键抠图
     * @param mPictureList 图片列表，至少2张
     * @param swapOrder 是否交换背景和抠图位置（默认false：第1张为背景，第2张为抠图；true：第2张为背景，第1张为抠图）
     */
    fun cutoutPic(mPictureList: List<MatterEvent>, swapOrder: Boolean = false) {
        viewModelScope.launch {
            runCatching {
                // Set on viewModelScope's main dispatcher before switching to IO, because
                // LiveData.value may only be assigned on the main thread.
                loadingChange.showDialog.value = App.instance.getString(R.string.common_loading)
                withContext(Dispatchers.IO) {
                    // Thrown inside runCatching, so fewer than two pictures reaches
                    // errorLiveData, not a crash.
                    if (mPictureList.size < 2) {
                        throw RuntimeException("不满足要求")
                    }

                    // With pictures [A, B], false keeps A as the background and cuts B; true keeps
                    // B as the background and cuts A.
                    if (swapOrder) {
                        // 第2张是背景图，第1张是需要抠图的图片
                        val backgroundPath = mPictureList[1].path
                        // While this cutout exists on disk, later calls with swapOrder true reuse
                        // it if the first picture is still the one it was cut from. The other
                        // order keeps its own cache in cachedSecondCutoutPath.
                        if (FileUtil.isFileExists(cachedCutoutPath) && cachedCutoutSource == mPictureList[0].path) {
                            return@withContext CutoutBean(backgroundPath!!, cachedCutoutPath)
                        }
                        // A null path throws here and is reported like any other failure.
                        val cutoutPath = processImage(mPictureList[0].path!!)
                        // The cache is written only after processImage returns, so a failed cut
                        // leaves the earlier cache entry unchanged.
                        cachedCutoutPath = cutoutPath
                        cachedCutoutSource = mPictureList[0].path
                        CutoutBean(backgroundPath!!, cutoutPath)
                    } else {
                        // 第1张是背景图，第2张是需要抠图的图片
                        val backgroundPath = mPictureList[0].path
                        if (FileUtil.isFileExists(cachedSecondCutoutPath) && cachedSecondCutoutSource == mPictureList[1].path) {
                            return@withContext CutoutBean(backgroundPath!!, cachedSecondCutoutPath)
                        }
                        val cutoutPath = processImage(mPictureList[1].path!!)
                        cachedSecondCutoutPath = cutoutPath
                        cachedSecondCutoutSource = mPictureList[1].path
                        CutoutBean(backgroundPath!!, cutoutPath)
                    }
                }
            }.onSuccess { result ->
                loadingChange.dismissDialog.value = true
                // Runs back on the main dispatcher after withContext returns, so the value can be
                // set directly.
                cutoutResult.value = result
            }.onFailure { e ->
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * 处理单张图片：压缩 → 上传 → API抠图 → 生成透明图
     */
    private suspend fun processImage(path: String): String = withContext(Dispatchers.IO) {
        // Every failure here throws, so the caller reports it and caches nothing.
        val sourceBitmap = BitmapUtil.decodeBitmap(path, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE)
            ?: throw RuntimeException(App.instance.getString(R.string.image_deal_with_fail))

        // 保存源图用于上传
        val tempPath = FileUtil.getTempDir() + File.separator +
            "ai_" + System.currentTimeMillis() + ".png"
        // The timestamped name gives each upload its own file. The source bitmap is recycled
        // before every early throw below.
        if (!BitmapUtil.saveBitmap(sourceBitmap, tempPath, Bitmap.CompressFormat.PNG)) {
            BitmapUtil.recycle(sourceBitmap)
            throw RuntimeException(App.instance.getString(R.string.image_deal_with_fail))
        }

        // 上传到 COS
        val uploaded = ossManager.uploadFiles(App.instance, listOf(UploadFileBean(0, tempPath, true)))
        // Only one file is uploaded, so the first result's URL is the one sent to segment.
        if (uploaded.isEmpty()) {
            BitmapUtil.recycle(sourceBitmap)
            throw RuntimeException(App.instance.getString(R.string.image_deal_with_fail))
        }

        // 调用 API 抠图
        val response = apiService().segment(uploaded[0].url)
        if (!response.isOk()) {
            BitmapUtil.recycle(sourceBitmap)
            // Carries the API's status and message, so ExceptionHandler can report the server's
            // own reason.
            throw ApiCodeException(response.status, response.msg)
        }

        // 解码 API 返回的分割蒙版
        val maskBitmap = BitmapUtil.base64ToBitmap(response.result as String)

        // 阈值处理：模糊边缘转为硬边缘
        val hardMask = thresholdBitmap(maskBitmap!!)

        // 应用蒙版到源图
        val resultBitmap = maskBitmap(sourceBitmap, hardMask)

        // 保存为 PNG（保留透明度）
        val outputPath = FileUtil.getTempDir() + File.separator +
            "ai_" + FileUtil.getFileName(path, false) + ".png"
        // The output name comes from the source file name rather than the clock, so cutting the
        // same picture again writes to the same path.
        val saved = BitmapUtil.saveBitmap(resultBitmap, outputPath, Bitmap.CompressFormat.PNG)

        BitmapUtil.recycle(sourceBitmap)
        BitmapUtil.recycle(maskBitmap)
        BitmapUtil.recycle(resultBitmap)

        // A failed save throws, so the caller never caches or posts a path that has no file.
        if (saved) outputPath else throw RuntimeException(App.instance.getString(R.string.image_deal_with_fail))
    }

    /**
     * 应用蒙版到源图
     * @param src 源图
     * @param mask 分割蒙版（白色=保留，黑色=透明）
     * @return 透明背景的结果图
     */
    private fun maskBitmap(src: Bitmap, mask: Bitmap): Bitmap {
        // The API mask may not match the source size. Filtered scaling can give edge pixels values
        // between 0 and 255, and these become partial alpha below.
        val scaleMask = Bitmap.createScaledBitmap(mask, src.width, src.height, true)

        val width = src.width
        val height = src.height
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val pixels = IntArray(width * height)
        val maskPixels = IntArray(width * height)
        src.getPixels(pixels, 0, width, 0, 0, width, height)
        scaleMask.getPixels(maskPixels, 0, width, 0, 0, width, height)

        for (i in pixels.indices) {
            // The mask's low byte becomes the alpha byte: 0xFF gives 0xFF000000, and 0x80 gives
            // 0x80000000.
            val alpha = (maskPixels[i] and 0xFF) shl 24
            // The source's own alpha is replaced. With source 0xFF336699, a white mask gives
            // 0xFF336699, a mask byte of 0x80 gives 0x80336699, and black gives 0, which is fully
            // transparent.
            pixels[i] = alpha or (if (alpha == 0) 0 else pixels[i] and 0x00FFFFFF)
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * 阈值处理：将灰度蒙版二值化
     * 模糊边缘转为硬边缘避免轮廓虚化
     * @param src 源 Bitmap
     * @param threshold 阈值，默认 128
     * @return 二值化后的 Bitmap（白/黑）
     */
    private fun thresholdBitmap(src: Bitmap, threshold: Int = 128): Bitmap {
        val width = src.width
        val height = src.height
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val pixels = IntArray(width * height)
        src.getPixels(pixels, 0, width, 0, 0, width, height)

        for (i in pixels.indices) {
            // Only the low (blue) byte is read as the grey level; in a grey mask all three colour
            // bytes are equal.
            val gray = pixels[i] and 0xFF
            // The comparison is strict, so with the default of 128 a grey of 128 turns black and
            // 129 turns white.
            val value = if (gray > threshold) 255 else 0
            // Every output pixel is opaque, either 0xFFFFFFFF or 0xFF000000.
            pixels[i] = (0xFF shl 24) or (value shl 16) or (value shl 8) or value
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    // ==================== 拼图生成 ====================

    fun puzzleImage(
        editContainer: ViewGroup,
        stickerBg: StickerView<Drawable>,
        stickerCutout: StickerView<Drawable>,
        bgPath: String,
        cutoutPath: String
    ) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.value = App.instance.getString(R.string.common_loading)
                withContext(Dispatchers.IO) {
                    val width = editContainer.width
                    val height = editContainer.height
                    // A container with zero width or height makes createBitmap throw
                    // IllegalArgumentException, which reaches errorLiveData.
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Both ratios divide the container's size by itself, so for any positive size
                    // scale is 1.0 and sticker coordinates map one to one.
                    val scale = max(
                        (height * 1.0f / editContainer.height).toDouble(),
                        (width * 1.0f / editContainer.width).toDouble()
                    ).toFloat()
                    // The background is drawn first so the cutout paints over it; a missing file
                    // is skipped and its area stays transparent.
                    if (FileUtil.isFileExists(bgPath)) {
                        drawSticker(stickerBg, scale, canvas, bgPath)
                    }
                    if (FileUtil.isFileExists(cutoutPath)) {
                        drawSticker(stickerCutout, scale, canvas, cutoutPath)
                    }
                    val outputPath = FileUtil.getTempDir() + File.separator +
                        System.currentTimeMillis() + ".png"
                    val saved = BitmapUtil.saveBitmap(bitmap, outputPath, Bitmap.CompressFormat.PNG)
                    // The bitmap is recycled whether or not the save succeeded, since only the
                    // file path is returned.
                    BitmapUtil.recycle(bitmap)
                    if (!saved) {
                        throw RuntimeException(App.instance.getString(R.string.image_deal_with_fail))
                    }
                    // After the composite is saved, only the app's own files (its temp folder, where
                    // the cut-out is made) are removed; a picked photo stays in the gallery. A failed
                    // save throws first and keeps both files.
                    for (path in listOf(bgPath, cutoutPath)) {
                        if (path.startsWith(FileUtil.getTempDir())) FileUtil.deleteFile(path)
                    }
                    outputPath
                }
            }.onSuccess { result ->
                loadingChange.dismissDialog.value = true
                // The composite stays in the temp folder; only its path is handed to observers.
                savedPath.value = result
            }.onFailure { e ->
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * 按贴纸的缩放、位置和旋转角度把图片绘制到画布上
     */
    private fun drawSticker(
        sticker: StickerView<Drawable>,
        scale: Float,
        canvas: Canvas,
        path: String
    ) {
        // Example: content 400×300, sticker scale 1.5, scale 1 and centre (500, 400) give a
        // 600×450 size and a rect of (200, 175, 800, 625).
        val drawableWidth = sticker.getScale() * scale * sticker.getContentWidth()
        val drawableHeight = sticker.getScale() * scale * sticker.getContentHeight()
        val bitmap = BitmapFactory.decodeFile(path)
        val drawableX = sticker.getCenter().x * scale
        val drawableY = sticker.getCenter().y * scale

        // With no rotation the same rect is drawn without saving and restoring the canvas.
        if (sticker.rotateAngle == 0f) {
            val rect = Rect(
                (drawableX - drawableWidth / 2).toInt(),
                (drawableY - drawableHeight / 2).toInt(),
                (drawableX + drawableWidth / 2).toInt(),
                (drawableY + drawableHeight / 2).toInt()
            )
            // A null source rect draws the whole bitmap stretched into rect.
            canvas.drawBitmap(bitmap, null, rect, null)
        } else {
            // save and restore keep this rotation from applying to the cutout drawn later on the
            // same canvas.
            canvas.save()
            // Canvas.rotate takes degrees and turns around the sticker's centre, so the rect stays
            // centred where the sticker was.
            canvas.rotate(sticker.rotateAngle, drawableX, drawableY)
            val rect = Rect(
                (drawableX - drawableWidth / 2).toInt(),
                (drawableY - drawableHeight / 2).toInt(),
                (drawableX + drawableWidth / 2).toInt(),
                (drawableY + drawableHeight / 2).toInt()
            )
            canvas.drawBitmap(bitmap, null, rect, null)
            canvas.restore()
        }
    }
}
