/*
 * Shows a CameraX preview, takes one photo into a file, shows it for review, and on confirmation
 * returns its path to the caller as a result extra. initView registers display and orientation
 * listeners and requests the ProcessCameraProvider. When the provider is ready on the main thread,
 * preview, capture and analysis use cases are bound to this activity's lifecycle, and rotation
 * changes from either listener are pushed to the capture and analysis use cases. takePhoto saves
 * to a temp file or a camera-directory file, records the saved Uri in the intent through
 * SimpleCameraX, and switches the UI to review. Confirming turns that Uri into a final path,
 * possibly copying into MediaStore, and either finishes at once or waits for the view model's face
 * check.
 */
package com.veldevik.app.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.annotation.Px
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.common.util.concurrent.ListenableFuture
import com.veldevik.app.R
import com.veldevik.app.bean.TakePhotoParam
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.camera.CameraUtils
import com.veldevik.app.common.utils.camera.CameraXOrientationEventListener
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.common.utils.camera.SimpleCameraX
import com.veldevik.app.databinding.ActivityCameraPreviewBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.CameraPreviewViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.glide.loadImage
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 照相界面
 */
class PictureCameraActivity :
    BaseKotlinVMActivity<CameraPreviewViewModel, ActivityCameraPreviewBinding>(),
    CameraXOrientationEventListener.OnOrientationChangedListener {
    /**
     * Read from the launch bundle and written back on state save; its outPutCameraDir decides the
     * storage route and its faceNum decides whether confirming needs a face check.
     */
    private var takePhotoParam: TakePhotoParam? = null
    /**
     * Copied from takePhotoParam in initView; when empty on Android 10 or later,
     * requiresScopedStorage is true and photos go through a temp file and MediaStore.
     */
    private var cameraDir: String? = null
    /**
     * Passed unchanged to FileUtil.createCameraFile and to the MediaStore content values.
     */
    private var fileName: String? = null
    private var displayManager: DisplayManager? = null
    private var displayListener: DisplayListener? = null
    private var orientationListener: CameraXOrientationEventListener? = null


    private var cameraProvider: ProcessCameraProvider? = null

    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var cameraInfo: CameraInfo? = null
    private var cameraControl: CameraControl? = null
    /**
     * isSavingToGallery compares this against 1, which gates the gallery copies in getOutputPath
     * and copyToMediaStore.
     */
    private var storageMode = 1  // 默认存到相册
    private var lensFacing = CameraSelector.LENS_FACING_BACK  // 默认后置摄像头
    private var imageExtension = ".jpeg"
    private var imageMimeType = "image/jpeg"
    /**
     * Stays -1 until the posted updateDisplayId runs; display ids are never negative, so
     * onDisplayChanged ignores every event before then.
     */
    private var displayId: Int = -1 // CameraX 的 displayId
    /**
     * Created in initView and shut down in onDestroy, so destroying the activity before initView
     * has run would throw on this uninitialized property.
     */
    private lateinit var cameraExecutor: ExecutorService

    override fun inflateBinding(): ActivityCameraPreviewBinding {
        return ActivityCameraPreviewBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean = true

    override fun parseArguments(bundle: Bundle?): Boolean {
        // A missing extra yields null here, which is why every later use of takePhotoParam is
        // null-safe; a value of another type would throw ClassCastException.
        takePhotoParam = getSerializableParam(bundle, "extra_param_key") as TakePhotoParam?
        return super.parseArguments(bundle)
    }

    override fun initView() {
        super.initView()
        binding?.let { binding ->
            initBinding(binding)


            // A null handler makes the display callbacks arrive on the current thread's looper,
            // here the main thread.
            displayManager = getSystemService(DISPLAY_SERVICE) as DisplayManager?
            displayListener = DisplayListener()
            displayManager?.registerDisplayListener(displayListener, null)
            orientationListener = CameraXOrientationEventListener(this, this)
            // Orientation events can come before any use case exists; onOrientationChanged
            // tolerates this because imageCapture and imageAnalysis are still null.
            startOrientationListening()
            cameraDir = takePhotoParam?.outPutCameraDir
            binding.title.backBtn.singleClick { onBackClick(it) }

            // The PreviewView has no display until it is attached, so reading its display id is
            // deferred until after layout.
            binding.previewView.post { updateDisplayId(binding) }

            cameraExecutor = Executors.newSingleThreadExecutor()
            // Binding happens later, asynchronously, once the provider future completes.
            initCameraProvider()
            binding.shotBtn.singleClick { onShutterClick(it) }
            binding.ivRetake.singleClick { onRetakeClick(binding, it) }
            binding.ivFlip.singleClick { onFlipClick(it) }
            binding.ivConfirm.singleClick {
                onConfirmClick(it)
            }
        }

    }


    override fun observeViewModel() {
        // Any value emitted after checkFace, including null, finishes the activity with RESULT_OK.
        viewModel.checkedPath.observe(this) { path: String? -> finishWithResult(path) }
    }

    // 监听 display 变化
    inner class DisplayListener : DisplayManager.DisplayListener {

        override fun onDisplayAdded(displayId: Int) {
        }

        override fun onDisplayRemoved(displayId: Int) {
        }

        override fun onDisplayChanged(displayId: Int) {
            // 获取当前接收事件的 Display 的具体 id
            // 如果是当前界面的 Display 的旋转变化，那么通知用例更新旋转角度
            if (displayId == this@PictureCameraActivity.displayId) {
                // If the preview view is detached, its display is null and rotation falls back to
                // 0, which equals Surface.ROTATION_0.
                imageCapture?.setTargetRotation(binding?.previewView?.display?.rotation ?: 0)
                imageAnalysis?.setTargetRotation(binding?.previewView?.display?.rotation ?: 0)
            }
        }
    }

    private fun updateDisplayId(binding: ActivityCameraPreviewBinding) {
        displayId = binding.previewView.display.displayId
    }

    fun onShutterClick(view: View) {
        takePhoto()
    }

    fun onRetakeClick(binding: ActivityCameraPreviewBinding, view: View) {
        updatePreviewState(binding, true)
        // 重新开启定向
        startOrientationListening()
    }

    /**
     * getOutputPath may copy files and insert a MediaStore row on the main thread; any exception
     * is printed and the activity stays open in review state.
     */
    fun onConfirmClick(view: View) {
        try {
            val path = getOutputPath()
            takePhotoParam?.let { param ->
                if (param.faceNum > 0) {
                    // With faceNum above zero, finishing is left to the checkedPath observer
                    // instead of happening here.
                    viewModel.checkFace(path, param.faceNum)
                } else {
                    finishWithResult(path)
                }
            } ?: run {
                finishWithResult(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds all three use cases with the same aspect ratio and rotation, then unbinds everything
     * before binding, so a lens switch replaces the old use cases. With a null provider the use
     * cases are built but never bound and cameraInfo becomes null. If binding throws after
     * unbindAll, for example when no camera matches lensFacing, the exception is printed and no
     * use case stays bound.
     */
    private fun bindCameraUseCases() {
        try {
            // 计算宽高比
            val screenAspectRatio =
                calculateAspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())

            val rotation = binding?.previewView?.display?.rotation ?: Surface.ROTATION_0

            // 更新相机选择器
            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

            // 更新预览
            val preview = Preview.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

            // 更新拍照用例
            buildImageCapture()

            // 更新分析用例
            imageAnalysis = ImageAnalysis.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

            // 解绑所有用例后再重新绑定
            cameraProvider?.unbindAll()

            // 绑定用例到相机
            // 设置预览显示
            preview.setSurfaceProvider(binding?.previewView?.surfaceProvider)

            // 绑定生命周期
            val camera = cameraProvider?.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture,
                imageAnalysis
            )
            // 保存相机信息
            cameraInfo = camera?.cameraInfo
            cameraControl = camera?.cameraControl
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Whatever the hardware check returns, and even with no provider yet, the same
     * bindCameraUseCases call runs.
     */
    private fun startCamera() {
        cameraProvider?.let { provider ->
            // 检查硬件支持
            @SuppressLint("UnsafeOptInUsageError")
            if (isFullHardwareSupported(provider)) {
                bindCameraUseCases()
            } else {
                bindCameraUseCases()
            }
        } ?: run {
            bindCameraUseCases()
        }
    }

    private fun buildImageCapture() {
        // 获取屏幕宽高比
        val screenAspectRatio = calculateAspectRatio(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenHeight()
        )

        // Latency mode favours a fast shutter over maximum quality; the ratio matches the preview
        // so the saved frame lines up with what was shown.
        val builder = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatio)

        // 设置目标旋转角度
        val rotation = binding?.previewView?.display?.rotation ?: Surface.ROTATION_0
        builder.setTargetRotation(rotation)

        imageCapture = builder.build()
    }

    /**
     * 初始化相机提供者
     */
    private fun initCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The main executor makes onCameraProviderReady and the binding run on the main thread,
        // where bindToLifecycle must be called.
        cameraProviderFuture.addListener({
            onCameraProviderReady(cameraProviderFuture)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun onCameraProviderReady(future: ListenableFuture<*>) {
        try {
            // get does not block here because the listener fires only after the future completes;
            // a failed future or a bad cast is caught and the camera stays unbound.
            cameraProvider = future.get() as ProcessCameraProvider
            startCamera()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 完成并返回结果
     *
     * @param path 图片路径
     */
    private fun finishWithResult(path: String?) {
        // The result is always RESULT_OK, even when path is null.
        val intent = Intent()
        intent.putExtra(EXTRA_TAKE_PHOTO_PATH, path)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 获取输出路径
     *
     * @return 图片路径
     */
    private fun getOutputPath(): String {
        // Read from the activity intent, which onImageSaved updated through
        // SimpleCameraX.putOutputUri.
        val baseOutputPath = SimpleCameraX.getOutputPath(intent)
        var outPutPath = baseOutputPath

        // Three routes: scoped storage copies into MediaStore; otherwise, in gallery mode, a
        // front-camera photo is copied into a new camera-directory file; in every other case the
        // base path is kept.
        if (requiresScopedStorage()) {
            // A null base path throws here, and onConfirmClick catches it.
            outPutPath = copyToMediaStore(this, baseOutputPath!!)
        } else if (isSavingToGallery) {
            if (isFrontCamera) {
                val outputFile = FileUtil.createCameraFile(
                    this,
                    1,
                    fileName,
                    imageExtension,
                    cameraDir
                )
                // The path and the intent Uri change only when the copy succeeds; otherwise the
                // original capture path is returned.
                if (FileUtil.copyFile(baseOutputPath,
                        outputFile.absolutePath
                    )
                ) {
                    outPutPath = outputFile.absolutePath
                    SimpleCameraX.putOutputUri(intent, outputFile.toUri())
                }
            }
        }
        var outPutRealPath: String? = outPutPath
        // A content Uri string is resolved to a filesystem path, because the caller receives a
        // plain file path.
        if (FileUtil.isContentUrl(outPutPath)) {
            outPutRealPath = FileUtil.getPathFromUri(
                this,
                outPutPath!!.toUri()
            )

        }
        val outPutRealFile = File(outPutRealPath)
        // EXIF rotation is applied through the unresolved path, which may still be a content Uri
        // string.
        BitmapUtil.rotateByExif(outPutPath)
        Logger.wtf("getOutputPath:" + outPutPath)
        Logger.wtf("getOutputRealPath:" + outPutRealFile.path)
        return outPutRealFile.path
    }

    /**
     * Maps the Surface rotation constants to 0 to 3, their own numeric values, and any other value
     * to 0.
     */
    private fun getDisplayRotationDegrees(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.rotation
        return when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 1
            Surface.ROTATION_180 -> 2
            Surface.ROTATION_270 -> 3
            else -> 0
        }
    }

    /**
     * 检查硬件级别是否为 LEGACY
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun isFullHardwareSupported(provider: ProcessCameraProvider): Boolean {
        var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA.filter(provider.availableCameraInfos)
        if (cameraSelector.isNotEmpty()) {
            var cameraInfo =
                Camera2CameraInfo.from(cameraSelector[0])
            val hardwareLevel = cameraInfo
                .getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            return (hardwareLevel != null
                    && hardwareLevel ==
                    android.hardware.camera2.CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
        }
        return false
    }

    /**
     * 是否保存到相册
     */
    private val isSavingToGallery: Boolean
        get() = storageMode == 1

    /**
     * 复制图片到 MediaStore
     */
    private fun copyToMediaStore(activity: Activity, inputPath: String): String {
        // Outside gallery mode the input comes back unchanged. In gallery mode it inserts a new
        // MediaStore image row, streams the file into it, deletes the source, stores the new Uri
        // in the intent and returns that Uri as a string. If any step fails, the last local path
        // is returned. Only FileNotFoundException is caught here; other exceptions reach
        // onConfirmClick.
        var inputPath = inputPath
        try {
            if (this.isSavingToGallery) {
                if (this.isFrontCamera) {
                    // A front-camera photo is first copied to a temp file, so the stream below
                    // reads the copy instead of the original.
                    val outputFile = FileUtil.createTempFile(activity, false)
                    if (FileUtil.copyFile(inputPath, outputFile.absolutePath)) {
                        inputPath = outputFile.absolutePath
                    }
                }

                var outputUri: Uri? = null
                if (this.isSavingToGallery) {
                    val contentValues = CameraUtils.buildImageContentValues(fileName, imageMimeType)
                    outputUri = this.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                    )
                }

                if (outputUri != null) {
                    val outputStream: OutputStream? = contentResolver.openOutputStream(outputUri)
                    if (FileUtil.copyStream(FileInputStream(inputPath), outputStream)) {
                        // The source is deleted only after a successful copy, so a failed copy
                        // leaves the photo on disk.
                        FileUtil.deleteFile(inputPath)
                        SimpleCameraX.putOutputUri(activity.intent, outputUri)
                        inputPath = outputUri.toString()
                    }
                }
            }
        } catch (fnfe: FileNotFoundException) {
            fnfe.printStackTrace()
        }

        return inputPath
    }

    /**
     * 是否前置摄像头
     */
    private val isFrontCamera: Boolean
        get() = lensFacing == CameraSelector.LENS_FACING_FRONT

    /**
     * 是否需要使用作用域存储
     */
    private fun requiresScopedStorage(): Boolean {
        // Example: on Android 10 or later with cameraDir null or empty, this is true; with a
        // directory set, or on Android 9, it is false.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && TextUtils.isEmpty(cameraDir))
    }

    /**
     * 返回按钮点击
     *
     * @param v 视图
     */
    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * 预览状态更新
     *
     * @param binding
     * @param isPreview true: 相机状态，false: 预览状态
     */
    private fun updatePreviewState(binding: ActivityCameraPreviewBinding, isPreview: Boolean) {
        // 预览界面控件
        binding.ivRetake.visibility =
            if (!isPreview) View.VISIBLE else View.GONE  // 重拍按钮
        binding.ivConfirm.visibility =
            if (!isPreview) View.VISIBLE else View.GONE  // 确认按钮
        binding.ivPreview.visibility =
            if (!isPreview) View.VISIBLE else View.GONE // 预览图
        // 相机操作界面控件
        binding.ivFlip.visibility =
            if (isPreview) View.VISIBLE else View.GONE // 镜头翻转按钮
        // The shutter goes INVISIBLE rather than GONE so it keeps its layout space, and it is
        // disabled so review mode cannot trigger a second capture.
        binding.shotBtn.visibility =
            if (!isPreview) View.INVISIBLE else View.VISIBLE // 快门按钮
        binding.shotBtn.isEnabled = isPreview
    }

    /**
     * 开始监听相机方向变化
     */
    private fun startOrientationListening() {
        if (orientationListener != null) {
            orientationListener?.start()
        }
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        // Runs on the IO dispatcher; if the capture use case is not bound, for example after a
        // failed bind, it rebinds on the main thread and reads imageCapture again. It returns
        // silently when no capture use case exists.
        lifecycleScope.launch(Dispatchers.IO) {
            var capture = imageCapture ?: return@launch
            cameraProvider?.let { provider ->

                var bound = provider.isBound(capture)

                if (!bound) {
                    withContext(Dispatchers.Main) { bindCameraUseCases() }
                    capture = imageCapture ?: return@launch
                }
            }


            // 清理旧文件
            val lastImageFile = FileUtil.getLastImageFile()
            FileUtil.deleteFile(lastImageFile)

            // 创建输出文件
            val photoFile = if (requiresScopedStorage()) {
                FileUtil.createTempFile(this@PictureCameraActivity, false)
            } else {
                FileUtil.createCameraFile(
                    this@PictureCameraActivity,
                    1,
                    fileName,
                    imageExtension,
                    cameraDir
                )
            }

            // 设置元数据
            val metadata = ImageCapture.Metadata().apply {
                // Front-camera shots are saved mirrored horizontally, matching the mirrored
                // preview.
                setReversedHorizontal(isFrontCamera)
            }

            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                .setMetadata(metadata)
                .build()

            // 拍照
            capture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(this@PictureCameraActivity),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        // On failure the error is only logged; the UI stays in camera mode and
                        // orientation listening continues.
                        Log.e(tagLog, "Photo capture failed: ${exc.message}", exc)
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // 停止方向监听
                        stopOrientationListening()
                        // With no saved Uri, the UI stays in camera mode even though orientation
                        // listening has stopped.
                        val outputUri = output.savedUri ?: return

                        SimpleCameraX.putOutputUri(intent, outputUri)
                        val outPutCameraPath = outputUri.toString()

                        // 在协程中处理 UI 操作
                        lifecycleScope.launch(Dispatchers.Main) {
                            // 更新 UI 状态
                            binding?.let { binding ->
                                updatePreviewState(binding, false)
                            }
                            // Content Uris are handed to the image loader as full strings, while
                            // file Uris use only their path part.
                            val path = if (FileUtil.isContentUrl(outPutCameraPath)) {
                                outputUri.toString()
                            } else {
                                outputUri.path
                            }
                            Logger.wtf("outPutCameraPath:$path")
                            // 加载预览图
                            binding?.ivPreview?.let { imageView ->
                                imageView.loadImage(
                                    path,
                                    CenterCrop()
                                )
                            }
                        }
                    }
                })
        }

    }

    /**
     * 停止监听相机方向变化
     */
    fun stopOrientationListening() {
        if (orientationListener != null) {
            orientationListener?.stop()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the registration in initView; the orientation listener is
        // stopped here too, in case no photo was taken.
        cameraExecutor.shutdown()
        // Pairs with the registration in initView. The orientation listener is stopped here as
        // well, in case no photo was taken.
        displayManager?.unregisterDisplayListener(displayListener)
        stopOrientationListening()
    }

    /**
     * 翻转镜头点击
     *
     * @param v 视图
     */
    private fun onFlipClick(v: View) {
        toggleCamera()
    }

    /**
     * 切换摄像头
     */
    private fun toggleCamera() {
        // Flips between the front and back lens; startCamera then rebinds, and its unbindAll drops
        // the old lens's use cases.
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            binding?.ivCameraFacing?.setImageResource(R.mipmap.icon_camera_back_preview)
        } else {
            binding?.ivCameraFacing?.setImageResource(R.mipmap.icon_camera_front_preview)
        }
        startCamera()
    }

    /**
     * The listener's value is used directly as the target rotation for both use cases; before
     * binding, both are null and the call does nothing.
     */
    override fun onOrientationChanged(orientation: Int) {
        imageCapture?.setTargetRotation(orientation)
        imageAnalysis?.setTargetRotation(orientation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key that parseArguments reads.
        outState.putSerializable("extra_param_key", takePhotoParam)
        super.onSaveInstanceState(outState)
    }

    /**
     * Picks whichever CameraX ratio is nearer to the screen ratio. Example: 1080 by 2400 gives
     * about 2.22, which is 0.44 from 16:9 and 0.89 from 4:3, so 16:9 wins. Ties and anything below
     * about 1.556, such as 1.5, give 4:3.
     */
    private fun calculateAspectRatio(@Px width: Int, @Px height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3) <= abs(previewRatio - RATIO_16_9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    companion object {
        /**
         * 返回值 KEY
         * 值为 String 类型
         */
        const val EXTRA_TAKE_PHOTO_PATH = "take_photo_path"
        private const val tagLog = "CameraXApp"
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val RATIO_4_3 = 4.0 / 3.0
        private const val RATIO_16_9 = 16.0 / 9.0
    }
}
