/*
 * Lets the user pick one photo or video through MixSelectActivity. An image goes on to
 * CustomImageCropActivity, a video to CustomVideoTrimActivity, both started for
 * REQUEST_EDIT_MEDIA. Only an editor returning RESULT_OK closes this screen; a cancelled pick or
 * edit leaves it open for another try.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.veldevik.app.R
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.SimpleActivity
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.mediaSelect.CursorData

/**
 * The first step of a face swap on the user's own media, for a user without a custom template yet:
 * upload picks a photo or a video, which goes to its editor (CustomImageCropActivity or
 * CustomVideoTrimActivity) and becomes the custom template; this screen closes once it has.
 */
class CustomMainSwapActivity : SimpleActivity() {

    companion object {
        /**
         * Two request codes: the media pick and the editor that follows it.
         */
        private const val REQUEST_PICK_MEDIA = 0x7D0
        private const val REQUEST_EDIT_MEDIA = 0x7D1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_main_swap)
        ActivityCompat.requireViewById<View>(this, R.id.iv_back).setOnClickListener { finish() }
        ActivityCompat.requireViewById<View>(this, R.id.upload_pic).setOnClickListener {
            // The picker is asked for no cropping and no GIFs, with videos allowed.
            LoginLogic.startForResult(this, MixSelectActivity::class.java, Bundle().apply {
                putBoolean("need_crop", false)
                putBoolean("need_video", true)
                putBoolean("need_gif", false)
            }, true, REQUEST_PICK_MEDIA)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results from either step are ignored, so the screen stays open.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_PICK_MEDIA -> {
                @Suppress("DEPRECATION")
                val media = data?.getParcelableExtra<CursorData>("result_media") ?: return
                // A path that no longer exists on disk is dropped silently.
                if (!FileUtil.isFileExists(media.path)) return
                // An image is passed to the cropper by path, a video to the trimmer as the whole
                // CursorData; any other type does nothing.
                if (media.type == CursorData.TYPE_IMAGE) {
                    LoginLogic.startForResult(this, CustomImageCropActivity::class.java,
                        Bundle().apply { putString("extra_param_key", media.path) }, true, REQUEST_EDIT_MEDIA)
                } else if (media.type == CursorData.TYPE_VIDEO) {
                    LoginLogic.startForResult(this, CustomVideoTrimActivity::class.java,
                        Bundle().apply { putParcelable("extra_param_key", media) }, true, REQUEST_EDIT_MEDIA)
                }
            }
            REQUEST_EDIT_MEDIA -> finish()
        }
    }
}
