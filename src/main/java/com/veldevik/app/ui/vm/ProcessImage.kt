/*
 * Turns an image file into a Base64 string: decodes it, scales it when a side exceeds 500 pixels,
 * then compresses it, throwing localized errors when decoding or compression fails.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.text.TextUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.util.BitmapUtil

internal suspend fun processImage(path: String): String {
        val bitmap = BitmapUtil.decodeBitmap(path)
        if (!BitmapUtil.isValid(bitmap)) {
            throw RuntimeException(
                App.instance.resources.getString(
                    R.string.image_no_exist
                )
            )
        }
        var data: Bitmap? = bitmap
        // For example, an 800x300 bitmap is scaled because its width exceeds 500, while a 400x400
        // one is used as decoded.
        if (bitmap.width > 500 || bitmap.height > 500) {
            data = BitmapUtil.scaleBitmap(bitmap, 500, 500, true)
        }
        // The limit passed is 200 * 1024 = 204800.
        val image = BitmapUtil.compressToBase64(data, 200 * 1024L, true)
        if (TextUtils.isEmpty(image)) {
            throw java.lang.RuntimeException(
                App.instance.resources.getString(
                    R.string.image_deal_with_fail
                )
            )
        }

        return image
}
