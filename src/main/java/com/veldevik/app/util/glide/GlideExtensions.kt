/*
 * Loads an image into an ImageView through Glide, with optional size, placeholder, error image,
 * scaling plus rounded corners, thumbnail and disk cache strategy. loadImage first drops the load
 * if its Activity is finishing or destroyed, then collects the options into one RequestOptions. It
 * picks a GIF or a plain drawable request by the model's name as FileUtil judges it, then starts
 * the load into the view.
 */
package com.veldevik.app.util.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.veldevik.app.util.FileUtil

private fun buildTransformation(
    transformation: BitmapTransformation,
    roundedCorners: GranularRoundedCorners?,
    cornerRadius: Int?
): Transformation<Bitmap> {
    // roundedCorners wins over cornerRadius; a radius of null or 0 leaves only the scaling
    // transformation.
    return when {
        roundedCorners != null -> MultiTransformation<Bitmap>(
            transformation,
            roundedCorners
        )

        cornerRadius != null && cornerRadius > 0 -> MultiTransformation<Bitmap>(
            transformation,
            RoundedCorners(cornerRadius)
        )

        else -> transformation
    }
}

fun Context.isContextAlive(): Boolean {
    if (this is Activity) {
        return !this.isDestroyed && !this.isFinishing
    }
    // Contexts that are not an Activity, such as the application context, always count as alive.
    return true
}

@SuppressLint("CheckResult")
fun ImageView.loadImage(
    model: Any?,
    scaleType: BitmapTransformation,
    cornerRadius: Int? = null,
    errorResId: Int? = null,
    /**
     * PLACEHOLDER
     */
    placeholderResId: Int? = null,
    dontAnimate: Boolean? = null,
    roundedCorners: GranularRoundedCorners? = null,
    /**
     * OVERRIDE
     */
    overrideSize: Pair<Int, Int>? = null,
    thumbnailRequest: RequestBuilder<Drawable>? = null,
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
) {
    if (!context.isContextAlive()) return

    // option dùng chung được cấu hình
    val options = RequestOptions()

    overrideSize?.let {    // option OVERRIDE
        options.override(it.first, it.second)
    }


    errorResId?.let { // ERROR không INPUT
        options.error(it)
    }

    placeholderResId?.let {    // PLACEHOLDER
        options.placeholder(it)
    }

    /**
     * TRANSFORMATION, CORNER
     */
    val transformation = buildTransformation(scaleType, roundedCorners, cornerRadius)
    // Optional, so resource types this transformation does not fit load untransformed instead of
    // failing.
    options.optionalTransform(transformation)

    // Animated WebP decodes to WebpDrawable, which needs the same transformation wrapped so it
    // applies to its frames.
    if (model is String && FileUtil.isWebp(model)) { // WEBP
        options.optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
    }

    val requestManager = Glide.with(this)
    // asGif yields a GifDrawable builder; the cast lets both branches share one type, and
    // GifDrawable is a Drawable.
    @Suppress("UNCHECKED_CAST")
    val typedBuilder = if (model is String && FileUtil.isGif(model)) { // GIF
        requestManager.asGif() as RequestBuilder<Drawable>
    } else requestManager.asDrawable()

    val requestBuilder = typedBuilder.load(model).apply(options)
    if (thumbnailRequest != null)
        requestBuilder.thumbnail(thumbnailRequest)

    dontAnimate?.let {
        // Only true calls dontAnimate; null or false keep Glide's default animation behaviour.
        if (it.takeIf { value -> value } != null) requestBuilder.dontAnimate()
    }

    requestBuilder.diskCacheStrategy(cacheStrategy)

    requestBuilder.into(this)
}
