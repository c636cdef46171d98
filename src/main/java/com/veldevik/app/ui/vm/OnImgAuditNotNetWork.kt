/*
 * Checks locally that an image decodes, shrinks it to fit within 500 by 500, and compresses it to
 * Base64 with a 200 * 1024 byte limit. It returns an ImageAtionBean with check set to 1. If
 * decoding or compression fails, it throws instead.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.text.TextUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.ImageAtionBean
import com.veldevik.app.util.BitmapUtil

internal suspend fun onImgAuditNotNetWork(path: String?): ImageAtionBean {
    val bitmap = BitmapUtil.decodeBitmap(path)
    if (!BitmapUtil.isValid(bitmap)) {
        throw RuntimeException(App.instance.resources.getString(R.string.image_no_exist))
    }
    var data: Bitmap? = bitmap
    // Scaling runs when either side exceeds 500. For example, 800x300 is scaled, while 500x500 is
    // used as decoded.
    if (bitmap.width > 500 || bitmap.height > 500) {
        data =
            BitmapUtil.scaleBitmap(bitmap, 500, 500, true)
    }
    val image = BitmapUtil.compressToBase64(data, 200 * 1024L, true)
    if (TextUtils.isEmpty(image)) {
        throw java.lang.RuntimeException(
            App.instance.resources.getString(R.string.image_deal_with_fail)
        )
    }
    val imageAtionBean = ImageAtionBean()
    imageAtionBean.check = 1
    return imageAtionBean
}
