/*
 * Binds function items into fixed-width cells showing a thumbnail and title. Each cell's width is
 * recomputed on every bind from the screen width and the current span count.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.MainFunctionContent
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage

class HomeSmallFunctionAdapter :
    BaseQuickAdapter<MainFunctionContent, QuickViewHolder>() {
    private var spanCount: Int = 3
    /**
     * The initial value assumes the default of 3 columns; onBindViewHolder replaces it on every
     * bind.
     */
    private var itemWidth: Int = ScreenUtils.getScreenWidth() / spanCount

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_function_small, parent)
    }

    fun getSpanCount() = spanCount

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        content: MainFunctionContent?
    ) {
        content ?: return
        // Beyond four columns the items are sized so that a partial item stays visible
        itemWidth = if (spanCount <= 4) {
            ScreenUtils.getScreenWidth() / spanCount
        } else {
            (ScreenUtils.getScreenWidth() / 4.5).toInt()
        }
        holder.getView<ImageView>(R.id.iv_thumb).loadImage(
            content.thumbimages,
            FitCenter()
        )
        holder.setText(R.id.tv_title, content.title)
        // The reified cast requires func_layout to be the view attached directly to the
        // RecyclerView, or it throws.
        holder.getView<ConstraintLayout>(R.id.func_layout).updateLayoutParams<RecyclerView.LayoutParams> {
            width = itemWidth
        }
    }

    /**
     * Triggers no refresh; the new width applies as rows are next bound.
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }
}
