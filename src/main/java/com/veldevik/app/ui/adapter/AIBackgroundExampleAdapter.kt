/*
 * Lists background example prompts as tappable tags, each shown as "#" plus its describe text on a
 * selected or unselected background. Selection is single: selectedPosition tracks the chosen row,
 * while each MaterialBean's isSelected flag decides the background that is drawn. toggleSelect and
 * clearSelection keep the two in step and refresh only the rows that change.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.MaterialBean

class AIBackgroundExampleAdapter : BaseQuickAdapter<MaterialBean, QuickViewHolder>() {
    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ai_background_example, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: MaterialBean?) {
        val item = bean ?: return
        holder.setText(R.id.tv_words, "#${item.describe}")
        val selectedResId = R.drawable.shape_ai_background_exam_select
        val unSelectResId = R.drawable.shape_ai_background_exam_unselect
        holder.setBackgroundResource(
            R.id.tv_words,
            if (item.isSelected) selectedResId else unSelectResId
        )
    }

    /**
     * Reads the flags rather than selectedPosition and returns the first flagged item, or null
     * when none is flagged.
     */
    fun getSelectedItem(): MaterialBean? {
        return items.find { it.isSelected }
    }

    fun clearSelection() {
        val previousPosition = selectedPosition
        selectedPosition = -1
        // The size check skips an index left stale after the list shrank.
        if (previousPosition != -1 && previousPosition < items.size) {
            items[previousPosition].isSelected = false
            notifyItemChanged(previousPosition)
        }
    }

    fun toggleSelect(position: Int) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= items.size) return

        val previousPosition = selectedPosition
        if (position == previousPosition) {
            // 再次点击同一项，取消选中
            selectedPosition = -1
            items[position].isSelected = false
            notifyItemChanged(position)
            return
        }

        selectedPosition = position
        items[position].isSelected = true
        notifyItemChanged(position)  // 刷新当前项

        // 如果有之前选中的项，记得刷新
        if (previousPosition != -1 && previousPosition < items.size) {
            items[previousPosition].isSelected = false
            notifyItemChanged(previousPosition)
        }
    }

}
