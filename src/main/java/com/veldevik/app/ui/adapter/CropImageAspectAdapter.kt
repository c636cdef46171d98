/*
 * Shows crop aspect-ratio options as a row of text chips with one selection. Each AspectBean
 * carries its own select flag. onBindViewHolder turns that flag into the selected state and a bold
 * typeface. select moves the flag to one position, rebinds both the old and new rows, and records
 * the index.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.AspectBean
import com.veldevik.app.common.ext.dp

class CropImageAspectAdapter : BaseQuickAdapter<AspectBean, QuickViewHolder>() {

    /**
     * Starts at 0 and changes only in select. It is never read back from the items' flags.
     */
    var selectedIndex: Int = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_crop_image_aspect, parent)
    }

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: AspectBean?) {
        if (item == null)
            return
        // Every bind resets the chip to wrap_content with 5dp on each side, so neighbouring chips
        // sit 10dp apart.
        val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
        params.width = RecyclerView.LayoutParams.WRAP_CONTENT
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT
        params.leftMargin = 5.dp
        params.rightMargin = 5.dp
        helper.itemView.layoutParams = params
        val tvAspect = helper.getView<TextView>(R.id.tv_aspect)
        tvAspect.isSelected = item.select
        tvAspect.text = item.name
        tvAspect.typeface = if (item.select) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * An out-of-range position returns before anything is cleared. Otherwise every flagged item is
     * cleared first, so exactly one item stays selected even if several were flagged.
     */
    fun select(position: Int) {
        if (position >= items.size || position < 0)
            return
        for (i in items.indices) {
            val item = items[i]
            if (item.select) {
                item.select = false
                notifyItemChanged(i)
            }
        }
        items[position].select = true
        notifyItemChanged(position)
        selectedIndex = position
    }
}
