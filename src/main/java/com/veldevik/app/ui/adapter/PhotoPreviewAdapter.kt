/*
 * Binds each banner page's image URL string into the iv_cover view of the preview layout. The
 * image is loaded fitted inside the view with 20dp rounded corners through the shared loadImage
 * extension.
 */
package com.veldevik.app.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.glide.loadImage
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PhotoPreviewAdapter : BaseBannerAdapter<String>() {
    private val requestBuilderProvider = lazy {
        GlideUtils.roundedRequest(App.instance, R.drawable.bg_ffffff_round8, 20.dp)
    }

    private val requestBuilder by requestBuilderProvider
    override fun getLayoutId(viewType: Int): Int = R.layout.adapter_ai_photo_preview

    override fun bindData(holder: BaseViewHolder<String>?, data: String?, position: Int, pageSize: Int) {
        holder?.findViewById<AppCompatImageView>(R.id.iv_cover)?.apply {
            // A null holder skips binding entirely, while a null data string is still handed to
            // loadImage.
            loadImage(data, scaleType = FitCenter(), cornerRadius = 20.dp)
        }
    }
}
