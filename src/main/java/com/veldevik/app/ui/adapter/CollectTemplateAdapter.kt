/*
 * Shows favorited templates in a three-column grid of square covers. Each bind hides the name
 * label when the name is null or empty and shows it otherwise. It then loads the thumbimage with
 * rounded corners and a placeholder resource, plus a thumbnail request built from cover_dose when
 * that is non-empty.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.CollectBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import android.text.TextUtils
import com.veldevik.app.util.glide.loadImage

/**
 * 收藏模板Adapter
 *
 */
class CollectTemplateAdapter : BaseQuickAdapter<CollectBean, QuickViewHolder>() {

    /**
     * Column width after 40dp of spacing: a 1080px screen at density 3 gives (1080 - 120) / 3 =
     * 320px.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - 40.dp) / 3
    private val cornerRadius = 20.dp
    /**
     * Lazy, so the adapter's context is read only on first use.
     */
    private val placeholder: RequestBuilder<Drawable> by lazy { createPlaceholder(this) }

    companion object {
        private fun createPlaceholder(adapter: CollectTemplateAdapter) =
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
        return QuickViewHolder(R.layout.adapter_collect_template, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CollectBean?) {
        item ?: return
        // with makes the holder the receiver, so bindItem's setGone, setText and getView act on
        // this row.
        with(holder) {
            bindItem(item)
        }
    }

    private fun QuickViewHolder.bindItem(bean: CollectBean) {
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the label.
        if (TextUtils.isEmpty(bean.name)) {
            setGone(R.id.mTemplateNameTv, true)
        } else {
            setGone(R.id.mTemplateNameTv, false)
            setText(R.id.mTemplateNameTv, bean.name)
        }
        // 处理封面
        val imageView = getView<ImageView>(R.id.mCoverRiv)
        imageView.loadImage(
            model = bean.thumbimage,
            scaleType = CenterCrop(),
            cornerRadius = cornerRadius,
            placeholderResId = R.drawable.bg_15ffffff_round20,
            thumbnailRequest = bean.cover_dose?.takeIf { it.isNotEmpty() }?.let {
                GlideUtils.roundedRequest(context, bean.cover_dose, cornerRadius)
            },
            overrideSize = Pair(itemWidth, itemWidth)
        )
    }
}
