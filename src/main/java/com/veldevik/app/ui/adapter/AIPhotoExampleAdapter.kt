/*
 * Shows example photos as rounded thumbnails and keeps at most one selected through each bean's
 * select flag. The selection overlay appears only when the adapter was built with isShowSelect.
 * selectItem moves the flag, ensureSelection falls back to the first item, and getSelectedItem
 * reads the flag back.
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
import com.veldevik.app.bean.AIPhotoExamBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.glide.loadImage

class AIPhotoExampleAdapter(val isShowSelect: Boolean): BaseQuickAdapter<AIPhotoExamBean, QuickViewHolder>() {

    /**
     * Built lazily on the first bind and then reused as the placeholder for every thumbnail.
     */
    private val requestBuilder : RequestBuilder<Drawable> by lazy {
        GlideUtils.roundedRequest(context, R.drawable.bg_ffffff_round8,8.dp)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ai_photo_example,parent)
    }

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: AIPhotoExamBean?) {

        item?:return
        helper.let {
            val ivThumb = it.getView<ImageView>(R.id.iv_thumb)
            ivThumb.loadImage(item.url,
                scaleType = CenterCrop(),
                cornerRadius = 8.dp,
                thumbnailRequest = requestBuilder)
            // The overlay needs both the item's flag and the adapter-wide isShowSelect switch.
            it.setVisible(R.id.view_select,item.select && isShowSelect)
        }

    }

    /**
     * Sets the flag on the target and redraws it even if it was already selected. Only rows that
     * were previously selected are cleared and redrawn. An out-of-range position just clears
     * everything. An exception is printed, and any flags changed before it stay changed.
     */
    fun selectItem(position: Int){
        try {
            for (index in 0 until items.size) {
                getItem(index)!!.apply {
                    if (position == index) {
                        select = true
                        notifyItemChanged(index)
                    } else if (select) {
                        select = false
                        notifyItemChanged(index)
                    }
                }
            }
        }catch (e: Exception){
             e.printStackTrace()
        }
    }

    /**
     * The return inside forEachIndexed leaves the whole function as soon as any selected item is
     * found. Otherwise the first item becomes selected, and an empty list stays unselected.
     */
    fun ensureSelection() {
        // 如果已有选中，直接返回
        try {
            items.forEachIndexed { index, item ->
                if (item.select) return
            }
            if (items.isNotEmpty()) {
                getItem(0)!!.select = true
                notifyItemChanged(0)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns the first item with select set, or null when none is set.
     */
    fun getSelectedItem(): AIPhotoExamBean?{
        items.forEach{
            if(it.select){
                return it
            }
        }
        return null
    }
}
