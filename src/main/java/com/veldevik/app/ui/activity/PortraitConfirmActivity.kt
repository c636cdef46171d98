/*
 * Shows one image inside a fixed 3:4 crop frame and returns the cropped JPEG's Uri to the caller.
 * parseArguments takes the image path from the launch or saved bundle, and initView hands it to
 * loadImage. loadImage checks the file and its decoded size, then posts setupCropper so it runs
 * once the crop view is laid out. Picker and request-102 results replace imagePath and reload
 * through the same path. The next button crops into a new cache file and finishes with RESULT_OK,
 * while any failure only shows a toast.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent

import com.veldevik.app.R
import com.veldevik.app.bean.event.BannerVipEvent
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.databinding.ActivityPortraitConfirmBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.PortraitCropViewModel
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.mediaSelect.CursorData
import com.yalantis.ucrop.callback.BitmapCropCallback

import java.io.File

class PortraitConfirmActivity : BaseKotlinVMActivity<PortraitCropViewModel, ActivityPortraitConfirmBinding>() {

    /**
     * Path of the image on screen; set by parseArguments and by picker or request-102 results, and
     * written out in onSaveInstanceState.
     */
    private var imagePath: String? = null
    /**
     * Read from the arguments under bannerVipEventKey.
     */
    private var bannerVipEvent: BannerVipEvent? = null

    companion object {
        const val bannerVipEventKey = "banner_vip_event"
    }

    override fun inflateBinding(): ActivityPortraitConfirmBinding =
        ActivityPortraitConfirmBinding.inflate(layoutInflater)

    override fun observeViewModel() {
    }

    /**
     * Any exception thrown while dispatching a touch is printed and the event is reported as not
     * consumed, so it doesn't crash the activity.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    override fun initView() {
        super.initView()
        binding?.apply {

            initBinding(this)

            title.backBtn.singleClick {
                onBackPressed()
            }
            // The path came from parseArguments; when it is null the crop view stays empty until a
            // new image is picked.
            if(imagePath != null) {
                loadImage(this, imagePath!!)
            }
            tvNext.singleClick { cropAndSave() }
            tvReplace.singleClick { openImagePicker() }

        }
    }

    /**
     * Writes a quality-100 JPEG to the output Uri that setupCropper passed to setImageUri. On
     * success the activity finishes with that Uri; on failure it stays open and shows a toast.
     */
    private fun cropAndSave() {
        binding?.cropView?.cropImageView?.cropAndSaveImage(
            Bitmap.CompressFormat.JPEG,
            100,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    finishWithResult(resultUri)
                }

                override fun onCropFailure(t: Throwable) {
                    setResultError(t)
                }
            })
    }

    /**
     * Allows one image, with the camera offered; the choice comes back in onActivityResult under
     * REQUEST_SELECT_IMAGE.
     */
    private fun openImagePicker() {
        selectImage(this, SelectImageParamBean(maxCount = 1, showCamera = true))
    }

    private fun setResultError(throwable: Throwable) {
        throwable.printStackTrace()
        showToast(R.string.cut_fail, ":" + throwable.message)
    }

    /**
     * A missing or zero-length file, or one whose bounds decode to a non-positive width or height
     * (for example a file that isn't an image), only shows a toast and leaves the cropper as it
     * was. Any exception closes the activity.
     */
    private fun loadImage(binding: ActivityPortraitConfirmBinding, path: String) {
        try {
            binding.apply {
                cropView.overlayView.canTouch(false)

                val file = File(path)
                if (!file.exists() || file.length() == 0L) {
                    showToast(getString(R.string.file_no_exit))
                    return
                }

                // 检查图片尺寸是否有效
                val options = BitmapFactory.Options().apply {
                    // Reads only width and height into options without allocating the bitmap's
                    // pixels.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(path, options)

                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    showToast(getString(R.string.file_no_exit))
                    return
                }

                // Wait for layout to be ready
                cropView.post {
                    setupCropper(this, path)
                }
            }
        } catch (e: Exception) {
            finish()
        }
    }

    private fun setupCropper(binding: ActivityPortraitConfirmBinding, path: String) {
        try {
            binding.cropView.resetCropImageView()
            // Named by the current time in milliseconds, so each setup gets its own output file in
            // the cache directory.
            val savePath = FileUtil.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
            if (!FileUtil.isFileExists(path)) {
                showToast(getString(R.string.file_no_exit))
                return
            }
            val file = File(path)
            val saveFile = File(savePath)
            if (!file.exists()) {
                showToast(getString(R.string.file_no_exit))
                return
            }

            // First Uri is the source, second is where cropAndSave will write the result.
            binding.cropView.cropImageView.setImageUri(Uri.fromFile(file), Uri.fromFile(saveFile))
            // Set 3:4 aspect ratio frame
            binding.cropView.cropImageView.setTargetAspectRatio(0.75f)
            // Setup overlay frame
            binding.cropView.overlayView.setTargetAspectRatio(0.75f)

            binding.cropView.overlayView.setOverlayDrawable(resources.getDrawable(R.mipmap.icon_portrait_line))

            // Moves and scales the image so it fills the crop bounds, leaving no empty area inside
            // the frame.
            binding.cropView.cropImageView.setImageToWrapCropBounds()

            // Disable rotation
            binding.cropView.cropImageView.setRotateEnabled(false)
            // Enable scaling
            binding.cropView.cropImageView.setScaleEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getString(R.string.image_load_failed))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Two result sources update imagePath and reload the cropper; other request codes and
        // cancelled results are ignored.
        when {
            requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK -> {
                data?.let {
                    if (it.hasExtra("result_media")) {
                        // The result_media extra is force-unwrapped, and so is its path below, so
                        // a missing value throws instead of being skipped.
                        val data = it.getParcelableExtra<CursorData>("result_media")!!
                        val path = data.path
                        imagePath = path
                        binding?.let { loadImage(it, path!!) }
                    }
                }
            }

            // Request code 102 delivers a path under take_photo_path. A missing extra or a file
            // that doesn't exist shows a toast and keeps the current image.
            requestCode == 102 && resultCode == RESULT_OK -> {
                if (data != null && data.hasExtra("take_photo_path")) {
                    val path = data.getStringExtra("take_photo_path") ?: ""
                    if (!FileUtil.isFileExists(path)) {
                        showToast(R.string.captured_image_not_exist)
                        return
                    }
                    imagePath = path
                    binding?.let { loadImage(it, path) }
                } else {
                    showToast(R.string.captured_image_not_exist)
                }
            }
        }
    }

    private fun finishWithResult(uri: Uri) {
        val resultIntent = Intent().apply {
            putExtra("extra_result_key", uri)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Cancel all ongoing animations
        binding?.cropView?.cropImageView?.cancelAllAnimations()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key that parseArguments reads, so a recreated activity reloads the same image.
        outState.putString("extra_param_key", imagePath)
        super.onSaveInstanceState(outState)
    }

    /**
     * Succeeds only when the path points to an existing file. After recreation it reads the
     * imagePath saved under the same key.
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        imagePath = getStringParam(bundle, "extra_param_key")
        bannerVipEvent = getSerializableParam(bundle, bannerVipEventKey) as BannerVipEvent?
        return FileUtil.isFileExists(imagePath)
    }
}
