/*
 * Immutable builder for one Glide image load: each setter returns a copy with one field changed,
 * and into hands every field to ImageView.loadImage. Chains start from the shared default
 * instance, which copy never alters, so one chain's settings never leak into another.
 */
package com.veldevik.app.util.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

/**
 * Defaults are CenterCrop scaling, DiskCacheStrategy.ALL, and no model, corners, placeholder,
 * error image, size override or thumbnail.
 */
data class GlideBuilder private constructor(
    private val model: String? = null,
    private val transformation: BitmapTransformation = CenterCrop(),
    private val diskCacheStrategy: DiskCacheStrategy? = DiskCacheStrategy.ALL,
    private val cornerRadius: Int? = null,
    /**
     * ERROR
     */
    @DrawableRes
    private val errorResId: Int? = null,
    /**
     * PLACEHOLDER
     */
    @DrawableRes
    private val placeholderResId: Int? = null,
    private val roundedCorners: GranularRoundedCorners? = null,
    private val dontAnimate: Boolean? = null,
    private val overrideSize: Pair<Int, Int>? = null,
    private val thumbnailRequest: RequestBuilder<Drawable>? = null
) {
    fun setModel(model: String?) = copy(model = model)

    fun setTransformation(scaleType: BitmapTransformation) =
        copy(transformation = scaleType)

    fun setDontAnimate(dontAnimate: Boolean) = copy(dontAnimate = dontAnimate)

    /**
     * Applied as RoundedCorners only when above 0, and ignored if setRoundedCorners also gave a
     * value; for example setCornerRadius(16) center-crops, then rounds corners by 16 px.
     */
    fun setCornerRadius(cornerRadius: Int?) = copy(cornerRadius = cornerRadius)

    fun setDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy) =
        copy(diskCacheStrategy = diskCacheStrategy)

    /**
     * Passed to Glide's override, so the image is decoded at this width and height instead of the
     * view's size.
     */
    fun setOverrideSize(width: Int, height: Int) = copy(overrideSize = Pair(width, height))

    fun setPlaceholder(@DrawableRes placeholderResId: Int?) =
        copy(placeholderResId = placeholderResId)

    fun setError(@DrawableRes errorResId: Int?) = copy(errorResId = errorResId)

    // INTO kết thúc chuỗi chain
    fun into(imageView: ImageView) = imageView.loadImage(
        model,
        transformation,
        cornerRadius,
        errorResId,
        placeholderResId,
        dontAnimate,
        roundedCorners,
        overrideSize,
        thumbnailRequest,
        diskCacheStrategy ?: DiskCacheStrategy.ALL
    )

    companion object {
        // Shared by every getInstance caller; because setters copy, it keeps the defaults.
        private val INSTANCE = GlideBuilder()

        @JvmStatic
        fun getInstance(): GlideBuilder {
            return INSTANCE
        }
    }

    fun setThumbnail(thumbnail: RequestBuilder<Drawable>?) = copy(thumbnailRequest = thumbnail)
    fun setRoundedCorners(roundedCorners: GranularRoundedCorners?) =
        copy(roundedCorners = roundedCorners)
}
