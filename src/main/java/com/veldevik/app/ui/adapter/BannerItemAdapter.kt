/*
 * Binds banner items into a two-column grid. Each cell takes the full column width and gets its
 * height from the item's thumbRatio. Each bind resizes the image view, loads the thumbimage with
 * rounded corners and an optional thumbnail request built from cover_dose, and sets the name text.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.BannerItem
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage

class BannerItemAdapter : BaseQuickAdapter<BannerItem, QuickViewHolder>() {

    /**
     * Two columns after 38dp of spacing: on a 1080px screen at density 3 that is (1080 - 114) / 2
     * = 483px.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - 38.dp) / 2
    private val cornerRadius = 20.dp
    /**
     * Built on first use, because it needs the adapter's context.
     */
    private val placeholder: RequestBuilder<Drawable> by lazy { createPlaceholder(this) }

    companion object {
        private fun createPlaceholder(adapter: BannerItemAdapter) =
            GlideUtils.roundedRequest(
                adapter.context,
                R.drawable.bg_ffffff_round8,
                adapter.cornerRadius
            )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_banner_item, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BannerItem?
    ) {
        item ?: return
        val ratio = item.thumbRatio
        // Height follows the width-to-height ratio: a 483px column with thumbRatio 0.75 gives
        // 644px.
        val itemHeight = (itemWidth / ratio).toInt()

        val targetWidth = itemWidth
        val targetHeight = itemHeight

        val ivTemplate = holder.getView<AppCompatImageView>(R.id.iv_template)
        // Params are reassigned only on a size change, which avoids a layout request on recycled
        // views that already fit.
        ivTemplate.layoutParams.let { lp ->
            if (lp.width != targetWidth || lp.height != itemHeight) {
                lp.width = targetWidth
                lp.height = itemHeight
                ivTemplate.layoutParams = lp
            }
        }
        ivTemplate.loadImage(
            model = item.thumbimage,
            scaleType = CenterCrop(),
            cornerRadius = cornerRadius,
            placeholderResId = R.drawable.bg_15ffffff_round20,
            thumbnailRequest = item.cover_dose?.takeIf { it.isNotEmpty() }?.let {
                GlideUtils.roundedRequest(context, item.cover_dose, cornerRadius)
            },
            overrideSize = Pair(targetWidth, targetHeight)
        )

        holder.setText(R.id.tv_name, item.name)
    }
}
