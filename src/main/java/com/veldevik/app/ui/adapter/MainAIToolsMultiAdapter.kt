/*
 * Binds each tool entry to a card showing its title, a logo and a larger sample picture. The logo
 * loads from thumbimages and is scaled to fit. The sample loads from linkfile and is cropped to
 * fill a frame with 12dp corners. One rounded request on the bg_ffffff_round8 drawable is built
 * once from the application context and passed as the thumbnail request of every sample load.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.MainFunctionContent
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.glide.loadImage

class MainAIToolsMultiAdapter : BaseQuickAdapter<MainFunctionContent, QuickViewHolder>() {
    
    // 圆角图片请求
    private val cornerRequestBuilder: RequestBuilder<Drawable> =
        GlideUtils.roundedRequest(
            App.instance, // 使用应用上下文
            R.drawable.bg_ffffff_round8,
            12.dp
        )

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ai_tools, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MainFunctionContent?) {
        item ?: return
        
        // 设置标题
        holder.setText(R.id.tv_title, item.title)
        
        // 加载logo图标
        holder.getView<ImageView>(R.id.iv_logo).loadImage(
            model = item.thumbimages,
            scaleType = FitCenter()
        )

        // 加载示例图片
        holder.getView<ImageView>(R.id.iv_pic).loadImage(
            model = item.linkfile,
            scaleType = CenterCrop(),
            cornerRadius = 12.dp,
            thumbnailRequest = cornerRequestBuilder
        )
    }
}
