package com.veldevik.app.common.ext

import android.app.Activity
import android.content.Intent
import com.veldevik.app.bean.TakePhotoParam
import com.veldevik.app.ui.activity.ImageSelectActivity
import com.veldevik.app.ui.activity.PictureCameraActivity
import java.io.Serializable

/** Request code of the picker; its result carries the chosen CursorData under "result_media". */
const val REQUEST_SELECT_IMAGE = 101

/**
 * What the image picker offers: how many images, GIFs, cropping (and returning right after the
 * crop), the camera entry, the select mode and whether it serves a face swap.
 */
data class SelectImageParamBean(
    val maxCount: Int = 1,
    val allowGif: Boolean = false,
    val isCrop: Boolean = false,
    val exitAfterCut: Boolean = false,
    val showCamera: Boolean = false,
    val selectMode: Int = 0,
    val fromFaceSwap: Boolean = false,
) : Serializable

/** Opens the image picker (ImageSelectActivity) for a result. */
fun selectImage(activity: Activity, param: SelectImageParamBean, requestCode: Int = REQUEST_SELECT_IMAGE) {
    val intent = Intent(activity, ImageSelectActivity::class.java)
        .putExtra("need_crop", param.isCrop)
        .putExtra("need_gif", param.allowGif)
        .putExtra("need_camera", param.showCamera)
        .putExtra("select_param", param)
    activity.startActivityForResult(intent, requestCode)
}

/** Opens the camera screen (PictureCameraActivity); its result carries "take_photo_path". */
fun openCamera(activity: Activity, requestCode: Int) {
    val intent = Intent(activity, PictureCameraActivity::class.java)
        .putExtra("extra_param_key", TakePhotoParam(requestCode = requestCode))
    activity.startActivityForResult(intent, requestCode)
}
