/*
 * Has no UI of its own: the root is an empty FrameLayout and the uCrop screen is the interface.
 * The crop result goes up through addImageTemplate. templateLiveData then opens the preview, and
 * errorLiveData closes the screen after a toast.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.vm.CustomImageCropViewModel
import com.veldevik.app.util.FileUtil
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * A photo picked for a custom face-swap template (extra_param_key: its path) goes through the
 * cropper, then up as the user's custom template (CustomImageCropViewModel), which opens in
 * CustomSwapPreviewActivity; the caller gets RESULT_OK. Leaving the cropper leaves this screen.
 */
class CustomImageCropActivity : BaseKotlinVMActivity<CustomImageCropViewModel, ViewBinding>() {

    private var imagePath: String? = null

    override fun inflateBinding(): ViewBinding {
        val root = FrameLayout(this)
        return ViewBinding { root }
    }

    override fun parseArguments(bundle: Bundle?): Boolean {
        imagePath = getStringParam(bundle, "extra_param_key")
        // A missing or absent file makes parseArguments return false.
        return FileUtil.isFileExists(imagePath)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept so a recreated screen still has the source path.
        outState.putString("extra_param_key", imagePath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = imagePath ?: return
        // The cropper is started only on first creation; after recreation its result still arrives
        // through onActivityResult. Output goes to a timestamped file in the cache directory.
        if (savedInstanceState == null) {
            val output = File(cacheDir, "custom_crop_${System.currentTimeMillis()}.jpg")
            UCrop.of(Uri.fromFile(File(path)), Uri.fromFile(output)).start(this)
        }
    }

    override fun observeViewModel() {
        viewModel.templateLiveData.observe(this) {
            LoginLogic.startActivity(this, CustomSwapPreviewActivity::class.java, Bundle().apply {
                putSerializable("extra_param_key", it)
            }, true)
            setResult(RESULT_OK)
            finish()
        }
        viewModel.errorLiveData.observe(this) {
            showToast(it)
            // After any error the screen closes, so the user starts again from the caller.
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != UCrop.REQUEST_CROP) return
        // A cancelled crop or a crop without output closes the screen; otherwise the cropped file
        // is uploaded.
        val cropped = if (resultCode == RESULT_OK && data != null) UCrop.getOutput(data)?.path else null
        if (cropped == null) finish() else viewModel.addImageTemplate(cropped)
    }
}
