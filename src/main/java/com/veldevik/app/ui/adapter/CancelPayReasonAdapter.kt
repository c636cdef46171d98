/*
 * Lists cancel-payment reasons as single-choice rows. Each bean's isSelect flag drives the bold
 * typeface and the views' selected state. setSelectedPosition moves that flag from the previous
 * position to the new one and redraws both rows, and getSelectedItem scans the flags for the
 * chosen reason.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.CancelPayReasonBean

class CancelPayReasonAdapter : BaseQuickAdapter<CancelPayReasonBean, QuickViewHolder>() {

    /**
     * -1 means nothing has been chosen yet.
     */
    private var selectedPosition = -1 // 当前选中的位置

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_cancel_pay_reason, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: CancelPayReasonBean?
    ) {
        item ?: return

        val titleTextView = holder.getView<TextView>(R.id.tv_title)
        val contentLayout = holder.getView<ConstraintLayout>(R.id.layout_item)

        // 设置文本
        titleTextView.text = context.getString(item.title)
        // 设置文本样式和选中状态
        if (item.isSelect) {
            titleTextView.typeface = Typeface.DEFAULT_BOLD
        } else {
            titleTextView.typeface = Typeface.DEFAULT
        }
        // Setting isSelected on both the title and the container lets state-based drawables or
        // colors switch with the choice.
        titleTextView.isSelected = item.isSelect
        contentLayout.isSelected = item.isSelect
    }

    // 更新选中状态
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position

        // 更新旧的选中项
        if (oldPosition >= 0) {
            getItem(oldPosition)?.isSelect = false
            notifyItemChanged(oldPosition)
        }

        // 更新新选中项
        if (position >= 0) {
            getItem(position)?.isSelect = true
            notifyItemChanged(position)
        }
    }

    // 获取选中的项
    fun getSelectedItem(): CancelPayReasonBean? {
        // Returns the first flagged item, so flags set outside setSelectedPosition count too, and
        // returns null when none is set.
        for (item in items) {
            if (item.isSelect) {
                return item
            }
        }
        return null
    }
}
