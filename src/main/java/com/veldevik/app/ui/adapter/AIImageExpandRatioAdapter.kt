/*
 * Lists the aspect-ratio choices, each showing a name and an icon, and dims the ones that are not
 * selected. The selection lives in two places, selectedPosition and each bean's isSelect flag.
 * selectItem updates both and redraws only the old and new rows.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.AIImageExpandRatioBean

class AIImageExpandRatioAdapter : BaseQuickAdapter<AIImageExpandRatioBean, QuickViewHolder>() {

    /**
     * -1 means nothing is selected. It starts at -1 even when a bean already has isSelect set, so
     * the first selectItem call does not clear that flag.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ai_image_expand_ratio, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AIImageExpandRatioBean?) {
        item?:return
        holder.let {
            it.setText(R.id.tv_name,item.ratioName)
            it.setImageResource(R.id.iv_ratio, item.resImage)
            it.getView<TextView>(R.id.tv_name).alpha = if(item.isSelect) 1.0f else 0.5f

            val ivRatio = it.getView<AppCompatImageView>(R.id.iv_ratio)
            // When a separate selected icon exists (a non-zero resource id), the icon is swapped
            // at full alpha. Otherwise the same icon is dimmed to 0.5 while unselected.
            if(item.resImageSelect!=0) {
                ivRatio.alpha = 1f
                ivRatio.setImageResource(if(item.isSelect) item.resImageSelect else item.resImage)
            }else{
                ivRatio.alpha = if(item.isSelect) 1.0f else 0.5f
            }
        }
    }

    /**
     * Picking the position that is already selected does nothing. Passing -1 only clears the
     * previous row.
     */
    fun selectItem(position: Int) {
        if (selectedPosition != position) {
            val lastSelectedPosition = selectedPosition
            selectedPosition = position

            if (lastSelectedPosition >= 0) {
                getItem(lastSelectedPosition)?.isSelect = false
                notifyItemChanged(lastSelectedPosition)
            }

            if (position >= 0) {
                getItem(position)?.isSelect = true
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Reads the isSelect flags rather than selectedPosition and returns the first match or null.
     */
    fun getSelectedItem(): AIImageExpandRatioBean? {
        return items.find { it.isSelect }
    }
}
