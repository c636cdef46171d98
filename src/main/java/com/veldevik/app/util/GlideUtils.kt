package com.veldevik.app.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Glide requests used as placeholders and thumbnails of list images.
 */
object GlideUtils {

    /** A centre-cropped request for model (a drawable id or a URL) with rounded corners of cornerRadius px. */
    @JvmStatic
    fun roundedRequest(context: Context, model: Any?, cornerRadius: Int): RequestBuilder<Drawable> =
        Glide.with(context).load(model).transform(CenterCrop(), RoundedCorners(maxOf(1, cornerRadius)))
}
