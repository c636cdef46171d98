/*
 * Banner adapter that shows each page's String as an image on one cover view. bindData loads it
 * center-cropped with 20dp corners and passes a lazily built rounded request as its thumbnail.
 * That request rounds bg_ffffff_round8 and is built with the application instance instead of a
 * view's context.
 */
package com.veldevik.app.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.glide.loadImage
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CustomUseTipsAdapter : BaseBannerAdapter<String>() {
    /**
     * Built on the first bind and then reused for every page.
     */
    private val placeholderRequest: RequestBuilder<android.graphics.drawable.Drawable> by lazy {
        createPlaceholderRequest()
    }
    companion object {
        private fun createPlaceholderRequest(): RequestBuilder<android.graphics.drawable.Drawable> {
            return GlideUtils.roundedRequest(App.instance, R.drawable.bg_ffffff_round8, 20.dp)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.adapter_custom_use_tips
    }

    override fun bindData(holder: BaseViewHolder<String>?, data: String?, position: Int, pageSize: Int) {
        // Holder and data are both nullable. A null holder skips the load, and null data is passed
        // to loadImage as it is.
        val ivCover = holder?.findViewById<AppCompatImageView>(R.id.iv_cover)
        ivCover?.loadImage(data, CenterCrop(), cornerRadius = 20.dp, thumbnailRequest = placeholderRequest)
    }
}
